/*
 * Click handler for one picker choice. It shows the drawer icon and the text App Drawer, records
 * App Drawer under the slot named by the clicked preference, and dismisses the picker. Its
 * behavior matches AppDrawerActionListener step for step.
 */
package app.media.control;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class AppDrawerItemListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final ImageView icon;
    public final TextView label;
    public final PopupWindow popup;

    public AppDrawerItemListener(ActionDialog dialog, ImageView icon, TextView label, PopupWindow popup) {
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
        // The target slot comes from clicked, defaulting to action5. If clicked holds action1,
        // action1 becomes App Drawer.
        String actionKey = prefs.getString("clicked", "action5");
        dialog.prefs.editor.putString(actionKey, "App Drawer");
        // The edit is applied asynchronously through the shared editor.
        dialog.prefs.editor.apply();

        popup.dismiss();
    }
}
