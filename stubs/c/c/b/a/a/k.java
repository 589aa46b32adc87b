// Stand-in for the mobile ads library: FullScreenContentCallback.
// a() dismissed, b(error) failed to show, c() shown.
package c.c.b.a.a;

public abstract class k {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
