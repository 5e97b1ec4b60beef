// Stand-in for Play Billing's PurchasesUpdatedListener: told the result of a purchase flow and the purchases it made.
package d.a.a.a;

import java.util.List;

public interface PurchasesUpdatedListener {
    void a(h_2 billingResult, List<Purchase> purchases);
}
