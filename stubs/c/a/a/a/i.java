// Stand-in for the Play billing library: PurchasesUpdatedListener.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i {
    void b(g_2 billingResult, List<Purchase> purchases);
}
