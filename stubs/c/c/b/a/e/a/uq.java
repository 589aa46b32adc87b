// Stand-in for the mobile ads library: the client's flag store (d.a(flag) reads a flag).
package c.c.b.a.e.a;

public final class uq {
    public static final uq a = new uq();
    public final Flags d = new Flags();

    public static final class Flags {
        public boolean a(Object flag) {
            return Boolean.TRUE.equals(flag);
        }
    }
}
