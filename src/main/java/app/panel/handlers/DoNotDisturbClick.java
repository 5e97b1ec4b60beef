/*
 * Toggles Do Not Disturb from the panel's night-mode button. With notification policy access, it
 * reads the global "zen_mode" setting and flips the interruption filter, swapping the button's
 * background and icon to match. Without access, it opens the policy-access settings screen and
 * collapses the panel to the floating view, using the layout params given at construction.
 */
package app.panel.handlers;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class DoNotDisturbClick implements View.OnClickListener {
    public final PanelForegroundService panelService;
    public final WindowManager.LayoutParams layoutParams;

    public DoNotDisturbClick(PanelForegroundService service, WindowManager.LayoutParams layoutParams) {
        this.panelService = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onClick(View view) {
        Animation bounce = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.bounce);
        panelService.nightModeButton.startAnimation(bounce);

        NotificationManager notificationManager =
                (NotificationManager) panelService.getSystemService(Context.NOTIFICATION_SERVICE);

        // setInterruptionFilter throws a SecurityException without policy access, so the toggle is
        // reached only after this check passes.
        if (notificationManager.isNotificationPolicyAccessGranted()) {
            try {
                // Only 0 counts as off and switches Do Not Disturb on with filter NONE. Any other
                // value, for example 1, switches it off with filter ALL.
                if (Settings.Global.getInt(panelService.getContentResolver(), "zen_mode") == 0) {
                    notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
                    panelService.nightModeButton.setBackground(panelService.getDrawable(R.drawable.rotationbg));
                    panelService.nightModeButton.setImageDrawable(panelService.getDrawable(R.drawable.ic_night_mode));
                    Log.e("mode", "Onn");
                } else {
                    Log.e("mode", "OFF");
                    notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
                    panelService.nightModeButton.setBackground(panelService.getDrawable(R.drawable.ic_rectangle_12));
                    panelService.nightModeButton.setImageDrawable(panelService.getDrawable(R.drawable.ic_nightmode_off));
                }
            } catch (Settings.SettingNotFoundException e) {
                // If "zen_mode" cannot be read, neither the filter nor the button changes; only
                // the bounce has played.
                e.printStackTrace();
            }
        } else {
            Intent i = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            panelService.startActivity(i);

            // mainOverlay must be attached and floatingView not, or WindowManager throws. The granted
            // path leaves the panel open.
            panelService.windowManager.removeView(panelService.mainOverlay);
            panelService.windowManager.addView(panelService.floatingView, layoutParams);
            panelService.floatingButton.setLayoutParams(panelService.panelChildParams);
        }
    }
}
