// Stand-in for the mobile ads library: an InitializationStatus with one ready adapter.
package c.c.b.a.e.a;

import java.util.Collections;
import java.util.Map;

public final class jt implements c.c.b.a.a.w.b_2 {
    public final mt a;

    public jt(mt a) {
        this.a = a;
    }

    /**
     * One fixed entry, whatever adapters exist.
     */
    @Override
    public Map<String, c.c.b.a.a.w.a_2> a() {
        return Collections.singletonMap("AdStandIn", new c.c.b.a.a.w.a_2());
    }
}
