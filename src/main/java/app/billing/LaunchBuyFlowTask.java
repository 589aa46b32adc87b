/*
 * Starts a purchase flow for the one SkuDetails held by this task, using manager.billingClient and
 * manager.activity. It wraps the SKU in a list, validates it, and fills a c.a.a.a.f_2 parameter
 * object. It then checks the client's flags, builds an extras Bundle, and runs a callable through
 * client.f, waiting up to 5000 ms for a buy-intent Bundle. When the response code is 0 it starts
 * ProxyBillingActivity with that intent. Validation errors throw IllegalArgumentException. Flag,
 * response-code and timeout failures are passed to client.d, while success returns without calling
 * it.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import c.a.a.a.b0;
import c.a.a.a.p;
import c.a.a.a.v;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class LaunchBuyFlowTask
        implements Runnable {
    /**
     * manager is the source of both the client and the Activity that starts the purchase screen.
     */
    public final BillingManager manager;
    public final SkuDetails skuDetails;

    public LaunchBuyFlowTask(BillingManager manager, SkuDetails skuDetails) {
        super();
        this.manager = manager;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        SkuDetails skuDetails = this.skuDetails;

        // The single SKU goes into a list so that the multi-item checks and parameter code run on
        // it. With one entry, the size > 1 blocks are skipped.
        ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<SkuDetails>();
        skuDetailsParamsList.add(skuDetails);

        c.a.a.a.c_2 billingClient = manager.billingClient;
        Activity activity = manager.activity;

            // These checks throw out of run() instead of reaching client.d, so a null skuDetails
            // surfaces as "SKU cannot be null." on whichever thread runs this task.
            if (skuDetailsParamsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }

            for (SkuDetails it : skuDetailsParamsList) {
                if (it == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }

            if (skuDetailsParamsList.size() > 1) {
                SkuDetails first = skuDetailsParamsList.get(0);
                String type = first.b();

                for (SkuDetails it : skuDetailsParamsList) {
                    // A type mismatch throws only when neither compared SKU is play_pass_subs. For
                    // example, inapp against subs throws, but play_pass_subs against inapp passes.
                    if (!type.equals("play_pass_subs") && !it.b().equals("play_pass_subs") && !type.equals(it.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }

                String packageName = first.c();

                for (SkuDetails it : skuDetailsParamsList) {
                    // Package names are compared through c(), the value later sent as
                    // skuPackageName, with the same play_pass_subs exemption.
                    if (!type.equals("play_pass_subs") && !it.b().equals("play_pass_subs") && !packageName.equals(it.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            c.a.a.a.f_2 flowParams = new c.a.a.a.f_2();
            // flowParams.a becomes true when the first SKU's c() is non-empty. It then counts as
            // an extra parameter at the capability check below, so such a SKU needs client.k_2.
            flowParams.a = !skuDetailsParamsList.get(0).c().isEmpty();
            flowParams.b = null;
            flowParams.d = null;
            flowParams.c = null;
            flowParams.e = 0;
            flowParams.f = skuDetailsParamsList;
            flowParams.g = false;

        c.a.a.a.d_2 client = (c.a.a.a.d_2) billingClient;
        c.a.a.a.g_2 result;
        // Each break from this labeled block lands on client.d(result) after it. The success path
        // and the non-zero response path return before that point.
        existingPurchase: {
                // If client.a() is false, nothing else is checked and p.l is reported.
                if (!client.a()) {
                    result = p.l;
                    break existingPurchase;
                }

                ArrayList skuList = new ArrayList();
                skuList.addAll(flowParams.f);
                // Only the first SKU's type drives the subscription check and is handed to the
                // callable. The first SKU also supplies skuPackageName.
                SkuDetails skuDetails2 = (SkuDetails) skuList.get(0);
                String skutype = skuDetails2.b();

                // A subs SKU needs client.h. Otherwise p.n is reported and no intent is built.
                if (skutype.equals("subs") && !client.h) {
                    c.c.b.a.e.e.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                    result = p.n;
                    break existingPurchase;
                }

                // True if any optional flow setting differs from its default. With the values set
                // above, only flowParams.a can make it true.
                boolean extraParams = flowParams.g || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a;
                if (extraParams && !client.k_2) {
                    c.c.b.a.e.e.a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                    result = p.g;
                    break existingPurchase;
                }

                // More than one SKU needs client.r, otherwise p.o is reported.
                if (skuList.size() > 1 && !client.r) {
                    c.c.b.a.e.e.a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                    result = p.o;
                    break existingPurchase;
                }

                // comma separated list of the requested SKUs for logging
                String skuNames = "";
                // Joins String.valueOf of each SKU with ", " between entries but not after the
                // last, so two entries A and B give "A, B". The result is used only in log text.
                for (int i = 0; i < skuList.size(); i++) {
                    String prefix = String.valueOf(skuNames);
                    String item = String.valueOf(skuList.get(i));
                    skuNames = new StringBuilder(prefix.length() + item.length()).append(prefix).append(item).toString();
                    if (i < skuList.size() - 1) {
                        skuNames = String.valueOf(skuNames).concat(", ");
                    }
                }

                // 41 is the length of the two fixed literals: 28 for "Constructing buy intent for
                // " plus 13 for ", item type: ". It only presizes the buffer.
                c.c.b.a.e.e.a_2.e("BillingClient",
                        new StringBuilder(String.valueOf(skuNames).length() + 41 + skutype.length())
                        .append("Constructing buy intent for ").append(skuNames)
                        .append(", item type: ").append(skutype).toString());

                Handler handler;
                Callable callable;

                // With client.k_2, the request carries an extras Bundle and a chosen buy-intent
                // version. Otherwise the v callable gets only the SKU and its type.
                if (client.k_2) {
                    boolean shouldEnablePendingPurchases = client.m;
                    boolean enablePendingPurchases = client.s;
                    // libraryVersion is always written on this path, under
                    // playBillingLibraryVersion.
                    String libraryVersion = client.b;

                    Bundle extraParams2 = new Bundle();

                    extraParams2.putString("playBillingLibraryVersion", libraryVersion);

                    int prorationMode = flowParams.e;
                    // A zero proration mode is left out of the Bundle rather than sent as 0.
                    if (prorationMode != 0) {
                        extraParams2.putInt("prorationMode", prorationMode);
                    }

                    String accountId = flowParams.b;
                    if (!TextUtils.isEmpty(accountId)) {
                        extraParams2.putString("accountId", accountId);
                    }

                    String obfuscatedProfileId = flowParams.d;
                    if (!TextUtils.isEmpty(obfuscatedProfileId)) {
                        extraParams2.putString("obfuscatedProfileId", obfuscatedProfileId);
                    }

                    boolean isVrPurchaseFlow = flowParams.g;
                    if (isVrPurchaseFlow) {
                        extraParams2.putBoolean("vr", true);
                    }

                    String oldSkuPurchaseToken = flowParams.c;
                    String oldSkuPurchaseId = null;
                    String originalJson = null;
                    if (!TextUtils.isEmpty(null)) {
                        extraParams2.putStringArrayList("skusToReplace", new ArrayList<String>(Arrays.asList(new String[]{null})));
                    }

                    if (!TextUtils.isEmpty(oldSkuPurchaseToken)) {
                        extraParams2.putString("oldSkuPurchaseToken", oldSkuPurchaseToken);
                    }

                    if (!TextUtils.isEmpty(oldSkuPurchaseId)) {
                        extraParams2.putString("oldSkuPurchaseId", oldSkuPurchaseId);
                    }

                    if (!TextUtils.isEmpty(originalJson)) {
                        extraParams2.putString("paymentsPurchaseParams", originalJson);
                    }

                    // enablePendingPurchases is written only when both client.m and client.s are
                    // true, while the version choice below looks at client.m alone.
                    if (shouldEnablePendingPurchases && enablePendingPurchases) {
                        extraParams2.putBoolean("enablePendingPurchases", true);
                    }

                    // The four offer lists are parallel: each SKU adds one entry to each list, an
                    // empty string or 0 when absent, so index i matches SKU i. A list is sent only
                    // if at least one of its entries is non-empty or non-zero.
                    ArrayList<String> skuDetailsTokens = new ArrayList<String>();
                    ArrayList<String> offerIdTokenList = new ArrayList<String>();
                    ArrayList<String> offerIdList = new ArrayList<String>();
                    ArrayList<Integer> offerTypeList = new ArrayList<Integer>();
                    ArrayList<String> serializedDocIdList = new ArrayList<String>();
                    int skuCount = skuList.size();
                    boolean skuWithOfferToken = false;
                    boolean containsOfferId = false;
                    boolean containsOfferType = false;
                    boolean containsSerializedDocId = false;
                    for (int i = 0; i < skuCount; i++) {
                        SkuDetails skuDetail = (SkuDetails) skuList.get(i);
                        // Unlike the offer lists, skuDetailsTokens gets an entry only for SKUs
                        // with a non-empty token, so its indexes need not match skuList.
                        if (!skuDetail.b.optString("skuDetailsToken").isEmpty()) {
                            skuDetailsTokens.add(skuDetail.b.optString("skuDetailsToken"));
                        }

                        String offerIdToken = "";
                        try {
                            // offer_id_token is read by parsing the text in skuDetail.a, not from
                            // skuDetail.b. If that text fails to parse, the token stays empty and
                            // the SKU counts as having no offer token.
                            offerIdToken = new JSONObject(skuDetail.a).optString("offer_id_token");
                        } catch (JSONException e) {
                            // unparsable JSON: keep the empty token
                        }
                        String offerId = skuDetail.b.optString("offer_id");
                        // optInt gives 0 when offer_type is missing, and 0 does not set
                        // containsOfferType.
                        int offerType = skuDetail.b.optInt("offer_type");
                        String serializedDocId = skuDetail.b.optString("serializedDocid");
                        offerIdTokenList.add(offerIdToken);
                        skuWithOfferToken |= !TextUtils.isEmpty(offerIdToken);
                        offerIdList.add(offerId);
                        containsOfferId |= !TextUtils.isEmpty(offerId);
                        offerTypeList.add(Integer.valueOf(offerType));
                        containsOfferType |= offerType != 0;
                        containsSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                        serializedDocIdList.add(serializedDocId);
                    }

                    if (!skuDetailsTokens.isEmpty()) {
                        extraParams2.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }

                    // A single non-empty offer token anywhere requires client.p_2. Without it, the
                    // whole launch stops with p.h.
                    if (skuWithOfferToken) {
                        if (!client.p_2) {
                            result = p.h;
                            break existingPurchase;
                        }

                        extraParams2.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                    }

                    if (containsOfferId) {
                        extraParams2.putStringArrayList("SKU_OFFER_ID_LIST", offerIdList);
                    }

                    if (containsOfferType) {
                        extraParams2.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypeList);
                    }

                    if (containsSerializedDocId) {
                        extraParams2.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIdList);
                    }

                    boolean hasSkuPackageName = false;
                    // hasSkuPackageName feeds the version choice below: version 15 is possible
                    // only when c() is non-empty.
                    if (!TextUtils.isEmpty(skuDetails2.c())) {
                        extraParams2.putString("skuPackageName", skuDetails2.c());
                        hasSkuPackageName = true;
                    }

                    if (!TextUtils.isEmpty(null)) {
                        extraParams2.putString("accountName", null);
                    }

                    // The first SKU is the primary item given to the callable, and only items from
                    // index 1 onward become additionalSkus and additionalSkuTypes. For example,
                    // three SKUs give two entries in each list.
                    if (skuList.size() > 1) {
                        ArrayList<String> skusToSubscribe = new ArrayList<String>(skuList.size() - 1);
                        ArrayList<String> skuTypesToSubscribe = new ArrayList<String>(skuList.size() - 1);

                        for (int i = 1; i < skuList.size(); ++i) {
                            skusToSubscribe.add(((SkuDetails) skuList.get(i)).a());
                            skuTypesToSubscribe.add(((SkuDetails) skuList.get(i)).b());
                        }

                        extraParams2.putStringArrayList("additionalSkus", skusToSubscribe);
                        extraParams2.putStringArrayList("additionalSkuTypes", skuTypesToSubscribe);
                    }

                    // PROXY_PACKAGE is read from the intent that started manager.activity. When it
                    // is set, the package name and its installed versionName are forwarded, with
                    // "package not found" as the version if client.e's package manager has no such
                    // package.
                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                        extraParams2.putString("proxyPackage", proxyPackage);

                        try {
                            PackageManager pm = client.e.getPackageManager();
                            extraParams2.putString("proxyPackageVersion", pm.getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            extraParams2.putString("proxyPackageVersion", "package not found");
                        }
                    }

                    // Example: client.q true and a non-empty c() give 15. With client.q false and
                    // client.m true, the result is 9. With both false, flowParams.g is false here,
                    // so the result is 6.
                    int buyIntentVersion;
                    if (client.q && hasSkuPackageName) {
                        buyIntentVersion = 15;
                    } else if (shouldEnablePendingPurchases) {
                        buyIntentVersion = 9;
                    } else {
                        buyIntentVersion = flowParams.g ? 7 : 6;
                    }

                    callable = new b0(client, buyIntentVersion, skuDetails2, skutype, flowParams, extraParams2);
                    handler = client.c_4;
                } else {
                    callable = new v(client, skuDetails2, skutype);
                    handler = client.c_4;
                }

                // client.f gets the callable, 5000 ms, a null third argument and client.c_4. The
                // Future it returns is then waited on for the same 5000 ms.
                Future future = client.f(callable, 5000L, null, handler);

                try {
                    // future.get blocks the thread running this task for up to 5000 ms.
                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    int responseCode = c.c.b.a.e.e.a_2.a(buyIntentBundle, "BillingClient");
                    c.c.b.a.e.e.a_2.d(buyIntentBundle, "BillingClient");
                    // A non-zero code is wrapped in a new result and passed to client.d directly,
                    // then run returns without going through the labeled block's final call.
                    // Capacity 52 is the 41-character message plus 11 for the longest int,
                    // -2147483648.
                    if (responseCode != 0) {
                        c.c.b.a.e.e.a_2.f("BillingClient",
                                new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                .append(responseCode).toString());
                        c.a.a.a.g_2 billingResult = new c.a.a.a.g_2();
                        billingResult.a = responseCode;
                        client.d(billingResult);
                        return;
                    }
                    // The PendingIntent stored under BUY_INTENT is passed to ProxyBillingActivity,
                    // started from manager.activity. The purchase outcome is not handled in this
                    // class.
                    Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
                    intent2.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                    activity.startActivity(intent2);
                } catch (TimeoutException | CancellationException e) {
                    c.c.b.a.e.e.a_2.f("BillingClient",
                            new StringBuilder(String.valueOf(skuNames).length() + 68)
                            .append("Time out while launching billing flow: ; for sku: ").append(skuNames)
                            .append("; try to reconnect").toString());
                    result = p.m;
                    break existingPurchase;
                } catch (Exception e) {
                    c.c.b.a.e.e.a_2.f("BillingClient",
                            new StringBuilder(String.valueOf(skuNames).length() + 69)
                            .append("Exception while launching billing flow: ; for sku: ").append(skuNames)
                            .append("; try to reconnect").toString());
                    result = p.l;
                    break existingPurchase;
                }
                c.a.a.a.g_2 okResult = p.k;
                return;
            }

            // Reached only through a break, so it carries the result chosen by whichever check or
            // catch stopped the launch.
            client.d(result);
        }
}
