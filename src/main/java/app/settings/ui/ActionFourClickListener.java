/*
 * Opens an ActionDialog on the icon and label of the fourth ActionsFragment slot when that slot is
 * clicked.
 */
package app.settings.ui;

import android.view.View;

import app.media.control.ActionDialog;

public class ActionFourClickListener implements View.OnClickListener {
    public final ActionsFragment fragment;

    public ActionFourClickListener(ActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActionDialog actionDialog = new ActionDialog(fragment.getContext());
        // Stores action4, the key bindAction reads for this slot, under clicked before the dialog
        // opens.
        fragment.prefs.editor.putString("clicked", "action4");
        fragment.prefs.editor.apply();
        actionDialog.showDialog(fragment.actionIcon4, fragment.actionLabel4);
    }
}
