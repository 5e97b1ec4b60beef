// Stand-in for Play Billing's PurchasesResponseListener: told the result of a purchases query and the owned purchases.
package d.a.a.a;

import java.util.List;

public interface PurchasesResponseListener {
    void a(h_2 billingResult, List<Purchase> purchases);
}
