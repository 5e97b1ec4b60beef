/*
 * Click handler that closes its popup. Of the two constructor arguments, only the popup is stored.
 */
package app.media.control;

import android.view.View;
import android.widget.PopupWindow;

public class DismissWindowClickListener implements View.OnClickListener {
    public final PopupWindow popup;

    public DismissWindowClickListener(RadioHolder radioHolder,PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
