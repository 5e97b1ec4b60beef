/*
 * Click handler for one picker choice. It shows the lock icon and the text Lock, stores Lock for
 * the slot named by the clicked preference, and closes the picker.
 */
package app.media.control;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class LockActionListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final ImageView icon;
    public final TextView label;
    public final PopupWindow popup;

    public LockActionListener(ActionDialog dialog, ImageView icon, TextView label, PopupWindow popup) {
        this.dialog = dialog;
        this.icon = icon;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Update the action
        icon.setImageResource(R.drawable.ic_lock);
        label.setText("Lock");

        // Save the action to SharedPreferences
        SharedPreferences prefs = dialog.prefs.prefs;
        // The slot comes from the clicked entry, defaulting to action5. With clicked holding
        // action3, for example, action3 becomes Lock.
        String actionKey = prefs.getString("clicked", "action5");
        dialog.prefs.editor.putString(actionKey, "Lock");
        // apply saves in the background with no error result.
        dialog.prefs.editor.apply();

        popup.dismiss();
    }
}
