/*
 * Click handler that closes the PopUpSettings screen by calling finish on the activity given at
 * construction, whichever view is clicked.
 */
package app.settings.listeners;

import android.view.View;

import com.zentelin.assistivetouch.ui.activities.PopUpSettings;

public final class FinishPopUpSettingsListener implements View.OnClickListener {
    public final PopUpSettings settings;

    public FinishPopUpSettingsListener(PopUpSettings popUpSettings) {
        this.settings = popUpSettings;
    }

    @Override
    public final void onClick(View view) {
        this.settings.finish();
    }
}
