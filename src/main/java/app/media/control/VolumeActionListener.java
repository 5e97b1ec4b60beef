/*
 * Handles the volume option of an ActionDialog popup: the caller's icon becomes ic_volume and its
 * label "Volume", that word is saved as a preference, and the popup is dismissed.
 */
package app.media.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class VolumeActionListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final ImageView icon;
    public final TextView label;
    public final ActionDialog dialog;

    public VolumeActionListener(ActionDialog dialog,ImageView icon, TextView label, PopupWindow popup) {
        this.dialog = dialog;
        this.icon = icon;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.icon.setImageResource(R.drawable.ic_volume);
        this.label.setText("Volume");
        // The key is the slot named by "clicked", falling back to "action5" when none is stored.
        dialog.prefs.editor.putString(dialog.prefs.prefs.getString("clicked","action5"),"Volume");
        dialog.prefs.editor.apply();
        this.popup.dismiss();
    }
}
