/*
 * Turns the answer of an owned-purchases query into the premium flag, setting both the static
 * BillingManager.premium and the stored "premium" preference from the same value.
 */
package app.billing;

import android.content.Context;

import d.a.a.a.Purchase;
import d.a.a.a.PurchasesResponseListener;
import d.a.a.a.h_2;

import java.util.List;

/**
 * Receives the owned "inapp" purchases and sets premium from them.
 */
public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final Context context;

    public PurchaseQueryListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(h_2 billingResult, List<Purchase> purchases) {
        // Only an answered query changes the flag; an error or timeout keeps the stored value.
        if (billingResult.a_4 == 0) {
            // Starts false, so an empty list or one with only non-PURCHASED entries clears
            // premium; any single PURCHASED entry is enough to set it.
            boolean owned = false;
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PURCHASED) {
                    owned = true;
                }
            }
            BillingManager.premium = owned;
            new PreferenceStore(context).preferences.edit().putBoolean("premium", owned).apply();
        }
    }
}
