// Stand-in for the Play billing library: BillingClient. a() isReady, b(type, listener) queries purchases.
package c.a.a.a;

public abstract class c_2 {
    public abstract boolean a();

    public abstract void b(String skuType, h_2 listener);
}
