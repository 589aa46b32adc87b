// Stand-in for the Play billing library: one SKU of a SKU details query.
package c.a.a.a;

public class q {
    public q(String sku) {
    }
}
