/*
 * Handles the volume-down option of an ActionDialog popup by showing ic_volume_down and a two-line
 * label on the caller's views, saving the choice, then dismissing the popup.
 */
package app.media.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class VolumeDownActionListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final ImageView icon;
    public final TextView label;
    public final ActionDialog dialog;

    public VolumeDownActionListener(ActionDialog dialog,ImageView icon, TextView label, PopupWindow popup) {
        this.dialog = dialog;
        this.icon = icon;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.icon.setImageResource(R.drawable.ic_volume_down);
        this.label.setText("Volume\nDown");
        // The saved value keeps the newline, so it equals the label text; the key comes from
        // "clicked", or is "action5" if that is unset.
        dialog.prefs.editor.putString(dialog.prefs.prefs.getString("clicked","action5"),"Volume\nDown");
        dialog.prefs.editor.apply();
        this.popup.dismiss();
    }
}
