/*
 * Click handler for one picker choice. It shows the power icon and the text Power, records Power
 * for the slot named by the clicked preference, and closes the picker.
 */
package app.media.control;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class PowerActionListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final ImageView icon;
    public final TextView label;
    public final PopupWindow popup;

    public PowerActionListener(ActionDialog dialog, ImageView icon, TextView label, PopupWindow popup) {
        this.dialog = dialog;
        this.icon = icon;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Update the action
        icon.setImageResource(R.drawable.ic_power);
        label.setText("Power");

        // Save the action to SharedPreferences
        SharedPreferences prefs = dialog.prefs.prefs;
        // The slot is the clicked entry's value, or action5 by default. With clicked holding
        // action2, for example, action2 becomes Power.
        String actionKey = prefs.getString("clicked", "action5");
        dialog.prefs.editor.putString(actionKey, "Power");
        // apply commits the change asynchronously.
        dialog.prefs.editor.apply();

        popup.dismiss();
    }
}
