/*
 * Shows a full-screen, focusable prompt anchored to a view. Its OK choice is handled by
 * AccessibilityEnabler, which uses this object's stored context, and its decline choice only
 * closes the popup.
 */
package app.media.control;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class AccessibilityHelper {
    /**
     * Read later by AccessibilityEnabler, not by showPopup, which inflates with the anchor view's
     * own context.
     */
    public Context context;

    public AccessibilityHelper(Context context){
        this.context = context;
    }

    public void showPopup(View v) {
        Context contextForInflate = v.getContext();
        LayoutInflater inflater = (LayoutInflater) contextForInflate.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popup = inflater.inflate(R.layout.accessibility_popup, null);
        View mainDialog = popup.findViewById(R.id.mainDialog);
        mainDialog.setVisibility(View.VISIBLE);


        // Create popup window
        PopupWindow popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // Show popup window
        popupWindow.showAsDropDown(v, 0, 0, Gravity.CENTER);

        // Set click listener for text views
        View txtOk = popup.findViewById(R.id.txtOk);
        View txtDecline = popup.findViewById(R.id.txtDecline);

        // Each call creates a new popup and new listeners bound to it, so each listener closes
        // only its own popup.
        txtOk.setOnClickListener(new AccessibilityEnabler(this,popupWindow));

        txtDecline.setOnClickListener(new DismissWindowListener(popupWindow));
    }


}
