// Stand-in for the Play billing library: BillingResult (a = response code).
package c.a.a.a;

public class g_2 {
    public int a;
}
