/*
 * Opens an ActionDialog on the third icon and label of SettingsFragment when that setting is
 * clicked.
 */
package app.settings.ui;

import android.view.View;

import app.media.control.ActionDialog;

public class SettingThreeClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingThreeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActionDialog actionDialog = new ActionDialog(fragment.getContext());
        // Stores setting3 under clicked through the fragment's preferences editor before the
        // dialog opens, so the entry already names this slot.
        fragment.preferences.editor.putString("clicked", "setting3");
        fragment.preferences.editor.apply();
        actionDialog.showDialog(fragment.settingIcon3, fragment.settingLabel3);
    }
}
