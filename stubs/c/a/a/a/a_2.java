// Stand-in for the Play billing library: AcknowledgePurchaseParams (a = purchase token).
package c.a.a.a;

public class a_2 {
    public String a;
}
