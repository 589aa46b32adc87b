// Stand-in for the Play billing library: SkuDetailsResponseListener.
package c.a.a.a;

import java.util.List;

public interface j {
    void a(g_2 billingResult, List skuDetailsList);
}
