/*
 * Handles the purchases handed back when a purchase flow ends; unlike the owned-purchases query it
 * can only switch premium on, never off, both in BillingManager.premium and in the stored
 * preference.
 */
package app.billing;

import android.content.Context;

import d.a.a.a.Purchase;
import d.a.a.a.PurchasesUpdatedListener;
import d.a.a.a.h_2;

import java.util.List;

/**
 * Receives the outcome of a purchase flow. A completed purchase turns premium on and stores it.
 */
public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final Context context;

    public PurchaseUpdateListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(h_2 billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow leaves the premium flag as it is.
        if (billingResult.a_4 == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Each PURCHASED entry repeats the same write, so a list with several of them
                // still ends with premium true.
                if (purchase.getPurchaseState() == Purchase.PURCHASED) {
                    BillingManager.premium = true;
                    new PreferenceStore(context).preferences.edit().putBoolean("premium", true).apply();
                }
            }
        }
    }
}
