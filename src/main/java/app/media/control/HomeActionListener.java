/*
 * Handles the home option of an ActionDialog popup: the caller's icon becomes ic_home and its
 * label "Home", that text is saved as a preference, and the popup is dismissed.
 */
package app.media.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class HomeActionListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final ImageView icon;
    public final TextView label;
    public final ActionDialog dialog;

    public HomeActionListener(ActionDialog dialog,ImageView icon, TextView label, PopupWindow popup) {
        this.dialog = dialog;
        this.icon = icon;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.icon.setImageResource(R.drawable.ic_home);
        this.label.setText("Home");
        // The slot being edited is named by "clicked"; if nothing is stored there, the choice is
        // saved under "action5".
        String actionKey = dialog.prefs.prefs.getString("clicked","action5");
        dialog.prefs.editor.putString(actionKey,"Home");

        dialog.prefs.editor.apply();
        this.popup.dismiss();
    }
}
