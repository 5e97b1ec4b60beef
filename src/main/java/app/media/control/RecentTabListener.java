/*
 * Click handler that sets the target label to Recent, writes Recent under the gesture slot named
 * by the tab preference, and closes the popup.
 */
package app.media.control;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class RecentTabListener implements View.OnClickListener {
  public final TabActionDialog host;
  public final TextView label;
  public final PopupWindow popup;

  @Override
  public final void onClick(View it) {
    // Update the action
    label.setText("Recent");
    // Save the action to SharedPreferences
    SharedPreferences prefs = host.store.prefs;
    // The tab value names the key to write; when tab is unset, Single Tab is used, so Single Tab
    // becomes Recent.
    String actionKey = prefs.getString("tab", "Single Tab");
    host.store.editor.putString(actionKey, "Recent");
    // Saved asynchronously through the shared editor.
    host.store.editor.apply();

    popup.dismiss();
  }

  public RecentTabListener(TabActionDialog host, TextView label, PopupWindow popup) {
    this.host = host;
    this.label = label;
    this.popup = popup;
  }
}
