// Stand-in for Play Billing's BillingClient (d.a.a.a.c_2); the one implementation is d_2.
package d.a.a.a;

import android.app.Activity;

public abstract class c_2 {
    /** Starts buying productId; the result also goes to the PurchasesUpdatedListener. */
    public abstract h_2 launchBillingFlow(Activity activity, String productId);
}
