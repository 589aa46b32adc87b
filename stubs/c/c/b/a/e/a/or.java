// Stand-in for the mobile ads library: a banner's ad manager (c pause, f resume, d destroy).
package c.c.b.a.e.a;

public class or {
    public void c() {
    }

    public void f() {
    }

    public void d() {
    }
}
