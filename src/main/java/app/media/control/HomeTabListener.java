/*
 * Click handler that sets the target label to Home, saves Home under the gesture slot named by the
 * tab preference, and closes the popup.
 */
package app.media.control;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class HomeTabListener implements View.OnClickListener {
  public final TabActionDialog host;
  public final TextView label;
  public final PopupWindow popup;

  @Override
  public final void onClick(View it) {
    // Update the action
    label.setText("Home");
    // Save the action to SharedPreferences
    SharedPreferences prefs = host.store.prefs;
    // The stored value of tab is itself the key written; if nothing is stored, the key is Single
    // Tab.
    String actionKey = prefs.getString("tab", "Single Tab");
    host.store.editor.putString(actionKey, "Home");
    // apply writes asynchronously through the shared editor.
    host.store.editor.apply();

    popup.dismiss();
  }

  public HomeTabListener(TabActionDialog host, TextView label, PopupWindow popup) {
    this.host = host;
    this.label = label;
    this.popup = popup;
  }
}
