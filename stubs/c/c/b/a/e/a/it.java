// Stand-in for the mobile ads library: posts mt's fallback status to a listener.
package c.c.b.a.e.a;

public final class it implements Runnable {
    public final mt a;
    public final c.c.b.a.a.w.c_2 b;

    public it(mt a, c.c.b.a.a.w.c_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        b.a(a.h);
    }
}
