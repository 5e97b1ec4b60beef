/*
 * Click handler for one picker choice. It shows the notification icon and the text Notification,
 * saves Notification for the slot named by the clicked preference, and closes the picker.
 */
package app.media.control;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class NotificationActionListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final ImageView icon;
    public final TextView label;
    public final PopupWindow popup;

    public NotificationActionListener(ActionDialog dialog, ImageView icon, TextView label, PopupWindow popup) {
        this.dialog = dialog;
        this.icon = icon;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Update the action
        icon.setImageResource(R.drawable.ic_notification);
        label.setText("Notification");

        // Save the action to SharedPreferences
        SharedPreferences prefs = dialog.prefs.prefs;
        // The key comes from clicked, with action5 when unset. If clicked holds action1, for
        // example, action1 is set to Notification.
        String actionKey = prefs.getString("clicked", "action5");
        dialog.prefs.editor.putString(actionKey, "Notification");
        // apply writes in the background and reports nothing back.
        dialog.prefs.editor.apply();

        popup.dismiss();
    }
}
