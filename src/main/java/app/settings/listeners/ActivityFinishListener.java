/*
 * Click handler that closes the assistive settings screen by calling finish on the activity it was
 * built with, whichever view is clicked.
 */
package app.settings.listeners;

import android.view.View;

import com.zentelin.assistivetouch.ui.activities.Assistive_settings;

public final class ActivityFinishListener implements View.OnClickListener {
    public final Assistive_settings settings;

    public ActivityFinishListener(Assistive_settings assistiveSettings) {
        this.settings = assistiveSettings;
    }

    @Override
    public final void onClick(View view) {
        this.settings.finish();
    }
}
