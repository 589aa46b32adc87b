// Stand-in for the mobile ads library: InterstitialAdLoadCallback
// (b = loaded, a = failed to load).
package c.c.b.a.a.y;

public abstract class b_2 {
    public void b(Object ad) {
    }

    public void a(c.c.b.a.a.l loadAdError) {
    }
}
