// Stand-in for the Play billing library: BillingClientStateListener (a = setup finished).
package c.a.a.a;

public interface e_2 {
    void a(g_2 billingResult);
}
