// Stand-in for the Play billing library: ProxyBillingActivity, which shows the Play Store's buy
// screen. No buy flow reaches it here.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
