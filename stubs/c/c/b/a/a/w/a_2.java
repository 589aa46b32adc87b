// Stand-in for the mobile ads library: AdapterStatus (a = description, b = latency).
package c.c.b.a.a.w;

/**
 * Fixed answers, whatever the adapter: description Ready, latency 0.
 */
public final class a_2 {
    public String a() {
        return "Ready";
    }

    public int b() {
        return 0;
    }
}
