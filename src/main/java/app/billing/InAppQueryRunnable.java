/*
 * When run, passes "inapp" and a new PurchaseHistoryListener bound to the same manager to the
 * manager's billing client.
 */
package app.billing;

/**
 * Query for any in-app purchases
 */
public final class InAppQueryRunnable implements Runnable {
    public final BillingManager billingManager;

    public InAppQueryRunnable(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override public final void run() {
        billingManager.billingClient.b("inapp", new PurchaseHistoryListener(billingManager));
    }
}
