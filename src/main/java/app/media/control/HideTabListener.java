/*
 * Handles the hide option of the TabActionDialog popup by relabeling the caller's view, saving the
 * choice and closing the popup.
 */
package app.media.control;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class HideTabListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final TextView label;
    public final TabActionDialog host;

    public HideTabListener(TabActionDialog host, TextView label, PopupWindow popup) {
        this.host = host;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.label.setText("Hide");
        // The label reads "Hide" but the saved value is "Hide button"; code that reads this
        // preference must match the saved text.
        host.store.editor.putString(host.store.prefs.getString("tab","Single Tab"),"Hide button");
        host.store.editor.apply();
        this.popup.dismiss();
    }
}
