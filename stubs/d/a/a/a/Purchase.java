// Stand-in for Play Billing's Purchase: an owned product. Only a test's own call creates one (d_2.addPurchaseForTest).
package d.a.a.a;

public final class Purchase {
    public static final int PURCHASED = 1;

    public int getPurchaseState() {
        // Fixed here; the real state can also be PENDING.
        return PURCHASED;
    }
}
