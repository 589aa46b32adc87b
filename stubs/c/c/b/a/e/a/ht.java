// Stand-in for the mobile ads library: a banner's client (i = its ad manager once loaded).
package c.c.b.a.e.a;

public final class ht {
    public or i;
}
