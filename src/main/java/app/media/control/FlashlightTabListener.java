/*
 * Handles the "Flashlight" option of the TabActionDialog popup: the caller's label changes, the
 * choice is saved, and the popup closes.
 */
package app.media.control;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class FlashlightTabListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final TextView label;
    public final TabActionDialog host;

    public FlashlightTabListener(TabActionDialog host, TextView label, PopupWindow popup) {
        this.host = host;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.label.setText("Flashlight");
        // The key is the value under "tab" ("Single Tab" by default), so only the tab being edited
        // is overwritten.
        host.store.editor.putString(host.store.prefs.getString("tab","Single Tab"),"Flashlight");
        host.store.editor.apply();
        this.popup.dismiss();
    }
}
