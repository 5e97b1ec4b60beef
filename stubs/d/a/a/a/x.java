// Stand-in for Play Billing's query-timeout task (d.a.a.a.x): reports a timeout and no purchases.
package d.a.a.a;

import java.util.Collections;

public class x implements Runnable {
    private final PurchasesResponseListener listener;

    public x(PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(n.j, Collections.<Purchase>emptyList());
    }
}
