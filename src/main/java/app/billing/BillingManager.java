/*
 * Sets up one billing client shared through static fields, connects it, and once a setup result
 * has code 0 queries "inapp" purchases. The constructor first makes sure the PreferenceStore
 * singleton exists and loads the "premium" flag. Only when billingClient is still null does it
 * create the listener and the client and call startConnection, so later constructions reuse the
 * existing client. startConnection picks a setup result from the client's state and passes it to
 * its own state callback, which sets the static connected flag and starts queryPurchases. Both
 * methods cast billingClient to d_2, so it must be set first.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import d.a.a.a.h_2;
import d.a.a.a.m;
import d.a.a.a.n;
import d.a.a.a.p;
import d.a.a.a.q;
import d.a.a.a.x;
import d.d.b.b.i.h.i_2;
import d.d.b.b.i.h.s;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BillingManager {
    /**
     * Shared by every BillingManager instance. Only a constructor call that finds it null assigns
     * it.
     */
    @Nullable
    public static d.a.a.a.c_2 billingClient;
    /**
     * Handed to the client when it is created, and replaced only together with billingClient.
     */
    @Nullable
    public static PurchaseUpdateListener listener;

    /**
     * Starts false. The state callback sets it true on a result code of 0, and its b() callback
     * sets it false.
     */
    public static boolean connected = false;
    /**
     * Every constructor call reloads it from preferences (false when unset), even when the client
     * already exists.
     */
    public static boolean premium = false;

    public BillingManager(@NotNull Context context) {
        // Creates the shared preference store on first use
        synchronized (PreferenceStore.class) {
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = new PreferenceStore(context);
            }
        }
        // The null check runs under the class lock, so constructors racing here create only one
        // store.
        premium = PreferenceStore.instance.preferences.getBoolean("premium", false);
        synchronized (PreferenceStore.class) {
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = new PreferenceStore(context);
            }
        }
        boolean soundsUnlocked = PreferenceStore.instance.preferences.getBoolean("SOUNDS_UNLOCKED", false);
        // Later constructions skip this block and only refresh premium.
        if (billingClient == null) {
            listener = new PurchaseUpdateListener(context);

            // startConnection and queryPurchases cast billingClient back to d_2, so this must stay
            // a d_2.
            billingClient = new d.a.a.a.d_2(true, context, listener);
            startConnection(context);
        }
    }

    /**
     * Every path except a successful bind ends by passing a result from n to clientStateListener.a
     * on the calling thread. After a successful bind it returns without calling the listener. The
     * context is kept only for the purchase query.
     */
    public final void startConnection(Context context) {
        d.a.a.a.c_2 client = billingClient;
        d.a.a.a.e_2 clientStateListener = new d.a.a.a.e_2() {
            @Override
            public void a(@NotNull h_2 billingResult) {
                // Only a result whose a_4 is 0 sets connected and starts the purchase query. Any
                // other code leaves connected unchanged.
                if (billingResult.a_4 == 0) {
                    connected = true;
                    Log.i("TAG", "onBillingServiceDisconnected: Setup Connection");

                    queryPurchases(context);
                }

            }


            @Override
            public void b() {
                Log.i("TAG", "onBillingServiceDisconnected: Setup Connection Failed");
                connected = false;

            }
        };
        d.a.a.a.d_2 billingClientImpl = (d.a.a.a.d_2) client;
        h_2 setupResult;
        // The cases are tried in order: a() true gives n.k, state 1 gives n.d, state 3 gives n.l,
        // and any other state tries a fresh bind.
        if (billingClientImpl.a()) {
            i_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = n.k;
        } else if (billingClientImpl.a == 1) {
            i_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = n.d;
        } else if (billingClientImpl.a == 3) {
            i_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            setupResult = n.l;
        } else {
            // The state is set to 1 before binding, so a second call made during setup takes the
            // state-1 branch instead of binding again.
            billingClientImpl.a = 1;
            q broadcastManager = billingClientImpl.d_4;
            p purchasesReceiver = broadcastManager.b;
            Context receiverContext = broadcastManager.a;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // Registers the purchases receiver only once
            if (!purchasesReceiver.b) {
                receiverContext.registerReceiver(purchasesReceiver.c.b, filter);
                // The flag stays true, so later attempts, including those after a failed bind
                // resets the state to 0, do not register the receiver a second time.
                purchasesReceiver.b = true;
            }
            i_2.e("BillingClient", "Starting in-app billing setup.");
            // The m built here, holding the state listener, is also the connection object passed
            // to bindService below.
            billingClientImpl.g = new m(billingClientImpl, clientStateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first resolved service is used. It must belong to com.android.vending and
            // have a class name.
            List<ResolveInfo> services = billingClientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    String message;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName componentName = new ComponentName(packageName, className);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(componentName);
                        bindIntent.putExtra("playBillingLibraryVersion", billingClientImpl.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE. A successful bind returns at once,
                        // without calling clientStateListener.
                        if (billingClientImpl.e.bindService(bindIntent, billingClientImpl.g, 1)) {
                            i_2.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    i_2.f("BillingClient", message);
                }
            }
            // Each failure after setup began lands here: no service resolved, a null serviceInfo,
            // the wrong package or a null class name, or a refused bind. Resetting the state to 0
            // lets a later call try the full setup again.
            billingClientImpl.a = 0;
            i_2.e("BillingClient", "Billing service unavailable on device.");
            setupResult = n.c;
        }
        clientStateListener.a(setupResult);

    }

    /**
     * Passes a new PurchaseQueryListener to the client. When f returns non-null, this method makes
     * no direct callback. In every other case, including when a() is false, it calls the
     * listener's a itself with a result and b_2.r.
     */
    private void queryPurchases(final Context context) {
        d.a.a.a.c_2 client = billingClient;
        PurchaseQueryListener listener = new PurchaseQueryListener(context);
        d.a.a.a.d_2 billingClientImpl = (d.a.a.a.d_2) client;
        h_2 billingResult;
        if (!billingClientImpl.a()) {
            billingResult = n.l;
        } else if (TextUtils.isEmpty("inapp")) {
            i_2.f("BillingClient", "Please provide a valid product type.");
            billingResult = n.g;
        } else {
            // f receives an i_2 built from the client, "inapp" and the listener, the value 30000L,
            // an x wrapping the listener, and the client's b().
            if (billingClientImpl.f(new d.a.a.a.i_2(billingClientImpl, "inapp", listener), 30000L,
                    new x(listener), billingClientImpl.b()) != null) {
                return;
            }
            // When f returns null, the result comes from d().
            billingResult = billingClientImpl.d();
        }
        d.d.b.b.i.h.h_2 defaultPurchases = s.o;
        listener.a(billingResult, d.d.b.b.i.h.b_2.r);
    }


}
