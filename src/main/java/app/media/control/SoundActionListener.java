/*
 * Click handler for one picker choice. It shows the sound icon and the text Sound, stores Sound
 * for the slot named by the clicked preference, and dismisses the picker.
 */
package app.media.control;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class SoundActionListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final ImageView icon;
    public final TextView label;
    public final PopupWindow popup;


    public SoundActionListener(ActionDialog dialog, ImageView icon, TextView label, PopupWindow popup) {
        this.dialog = dialog;
        this.icon = icon;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Update the action
        icon.setImageResource(R.drawable.ic_sound);
        label.setText("Sound");

        // Save the action to SharedPreferences
        SharedPreferences prefs = dialog.prefs.prefs;
        // The clicked entry names the slot, defaulting to action5. For example, a stored action1
        // leads to action1 being set to Sound.
        String actionKey = prefs.getString("clicked", "action5");
        dialog.prefs.editor.putString(actionKey, "Sound");
        // apply persists asynchronously.
        dialog.prefs.editor.apply();

        popup.dismiss();
    }
}
