// Stand-in for the Play billing library: AcknowledgePurchaseResponseListener.
package c.a.a.a;

public interface b_2 {
    void a(g_2 billingResult);
}
