// Stand-in for the Play billing library: SkuDetails.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    /** The original JSON. */
    public final String a;
    /** The parsed JSON. */
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    /** The SKU. */
    public String a() {
        return b.optString("productId");
    }

    /** The SKU type. */
    public String b() {
        return b.optString("type");
    }

    /** The SKU's package name. */
    public String c() {
        return b.optString("packageName");
    }
}
