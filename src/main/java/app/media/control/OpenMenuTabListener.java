/*
 * Handles the open-menu option of the TabActionDialog popup: the label is updated, the choice is
 * saved, and then the popup closes.
 */
package app.media.control;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class OpenMenuTabListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final TextView label;
    public final TabActionDialog host;

    public OpenMenuTabListener(TabActionDialog host, TextView label, PopupWindow popup) {
        this.host = host;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.label.setText("Open Menu");
        // The label shows "Open Menu" but the saved value is "open"; readers of this preference
        // must compare against "open".
        host.store.editor.putString(host.store.prefs.getString("tab","Single Tab"),"open");
        host.store.editor.apply();
        this.popup.dismiss();
   }
}
