/*
 * Closes the given popup on any click. AccessibilityHelper uses it for the decline choice.
 */
package app.media.control;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissWindowListener implements View.OnClickListener {
  public final PopupWindow popup;

  @Override
  public final void onClick(View it) {
    popup.dismiss();
  }

  public DismissWindowListener(PopupWindow popup) {
    this.popup = popup;
  }
}
