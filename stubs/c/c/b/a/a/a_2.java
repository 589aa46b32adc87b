// Stand-in for the mobile ads library: AdError.
package c.c.b.a.a;

public class a_2 {
}
