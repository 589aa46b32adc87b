// Stand-in for the Play billing library: PurchasesResponseListener / PurchaseHistoryResponseListener.
package c.a.a.a;

import java.util.List;

public interface h_2 {
    void a(g_2 billingResult, List purchases);
}
