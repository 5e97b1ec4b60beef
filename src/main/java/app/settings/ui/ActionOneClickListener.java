/*
 * Opens an ActionDialog on the icon and label of the first ActionsFragment slot when that slot is
 * clicked.
 */
package app.settings.ui;

import android.view.View;

import app.media.control.ActionDialog;

public class ActionOneClickListener implements View.OnClickListener {
    public final ActionsFragment fragment;

    public ActionOneClickListener(ActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActionDialog actionDialog = new ActionDialog(fragment.getContext());
        // Stores action1, the key bindAction reads for this slot, under clicked before the dialog
        // opens.
        fragment.prefs.editor.putString("clicked", "action1");
        fragment.prefs.editor.apply();
        actionDialog.showDialog(fragment.actionIcon1, fragment.actionLabel1);
    }
}
