/*
 * Click handler for one picker choice. It shows the flashlight icon and the text Flashlight, saves
 * Flashlight for the slot named by the clicked preference, and closes the picker.
 */
package app.media.control;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class FlashlightActionListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final ImageView icon;
    public final TextView label;
    public final PopupWindow popup;

    public FlashlightActionListener(ActionDialog dialog, ImageView icon, TextView label, PopupWindow popup) {
        this.dialog = dialog;
        this.icon = icon;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Update the action
        icon.setImageResource(R.drawable.ic_flashlight);
        label.setText("Flashlight");

        // Save the action to SharedPreferences
        SharedPreferences prefs = dialog.prefs.prefs;
        // The key written is the value stored under clicked, falling back to action5. If clicked
        // holds action2, for example, action2 is set to Flashlight.
        String actionKey = prefs.getString("clicked", "action5");
        dialog.prefs.editor.putString(actionKey, "Flashlight");
        // apply queues the write without waiting for it.
        dialog.prefs.editor.apply();

        popup.dismiss();
    }
}
