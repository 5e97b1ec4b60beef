/*
 * Click handler that closes the popup it was built with, whatever view was clicked.
 */
package app.media.control;

import android.view.View;
import android.widget.PopupWindow;

public final class DismissPopupListener implements View.OnClickListener {
  public final PopupWindow popup;

  @Override
  public final void onClick(View it) {
    popup.dismiss();
  }

  public DismissPopupListener(PopupWindow popup) {
    this.popup = popup;
  }
}
