// Stand-in for the Play services library: ObjectWrapper.
package c.c.b.a.c;

public final class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
