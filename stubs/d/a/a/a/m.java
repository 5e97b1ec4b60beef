// Stand-in for Play Billing's BillingServiceConnection (d.a.a.a.m): marks the client connected or disconnected and
// tells the state listener.
package d.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class m implements ServiceConnection {
    private final d_2 client;
    private final e_2 stateListener;

    public m(d_2 client, e_2 stateListener) {
        this.client = client;
        this.stateListener = stateListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 2;
        stateListener.a(n.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        stateListener.b();
    }
}
