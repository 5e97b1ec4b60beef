package app.settings.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.zentelin.assistivetouch.ui.activities.SplashScreen;

public class SubscribeCompleteListener implements OnCompleteListener<Void> {

    public SubscribeCompleteListener(SplashScreen splashScreen) {
    }

    @Override
    public void onComplete(Task<Void> task) {
        String str = "Subscribed";
        // Logs "Subscribed" when task.isSuccessful() is true, otherwise "Subscribe failed"; nothing
        // else happens on completion.
        if (!task.isSuccessful()) {
            str = "Subscribe failed";
        }
        Log.d("TAG", str);
    }
}
