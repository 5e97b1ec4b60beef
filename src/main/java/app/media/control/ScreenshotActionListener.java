/*
 * Click handler for one picker choice. It shows the screenshot icon and the text Screenshot, saves
 * Screenshot for the slot named by the clicked preference, and closes the picker.
 */
package app.media.control;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class ScreenshotActionListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final ImageView icon;
    public final TextView label;
    public final PopupWindow popup;

    public ScreenshotActionListener(ActionDialog dialog, ImageView icon, TextView label, PopupWindow popup) {
        this.dialog = dialog;
        this.icon = icon;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Update the action
        icon.setImageResource(R.drawable.ic_screenshot);
        label.setText("Screenshot");

        // Save the action to SharedPreferences
        SharedPreferences prefs = dialog.prefs.prefs;
        // The key is whatever clicked holds, or action5 if unset. If clicked holds action4, for
        // example, action4 is set to Screenshot.
        String actionKey = prefs.getString("clicked", "action5");
        dialog.prefs.editor.putString(actionKey, "Screenshot");
        // apply writes in the background without a result.
        dialog.prefs.editor.apply();

        popup.dismiss();
    }
}
