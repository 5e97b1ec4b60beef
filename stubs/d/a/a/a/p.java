// Stand-in for Play Billing's purchases-updated receiver (d.a.a.a.p): b is whether it is registered, c its manager
// (c.b is this receiver). A broadcast reports its response code to the PurchasesUpdatedListener, with no purchases.
package d.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public class p extends BroadcastReceiver {
    public boolean b;
    public final q c;
    private final PurchasesUpdatedListener listener;

    p(q manager, PurchasesUpdatedListener listener) {
        this.c = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("RESPONSE_CODE", 6);
        // Always reports no purchases here, whereas the real receiver reads them from the
        // broadcast.
        listener.a(new h_2(code, ""), Collections.<Purchase>emptyList());
    }
}
