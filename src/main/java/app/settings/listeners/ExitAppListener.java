/*
 * Confirms leaving the app: first dismisses the exit dialog, then calls finishAffinity to finish
 * the main activity and every activity below it with the same affinity in its task.
 */
package app.settings.listeners;

import android.view.View;

import com.zentelin.assistivetouch.ui.activities.MainActivity;

public final class ExitAppListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitAppListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.exitDialog.dismiss();
        mainActivity.finishAffinity();
    }
}
