// Stand-in for the Play billing library: the acknowledge call; with no billing service it
// reports billing unavailable.
package c.a.a.a;

import java.util.concurrent.Callable;

public class u implements Callable<Object> {
    public final d_2 a;
    public final b_2 c;

    public u(d_2 client, a_2 params, b_2 listener) {
        this.a = client;
        this.c = listener;
    }

    /**
     * Never calls the service, unlike the library; always reports billing unavailable.
     */
    @Override
    public Object call() {
        a.c_4.post(new Runnable() {
            @Override
            public void run() {
                c.a(p.c);
            }
        });
        return null;
    }
}
