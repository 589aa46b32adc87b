/*
 * Robolectric tests for removing ads on the home screen: the remove-ads dialog shown on start,
 * purchase updates fed straight to a BillingManager, and restoring through a replaced billing
 * client. Each test starts DashboardActivity and idles the main looper so posted work finishes
 * before the asserts. Signatures come from freshly generated RSA keys whose public half is given
 * to the manager, so only data signed by that pair counts. connectWithHistory must run after
 * startHome, since it swaps the client on the activity's own billingHelper.
 */
package com.dranonor.asta.muwatta_malik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.billing.BillingManager;
import app.ui.base.PurchaseListener;
import app.util.AppUtils;

import c.a.a.a.d_2;
import c.a.a.a.g_2;
import c.a.a.a.h_2;
import c.a.a.a.o;
import c.a.a.a.p;

import com.android.billingclient.api.Purchase;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * productId equals the pref_sku_ads key the app sets, and token-1 is the token later expected
     * in activity.purchaseToken.
     */
    private static final String ADS_PURCHASE =
            "{\"productId\":\"pref_sku_ads\",\"purchaseToken\":\"token-1\",\"purchaseState\":0,\"acknowledged\":false}";

    /**
     * Kept so a test can drive the last started activity through pause, stop and destroy.
     */
    private ActivityController<DashboardActivity> controller;

    private DashboardActivity startHome() {
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Returns null once the fragment is removed, which the tests use to see that a dialog was
     * fully closed rather than only hidden.
     */
    private static Dialog removeAdsDialog(DashboardActivity activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("REMOVE_ADS_DIALOG");
        return fragment == null ? null : fragment.getDialog();
    }

    /**
     * Idling after the click lets handlers posted by it run before the asserts.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * SHA1withRSA over the string's bytes, Base64-encoded with the standard alphabet. A different
     * key pair or changed data gives a signature the manager rejects.
     */
    private static String sign(KeyPair keys, String data) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes());
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    private static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // Each call yields a new, unrelated pair.
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    private static BillingManager managerWithKey(DashboardActivity activity, KeyPair keys) {
        // getEncoded gives the X.509 form of the public key, which is Base64-encoded for
        // BillingManager.
        String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        return new BillingManager(activity, publicKey, new PurchaseListener(activity, false));
    }

    private static g_2 result(int code) {
        // Only field a is set, to the given code.
        g_2 result = new g_2();
        result.a = code;
        return result;
    }

    private static View findByText(View view, String text) {
        // contentEquals compares any CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth-first and returns the first match in child order, or null if none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firstStartShowsDialog_removeAdsWithBillingUnavailableSaysNoItem() {
        DashboardActivity activity = startHome();
        // The stand-in finds no Play Store: billing unavailable, so no SKU was ever fetched.
        assertEquals(3, activity.billingHelper.setupResultCode);
        // The first start shows the dialog without any earlier launches.
        Dialog dialog = removeAdsDialog(activity);
        assertTrue(dialog.isShowing());

        click(dialog, R.id.btnRemoveAds);

        assertEquals(activity.getString(R.string.toast_no_item_available), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNull(removeAdsDialog(activity));
        assertFalse(AppUtils.getPrefBoolean("pref_sku_ads", false));
    }

    @Test
    public void removeAdsWhenAlreadyBoughtSaysSo() {
        DashboardActivity activity = startHome();
        Dialog dialog = removeAdsDialog(activity);
        // The flag is set after the dialog is already open, so the click must read it at click
        // time, not at start-up.
        AppUtils.putPrefBoolean("pref_sku_ads", true);

        click(dialog, R.id.btnRemoveAds);

        assertEquals(activity.getString(R.string.toast_item_purchased), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsAgainOnEleventhFollowingStartOnly_showAdsCloses() {
        // Traced start counts: the first start shows the dialog, the next ten show none, and the
        // eleventh shows it again.
        startHome();
        for (int start = 1; start <= 10; start++) {
            assertNull("start " + start, removeAdsDialog(startHome()));
        }
        DashboardActivity activity = startHome();
        Dialog dialog = removeAdsDialog(activity);
        assertTrue(dialog.isShowing());

        click(dialog, R.id.btnShowAds);

        assertFalse(dialog.isShowing());
        assertNull(removeAdsDialog(activity));
        // Choosing show ads does not bring the dialog back on the very next start.
        assertNull(removeAdsDialog(startHome()));
    }

    @Test
    public void signedPurchaseUpdateRemovesAdsAndHidesAdRow() throws Exception {
        DashboardActivity activity = startHome();
        View adRow = activity.findViewById(R.id.llAdView);
        assertEquals(View.VISIBLE, adRow.getVisibility());
        KeyPair keys = keyPair();
        // A second manager with its own key. It shares the activity, so its effects show on the
        // same ad row and purchaseToken.
        BillingManager manager = managerWithKey(activity, keys);

        // b gets p.k and one purchase whose signature matches. After idling, the flag, token,
        // toast and hidden row all follow from that one call.
        manager.b(p.k, Collections.singletonList(new Purchase(ADS_PURCHASE, sign(keys, ADS_PURCHASE))));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppUtils.getPrefBoolean("pref_sku_ads", false));
        assertEquals("token-1", activity.purchaseToken);
        assertEquals(activity.getString(R.string.toast_ads_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, adRow.getVisibility());
    }

    @Test
    public void badSignatureOrCancelChangesNothing_alreadyOwnedRestores() throws Exception {
        DashboardActivity activity = startHome();
        View adRow = activity.findViewById(R.id.llAdView);
        KeyPair keys = keyPair();
        BillingManager manager = managerWithKey(activity, keys);
        // Only the token differs, so the signature made over ADS_PURCHASE no longer fits the data.
        String tampered = ADS_PURCHASE.replace("token-1", "token-2");

        // Three inputs that must each leave everything untouched: changed data, a signature from
        // another key pair, and result 1 with a null list.
        manager.b(p.k, Collections.singletonList(new Purchase(tampered, sign(keys, ADS_PURCHASE))));
        manager.b(p.k, Collections.singletonList(new Purchase(ADS_PURCHASE, sign(keyPair(), ADS_PURCHASE))));
        manager.b(result(1), null);

        assertTrue(manager.purchases.isEmpty());
        assertFalse(AppUtils.getPrefBoolean("pref_sku_ads", false));
        // purchaseToken starts empty and stays so, since no purchase was accepted.
        assertEquals("", activity.purchaseToken);
        assertEquals(View.VISIBLE, adRow.getVisibility());

        // By the asserts, result 7 with no purchase list is enough to set the flag, show the
        // restore toast and hide the row.
        manager.b(result(7), null);

        assertTrue(AppUtils.getPrefBoolean("pref_sku_ads", false));
        assertEquals(activity.getString(R.string.toast_item_previously_purchased_restored),
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, adRow.getVisibility());
    }

    /** Plays a connected billing service answering with the test's purchase history. */
    private static d_2 connectWithHistory(DashboardActivity activity, final g_2 answer, final List<Purchase> history) {
        // The overridden b answers at once on the calling thread, handing the fixed result and
        // history to the given listener.
        d_2 client = new d_2(null, true, activity, activity.billingHelper) {
            @Override
            public void b(String skuType, h_2 listener) {
                listener.a(answer, history);
            }
        };
        // a starts at 2 here and is expected to read 3 once the activity is destroyed.
        client.a = 2;
        client.f = new Object();
        client.g = new o(client, null);
        // Replacing the helper's client routes the manager's later queries to this object.
        activity.billingHelper.billingClient = client;
        return client;
    }

    @Test
    public void restoreFromOptionsPopupRestoresAndToasts() throws Exception {
        DashboardActivity activity = startHome();
        // The start-up dialog is dismissed first so it does not sit over the options popup.
        removeAdsDialog(activity).dismiss();
        d_2 client = connectWithHistory(activity, p.k, Collections.singletonList(new Purchase(ADS_PURCHASE, "")));

        activity.optionsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is found as the latest dialog and its restore entry by its visible text, since
        // the test holds no reference to either.
        Dialog popup = ShadowDialog.getLatestDialog();
        findByText(popup.getWindow().getDecorView(), activity.getString(R.string.menu_restore_purchases)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A progress dialog was created for the restore and is closed again by the end.
        assertNotNull(activity.progressDialog);
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(AppUtils.getPrefBoolean("pref_sku_ads", false));
        assertEquals(activity.getString(R.string.toast_item_restored), ShadowToast.getTextOfLatestToast());
        // A successful restore also starts SplashActivity.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        // Leaving the home screen closes the connection.
        controller.pause().stop().destroy();
        assertNull(activity.billingHelper.billingClient);
        assertEquals(3, client.a);
    }

    @Test
    public void restoreWithNoHistoryOrFailedQueryToasts() throws Exception {
        DashboardActivity activity = startHome();
        BillingManager manager = activity.billingHelper;
        connectWithHistory(activity, p.k, Collections.<Purchase>emptyList());
        manager.executeWhenReady(new app.billing.InAppQueryRunnable(manager));
        assertEquals(activity.getString(R.string.toast_no_previous_purchased), ShadowToast.getTextOfLatestToast());

        // A failed query drops the records it came with.
        connectWithHistory(activity, result(6), Collections.singletonList(new Purchase(ADS_PURCHASE, "")));
        manager.executeWhenReady(new app.billing.InAppQueryRunnable(manager));
        assertEquals(activity.getString(R.string.toast_error_in_making_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.getPrefBoolean("pref_sku_ads", false));
    }
}
