// Stand-in for Play Billing's purchases-query task (d.a.a.a.i_2): reports the client's owned purchases of a type.
package d.a.a.a;

import java.util.Collections;
import java.util.concurrent.Callable;

public class i_2 implements Callable<Void> {
    private final d_2 client;
    private final String productType;
    private final PurchasesResponseListener listener;

    public i_2(d_2 client, String productType, PurchasesResponseListener listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(n.k, "inapp".equals(productType) ? client.ownedPurchases() : Collections.<Purchase>emptyList());
        return null;
    }
}
