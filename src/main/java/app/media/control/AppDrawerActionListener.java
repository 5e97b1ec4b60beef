/*
 * Click handler for one picker choice. It shows the drawer icon and the text App Drawer on the
 * picker's target views, saves App Drawer for the slot named by the clicked preference, and closes
 * the picker.
 */
package app.media.control;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class AppDrawerActionListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final ImageView icon;
    public final TextView label;
    public final PopupWindow popup;

    public AppDrawerActionListener(ActionDialog dialog, ImageView icon, TextView label, PopupWindow popup) {
        this.dialog = dialog;
        this.icon = icon;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Update the action
        icon.setImageResource(R.drawable.ic_drawer);
        label.setText("App Drawer");

        // Save the action to SharedPreferences
        SharedPreferences prefs = dialog.prefs.prefs;
        // The value of clicked is itself the key written, with action5 when unset. For example, a
        // stored action3 leads to action3 being set to App Drawer.
        String actionKey = prefs.getString("clicked", "action5");
        dialog.prefs.editor.putString(actionKey, "App Drawer");
        // apply stages the write to disk asynchronously.
        dialog.prefs.editor.apply();

        popup.dismiss();
    }
}
