/*
 * Opens an ActionDialog on the icon and label of the sixth ActionsFragment slot when that slot is
 * clicked.
 */
package app.settings.ui;

import android.view.View;

import app.media.control.ActionDialog;

public class ActionSixClickListener implements View.OnClickListener {
    public final ActionsFragment fragment;

    public ActionSixClickListener(ActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActionDialog actionDialog = new ActionDialog(fragment.getContext());
        // Stores action6, the key bindAction reads for this slot, under clicked before the dialog
        // opens.
        fragment.prefs.editor.putString("clicked", "action6");
        fragment.prefs.editor.apply();
        actionDialog.showDialog(fragment.actionIcon6, fragment.actionLabel6);
    }
}
