// Stand-in for the mobile ads library: InitializationStatus (adapter name -> status).
package c.c.b.a.a.w;

import java.util.Map;

public interface b_2 {
    Map<String, a_2> a();
}
