/*
 * Click handler that sets the target label to None, stores None under the gesture slot named by
 * the tab preference, and dismisses the popup.
 */
package app.media.control;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class NoneTabListener implements View.OnClickListener {
  public final TabActionDialog host;
  public final TextView label;
  public final PopupWindow popup;

  @Override
  public final void onClick(View it) {
    // Update the action
    label.setText("None");

    // Save the action to SharedPreferences
    SharedPreferences prefs = host.store.prefs;
    // The value of tab picks the key to overwrite; with tab unset, Single Tab is set to None.
    String actionKey = prefs.getString("tab", "Single Tab");
    host.store.editor.putString(actionKey, "None");
    // The edit is applied asynchronously.
    host.store.editor.apply();

    popup.dismiss();
  }

  public NoneTabListener(TabActionDialog host, TextView label, PopupWindow popup) {
    this.host = host;
    this.label = label;
    this.popup = popup;
  }
}
