/*
 * Handles a tap on the panel's airplane button by playing a bounce on it, opening the system
 * airplane-mode settings screen, and collapsing the open panel back to the floating view. The
 * layout params given at construction are the ones used when floatingView is re-added, so the
 * caller decides how the floating view comes back.
 */
package app.panel.handlers;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class AirplaneModeClick implements View.OnClickListener {
    public final PanelForegroundService panelService;
    public final WindowManager.LayoutParams layoutParams;

    public AirplaneModeClick(PanelForegroundService service, WindowManager.LayoutParams layoutParams) {
        this.panelService = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onClick(View view) {
        Animation bounce = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.bounce);
        panelService.airplaneButton.startAnimation(bounce);

        Intent myIntent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
        // rather than from an activity.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        panelService.startActivity(myIntent);

        // mainOverlay must be attached here and floatingView must not be, or WindowManager throws.
        panelService.windowManager.removeView(panelService.mainOverlay);
        // The collapse runs right after the settings screen is launched, so the panel is gone by
        // the time that screen shows.
        panelService.windowManager.addView(panelService.floatingView, layoutParams);
        panelService.floatingButton.setLayoutParams(panelService.panelChildParams);
    }
}
