// Stand-in for Play Billing's Purchase: an owned product. Only a test's own call creates one (d_2.addPurchaseForTest).
package d.a.a.a;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final int PURCHASED = 1;

    private final String productId;
    private final String purchaseToken;

    public Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
