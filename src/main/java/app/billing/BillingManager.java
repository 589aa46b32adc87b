/*
 * Connects to the Play Store billing service, checks the RSA signature of each reported purchase,
 * acknowledges purchased items not yet acknowledged, and turns an ad-removal purchase into app
 * state. The constructor builds the client and calls startConnection with a purchase query task.
 * setupResultCode is the shared state: the setup listener inside startConnection writes it, and
 * executeWhenReady reads it to decide whether to run work now or reconnect first. Purchase results
 * arrive in b, which appends verified purchases to the purchases list and then updates the UI
 * through the listener, which must be an app.ui.base.PurchaseListener.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import c.a.a.a.o;
import c.a.a.a.p;
import c.a.a.a.r;
import c.a.a.a.s;
import c.a.a.a.t;
import c.a.a.a.u;

import app.ui.base.BaseActivity;
import app.util.AppUtils;

import com.android.billingclient.api.Purchase;
import com.dranonor.asta.muwatta_malik.R;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection
 * to it through the billing client and caches temporary states/data if needed
 */
public class BillingManager implements c.a.a.a.i {
    /** A reference to the billing client which handles interactions with google play store.*/
    public c.a.a.a.c_2 billingClient;
    /** A {@link List} object to carry fresh Purchase Object instances */
    public final List<Purchase> purchases = new ArrayList<>();
    /** A listener of {@link PurchaseListener} type, can be registered during the {@link BillingManager} creation*/
    public PurchaseListener listener;
    /** The Caller activity's context */
    public final Activity activity;
    /** A {@link String} object to carry base64Key */
    public final String base64PublicKey;
    /** Tells the status of service successfully connected to or not*/
    public int setupResultCode = -1;

    /**
     * Create and initialize BillingManager which talks to the billing client.
     *
     * @param activity Activity which initialises and makes the call to the {@link BillingManager}; to our UI
     * @param Base64EncodedPublicKey Public key used to verify the integrity of signature
     */
    public BillingManager(Activity activity, String Base64EncodedPublicKey, PurchaseListener listener) {
        // Fields are assigned before startConnection because it reads billingClient, and its setup
        // listener can be invoked before startConnection returns.
        Log.d("BillingManager", "Creating Billing client.");
        this.activity = activity;
        base64PublicKey = Base64EncodedPublicKey;
        billingClient = new c.a.a.a.d_2(null, true, activity, this);
        this.listener = listener;

        Log.d("BillingManager", "Starting setup.");

        startConnection(new QueryPurchasesTask(listener));
    }

    /**
     * Checks if the connection is ready or not, if ready then it executes the given Runnable
     * otherwise it tries to startConnection.
     * 
     * @param executeWhenReady Runnable to be executed if connection is ready,
     *                         using its object run method
     */
    public final void executeWhenReady(final Runnable executeWhenReady) {
        // setupResultCode starts at -1. Before any setup result, and after any non-zero one, the
        // runnable is not run here but handed to startConnection, which runs it only once a later
        // setup reports 0.
        boolean isReady = false;
        switch (setupResultCode) {
            case 0:
                isReady = true;
                break;
            default:
                isReady = false;
                break;
        }
        if (isReady) {
            executeWhenReady.run();
        } else {
            startConnection(executeWhenReady);
        }
    }

