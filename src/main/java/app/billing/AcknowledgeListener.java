/*
 * A stateless singleton callback that logs field a of each result it gets, under the
 * BillingManager tag.
 */
package app.billing;

import android.util.Log;

public final class AcknowledgeListener
        implements c.a.a.a.b_2 {
    public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

    public final void a(c.a.a.a.g_2 billingResult) {
        StringBuilder sb = new StringBuilder("acknowledgePurchase() returns resultCode: ");
        Log.i("BillingManager", sb.append(billingResult.a).toString());
    }
}
