/*
 * Shows a full-screen popup of tab actions over a given view. Each option is wired to a listener
 * that relabels the caller's TextView, saves the choice in preferences and closes the popup. All
 * thirteen listeners share the dialog, the label and the popup. store must exist before any of
 * them runs, and showDialog builds it before wiring them.
 */
package app.media.control;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class TabActionDialog {
    /**
     * Option views, assigned on each showDialog call from the newly inflated layout; they stay
     * null before the first call.
     */
    public View noneButton;
    public View homeButton;
    public View recentButton;
    public View hideButton;
    public View screenshotButton;
    public View cameraButton;
    public View airplaneButton;
    public View notificationButton;
    public View lockButton;
    public View flashButton;
    public View appDrawerButton;
    public View menuButton;
    public View backButton;
    /**
     * Used only to build store; the layout is inflated with the anchor's context instead.
     */
    public Context context;
    /**
     * Rebuilt on every showDialog call and read by the listeners when an option is tapped.
     */
    public PrefsHolder store;

    public TabActionDialog(Context context) {
        this.context = context;
    }

    public void showDialog(View anchor, TextView label) {
        // With a null parent, any layout_* attributes on the layout's root are dropped; the
        // popup's own MATCH_PARENT size sets its extent instead.
        View layout = ((LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tab_action_dialog, null);
        store = new PrefsHolder(context);
        // Width and height fill the parent, and focusable true makes the popup take touches and
        // the back key.
        PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Centered in the anchor's window with no offset; showAtLocation uses the anchor only to
        // find that window.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // findViewById returns null for an id missing from tab_action_dialog, and the
        // setOnClickListener call for that view would then throw.
        this.noneButton = layout.findViewById(R.id.actionNone);
        this.homeButton = layout.findViewById(R.id.actionHome);
        this.recentButton = layout.findViewById(R.id.actionRecent);
        this.menuButton = layout.findViewById(R.id.actionMenu);
        this.backButton = layout.findViewById(R.id.actionBack);
        this.hideButton = layout.findViewById(R.id.actionHide);
        this.cameraButton = layout.findViewById(R.id.actionCamera);
        this.screenshotButton = layout.findViewById(R.id.actionScreenshot);
        this.airplaneButton = layout.findViewById(R.id.actionAirplane);
        this.notificationButton = layout.findViewById(R.id.actionNotification);
        this.lockButton = layout.findViewById(R.id.actionLock);
        this.flashButton = layout.findViewById(R.id.actionFlash);
        this.appDrawerButton = layout.findViewById(R.id.actionAppDrawer);
        // Every option shares this dialog, the caller's label and this popup, so whichever option
        // is tapped updates the same label and closes the same popup.
        this.noneButton.setOnClickListener(new NoneTabListener(this,label,popup));
        this.homeButton.setOnClickListener(new HomeTabListener(this,label,popup));
        this.recentButton.setOnClickListener(new RecentTabListener(this,label,popup));
        this.menuButton.setOnClickListener(new OpenMenuTabListener(this,label,popup));
        this.backButton.setOnClickListener(new BackTabListener(this,label,popup));
        this.hideButton.setOnClickListener(new HideTabListener(this,label,popup));
        this.screenshotButton.setOnClickListener(new ScreenshotTabListener(this,label,popup));
        this.notificationButton.setOnClickListener(new NotificationTabListener(this,label,popup));
        this.lockButton.setOnClickListener(new LockTabListener(this,label,popup));
        this.airplaneButton.setOnClickListener(new AirplaneTabListener(this,label,popup));
        this.cameraButton.setOnClickListener(new CameraTabListener(this,label,popup));
        this.flashButton.setOnClickListener(new FlashlightTabListener(this,label,popup));
        this.appDrawerButton.setOnClickListener(new AppDrawerTabListener(this,label,popup));
    }
}
