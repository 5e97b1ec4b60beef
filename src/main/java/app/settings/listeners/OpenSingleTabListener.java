/*
 * Stores "Single Tab" under the tab key through the settings' preference editor and applies it. It
 * then opens a TabActionDialog on the clicked view with singleTabText, so the value is written
 * before the dialog appears.
 */
package app.settings.listeners;

import android.view.View;

import com.zentelin.assistivetouch.ui.activities.Assistive_settings;

import app.media.control.TabActionDialog;

public class OpenSingleTabListener implements View.OnClickListener {

    public final Assistive_settings settings;

    public OpenSingleTabListener(Assistive_settings assistiveSettings) {
        this.settings = assistiveSettings;
    }

    @Override
    public void onClick(View view) {
        TabActionDialog tabActionDialog = new TabActionDialog(this.settings);
        this.settings.prefs.editor.putString("tab", "Single Tab");
        this.settings.prefs.editor.apply();
        tabActionDialog.showDialog(view, this.settings.singleTabText);
    }
}
