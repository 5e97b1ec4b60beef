/*
 * Handles the none option of an ActionDialog popup: the caller's icon becomes ic_none, the label
 * is cleared, the choice is saved, and the popup is dismissed.
 */
package app.media.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class NoneActionListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final ImageView icon;
    public final TextView label;
    public final ActionDialog dialog;

    public NoneActionListener(ActionDialog dialog,ImageView icon, TextView label, PopupWindow popup) {
        this.dialog = dialog;
        this.icon = icon;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.icon.setImageResource(R.drawable.ic_none);
        // The label stays empty while the saved value is "None", so the shown text and the stored
        // text differ here.
        this.label.setText("");
        // Saved under the slot named by "clicked", or under "action5" if that is unset.
        dialog.prefs.editor.putString(dialog.prefs.prefs.getString("clicked","action5"),"None");
        dialog.prefs.editor.apply();
        this.popup.dismiss();
    }
}
