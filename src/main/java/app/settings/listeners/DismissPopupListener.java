/*
 * Closes the main activity's exit dialog on click without finishing the activity, so the user
 * stays in the app.
 */
package app.settings.listeners;

import android.view.View;

import com.zentelin.assistivetouch.ui.activities.MainActivity;

public final class DismissPopupListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissPopupListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.exitDialog.dismiss();
    }
}
