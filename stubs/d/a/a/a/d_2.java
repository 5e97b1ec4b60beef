// Stand-in for Play Billing's BillingClientImpl (d.a.a.a.d_2), the fields and methods BillingManager's inlined
// connection and query code reads. There is no store: setup finds no billing service, a purchase flow answers
// "billing unavailable", and no purchase exists unless a test calls addPurchaseForTest.
package d.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class d_2 extends c_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version sent to the store. */
    public String b = "4.0.0";
    public q d_4;
    public Context e;
    public m g;

    final PurchasesUpdatedListener listener;
    final List<Purchase> purchases = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public d_2(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.d_4 = new q(this.e, listener);
    }

    /** Whether the client is connected. */
    public boolean a() {
        return a == 2 && g != null;
    }

    /** The Handler that callbacks run on. */
    public Handler b() {
        return handler;
    }

    /** The result when a request could not be scheduled. */
    public h_2 d() {
        return n.l;
    }

    /**
     * Schedules task on handler; if it has not run after timeoutMillis, it is cancelled and onTimeout runs.
     */
    public Future<?> f(Callable<?> task, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        final FutureTask<?> future = new FutureTask<>(task);
        handler.post(future);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    @Override
    public h_2 launchBillingFlow(Activity activity, String productId) {
        // Never shows a purchase screen: even when connected it answers code 3, billing
        // unavailable, where the real client starts the flow.
        h_2 result = a() ? n.c : n.l;
        listener.a(result, Collections.<Purchase>emptyList());
        return result;
    }

    /**
     * For tests only: makes the app's product owned and reports it to the PurchasesUpdatedListener as a
     * completed purchase. Nothing in the app calls this.
     */
    public void addPurchaseForTest() {
        Purchase purchase = new Purchase();
        purchases.add(purchase);
        listener.a(n.k, Collections.singletonList(purchase));
    }

    List<Purchase> ownedPurchases() {
        return new ArrayList<>(purchases);
    }
}
