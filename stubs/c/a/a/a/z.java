// Stand-in for the Play billing library: SKU details query timed out.
package c.a.a.a;

public class z implements Runnable {
    public final j a;

    public z(j listener) {
        this.a = listener;
    }

    @Override
    public void run() {
        a.a(p.m, null);
    }
}