    @Override
    public void b(c.a.a.a.g_2 resultStatusObject, List<Purchase> purchasesList) {
        // The response code in field a selects the branch. 0 processes the list, 1 (user
        // cancelled) and unknown codes only log, and 7 (already owned) restores the ad-free state
        // without looking at the list.
        int resultCode = resultStatusObject.a;
        switch (resultCode) {
            case 0:
                // A null list with code 0 skips verification but still reaches the listener
                // section after the loop, which then works on purchases kept from earlier calls.
                if (purchasesList != null) {
                    for (Purchase purchase : purchasesList) {
                        // Verify the integrity of signature
                        String signedData = purchase.a;
                        String signature = purchase.b;
                        boolean verified = false;
                        // Verification needs all three strings; if any is empty, verified stays
                        // false and the purchase is rejected below.
                        if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(base64PublicKey)
                                && !TextUtils.isEmpty(signature)) {
                            PublicKey key;
                            try {
                                // Problems with the stored public key throw out of this callback.
                                // Signature problems below are only logged and count as
                                // unverified.
                                byte[] decodedKey = Base64.decode(base64PublicKey, 0);
                                key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
                            } catch (NoSuchAlgorithmException e) {
                                throw new RuntimeException(e);
                            } catch (InvalidKeySpecException e) {
                                Log.e("IABUtil/Security", "Invalid key specification.");
                                throw new IllegalArgumentException(e);
                            } catch (IllegalArgumentException e) {
                                Log.e("IABUtil/Security", "Base64 decoding failed.");
                                throw e;
                            }
                            String error = null;
                            try {
                                // Verifies SHA1withRSA over the platform-default-charset bytes of
                                // the signed JSON; the signature string is Base64-decoded before
                                // verify.
                                Signature verifier = Signature.getInstance("SHA1withRSA");
                                verifier.initVerify(key);
                                verifier.update(signedData.getBytes());
                                if (!verifier.verify(Base64.decode(signature, 0))) {
                                    Log.e("IABUtil/Security", "Signature verification failed.");
                                } else {
                                    verified = true;
                                }
                            } catch (NoSuchAlgorithmException e) {
                                error = "NoSuchAlgorithmException.";
                            } catch (InvalidKeyException e) {
                                error = "Invalid key specification.";
                            } catch (SignatureException e) {
                                error = "Signature exception.";
                            } catch (IllegalArgumentException e) {
                                error = "Base64 decoding failed.";
                            }
                            if (error != null) {
                                Log.e("IABUtil/Security", error);
                            }
                        } else {
                            Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
                        }
                        // An unverified purchase returns from the whole method. Later purchases in
                        // the list are neither checked nor stored, and the listener section after
                        // the loop does not run for this call.
                        if (!verified) {
                            Log.i("BillingManager", "Got a purchase: " + purchase
                                    + "; but signature is bad. Skipping...");
                            return;
                        }
                        // A stored state of 4 means pending, anything else is treated as purchased
                        int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                        // Example: purchaseState 4 maps to 2 and is never acknowledged. A missing
                        // purchaseState defaults to 1, maps to 1, and is acknowledged only when
                        // "acknowledged" is present and false, since a missing flag defaults to
                        // true.
                        if (purchaseState == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                            final String purchaseToken = purchase.a();
                            // A null token throws; an empty one passes here and is reported to the
                            // listener by the empty-token branch below.
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            final c.a.a.a.a_2 acknowledgePurchaseParams =
                                    new c.a.a.a.a_2();
                            acknowledgePurchaseParams.a = purchaseToken;
                            final AcknowledgeListener acknowledgePurchaseResponseListener = AcknowledgeListener.INSTANCE;
                            final c.a.a.a.d_2 delegate = (c.a.a.a.d_2) billingClient;
                            // Each failing check hands a ready result to
                            // AcknowledgeListener.INSTANCE and submits nothing. Only the last
                            // branch hands the params and listener to delegate.f, and if that
                            // returns null the listener gets delegate.e()'s result instead.
                            if (!delegate.a()) {
                                acknowledgePurchaseResponseListener.a(p.l);
                            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                                c.c.b.a.e.e.a_2.f("BillingClient", "Please provide a valid purchase token.");
                                acknowledgePurchaseResponseListener.a(p.i);
                            } else if (!delegate.m) {
                                acknowledgePurchaseResponseListener.a(p.b);
                            } else if (delegate.f(new u(delegate, acknowledgePurchaseParams, acknowledgePurchaseResponseListener),
                                    30000L, new t(acknowledgePurchaseResponseListener), delegate.c()) == null) {
                                final c.a.a.a.g_2 result = delegate.e();
                                acknowledgePurchaseResponseListener.a(result);
                            }
                        }
                        // The purchase is stored whether or not acknowledgment succeeds, since
                        // acknowledgment outcomes only reach AcknowledgeListener.
                        Log.d("BillingManager", new StringBuilder("Got a verified purchase: ")
                                .append(purchase.a).toString());
                        purchases.add(purchase);
                    }
                }
                // The constructor's listener must be an app.ui.base.PurchaseListener; any other
                // implementation makes this cast, and the one for code 7, throw
                // ClassCastException.
                app.ui.base.PurchaseListener purchaseCallback = (app.ui.base.PurchaseListener) listener;
                if (purchases.size() > 0) {
                    // Only the first stored purchase is used. Because this method only appends,
                    // that is the earliest verified purchase kept by this manager, not necessarily
                    // one from this call.
                    Purchase purchase = purchases.get(0);
                    purchaseCallback.activity.purchaseToken = purchase.a();
                    AppUtils.putPrefString("pref_purchase_token", purchaseCallback.activity.purchaseToken);
                    ArrayList<String> skus = purchase.b();
                    // When the purchase's SKUs match the one checked under pref_sku_ads, the
                    // ad-free flag is set, a toast confirms it and ad visibility is refreshed.
                    if (BaseActivity.containsSku(purchaseCallback.activity, skus, "pref_sku_ads")) {
                        BaseActivity.markAdsRemoved(purchaseCallback.activity);
                        AppUtils.showToast(purchaseCallback.activity.getString(R.string.toast_ads_removed));
                        BaseActivity.updateAdsVisibility(purchaseCallback.activity);
                    }
                }
                break;
            case 1:
                Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                break;
            case 7:
                Log.i("BillingManager", "Item already owned with resultCode: " + resultCode);
                app.ui.base.PurchaseListener ownedCallback = (app.ui.base.PurchaseListener) listener;
                // Already-owned is treated as an ad-removal restore without checking which item
                // was owned.
                BaseActivity.markAdsRemoved(ownedCallback.activity);
                AppUtils.showToast(ownedCallback.activity.getString(R.string.toast_item_previously_purchased_restored));
                BaseActivity.updateAdsVisibility(ownedCallback.activity);
                break;
            default:
                Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + resultCode);
        }
    }

    /**
     * Start a connection to the Google play store billing service, if not already started.
     *
     * @param onConnected Callback to be called on successful connection
     */
    public final void startConnection(final Runnable onConnected) {
        // Every path except a successful bind ends by passing setupResult to stateListener
        // synchronously. After a successful bind the method returns early, and stateListener is
        // held by the object in delegate.g, which bindService receives as the service connection.
        c.a.a.a.c_2 client = billingClient;
        c.a.a.a.e_2 stateListener = new c.a.a.a.e_2() {
            @Override
            public final void a(c.a.a.a.g_2 resultStatusObject) {
                setupResultCode = resultStatusObject.a;
                Log.d("BillingManager", new StringBuilder("Setup finished. Response code: ")
                        .append(setupResultCode).toString());
                if (setupResultCode == 0 && onConnected != null) {
                    onConnected.run();
                }
            }
        };
        c.a.a.a.d_2 delegate = (c.a.a.a.d_2) client;
        c.a.a.a.g_2 setupResult;
        // Only the last branch tries to bind. It sets delegate.a to 1 first, so a second call made
        // while binding takes the already-connecting branch.
        if (delegate.a()) {
            c.c.b.a.e.e.a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = p.k;
        } else if (delegate.a == 1) {
            c.c.b.a.e.e.a_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = p.d;
        } else if (delegate.a == 3) {
            c.c.b.a.e.e.a_2.f("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.");
            setupResult = p.l;
        } else {
            delegate.a = 1;
            s broadcastManager = delegate.d;
            r receiver = broadcastManager.b;
            Context context = broadcastManager.a;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The receiver for the PURCHASES_UPDATED broadcast is registered once per receiver
            // object; its flag stops repeated setups from registering it again.
            if (!receiver.b) {
                context.registerReceiver(receiver.c_4.b, filter);
                receiver.b = true;
            }
            c.c.b.a.e.e.a_2.e("BillingClient", "Starting in-app billing setup.");
            delegate.g = new o(delegate, stateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first service matching the BIND intent in the Play Store package is tried,
            // and it must come from com.android.vending with a non-null class name.
            List<ResolveInfo> services = delegate.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    String message;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName componentName = new ComponentName(packageName, className);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(componentName);
                        bindIntent.putExtra("playBillingLibraryVersion", delegate.b);
                        if (delegate.e.bindService(bindIntent, delegate.g, 1)) {
                            c.c.b.a.e.e.a_2.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    c.c.b.a.e.e.a_2.f("BillingClient", message);
                }
            }
            // Any failure to bind resets delegate.a to 0, so a later call enters this branch again
            // instead of the already-connecting one.
            delegate.a = 0;
            c.c.b.a.e.e.a_2.e("BillingClient", "Billing service unavailable on device.");
            setupResult = p.c;
        }
        stateListener.a(setupResult);
    }

    /**
     * Interface definition for a callback to be invoked when a purchase is finished
     */
    public interface PurchaseListener {
        /**
         * InventoryResponseListener calls this with a non-empty list after a successful in-app
         * query, through a cast to app.ui.base.PurchaseListener.
         */
        void onPurchasesRestored(List<Purchase> purchases);

        void onPurchasesResult(List<Purchase> purchases);
    }
}
