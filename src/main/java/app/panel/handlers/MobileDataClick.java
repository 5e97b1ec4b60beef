/*
 * Handles a tap on the panel's data button by playing a bounce, opening the data roaming settings
 * screen, and collapsing the panel to the floating view with the constructor's layout params. The
 * code only launches the settings screen and does not change any data setting itself.
 */
package app.panel.handlers;

import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class MobileDataClick implements View.OnClickListener {
    public final PanelForegroundService panelService;
    public final WindowManager.LayoutParams layoutParams;

    public MobileDataClick(PanelForegroundService service, WindowManager.LayoutParams layoutParams) {
        this.panelService = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onClick(View view) {
        // Only Resources.NotFoundException is caught, such as when the bounce animation resource
        // is missing; if it is thrown, the later steps are skipped and the panel stays open.
        try {
            Animation bounce = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.bounce);
            panelService.dataButton.startAnimation(bounce);

            Intent myIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            panelService.startActivity(myIntent);

            // mainOverlay must be attached and floatingView not, or WindowManager throws.
            panelService.windowManager.removeView(panelService.mainOverlay);
            panelService.windowManager.addView(panelService.floatingView, layoutParams);
            panelService.floatingButton.setLayoutParams(panelService.panelChildParams);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
