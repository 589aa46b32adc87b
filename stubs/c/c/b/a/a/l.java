// Stand-in for the mobile ads library: LoadAdError (b = its message).
package c.c.b.a.a;

public class l extends a_2 {
    public String b = "";
}
