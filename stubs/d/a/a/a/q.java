// Stand-in for Play Billing's BillingBroadcastManager (d.a.a.a.q): the context (a) and the purchases receiver (b).
package d.a.a.a;

import android.content.Context;

public class q {
    public final Context a;
    public final p b;

    public q(Context context, PurchasesUpdatedListener listener) {
        this.a = context;
        this.b = new p(this, listener);
    }
}
