package app.settings.listeners;

import android.util.Log;

import com.zentelin.assistivetouch.ui.activities.SplashScreen;

public class SubscribeCompleteListener implements d.d.b.b.m.d_2<Void> {

    public SubscribeCompleteListener(SplashScreen splashScreen) {
    }

    @Override
    public void a(d.d.b.b.m.i_2<Void> task) {
        String str = "Subscribed";
        // Logs "Subscribed" when task.o() is true, otherwise "Subscribe failed"; nothing else
        // happens on completion.
        if (!task.o()) {
            str = "Subscribe failed";
        }
        Log.d("TAG", str);
    }
}
