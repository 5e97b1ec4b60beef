/*
 * Long-press handler for the brightness tile that opens the brightnessControl overlay. A saved
 * background choice decides whether mainOverlay is taken off first. It sets the auto-brightness
 * icon from the current system brightness mode, plays a fade on the control group and a bounce on
 * brightnessControlView, then refreshes the service's controls. onTouch passes every event to the
 * inherited detector and returns its result.
 */
package app.panel.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.media.control.GestureTouchListener;

public class BrightnessTouchListener extends GestureTouchListener {
    public final PanelForegroundService panelService;

    public BrightnessTouchListener(PanelForegroundService service, Context context) {
        super(context);
        this.panelService = service;
    }

    @Override
    public void handleLongPress() {
        // The background choice lives under key "mainViewBG" in "MyMainViewBGSharedPref"; a
        // missing key yields "default", which takes the else branch.
        SharedPreferences shpf = panelService.getSharedPreferences("MyMainViewBGSharedPref", Context.MODE_PRIVATE);
        String bgname = shpf.getString("mainViewBG", "default");

        // With a transparent background the panel is removed first; otherwise brightnessControl is
        // stacked above mainOverlay, which stays attached.
        if (bgname.equals("transparent")) {
            panelService.windowManager.removeView(panelService.mainOverlay);
            // brightnessControl must not already be attached, or addView throws.
            panelService.windowManager.addView(panelService.brightnessControl, panelService.overlayParams);
        } else {
            panelService.windowManager.addView(panelService.brightnessControl, panelService.overlayParams);
        }
        Log.e("long1", "pressed");

        try {
            // Only the automatic mode gets the "on" icon; any other stored mode value shows the
            // "off" icon.
            if (Settings.System.getInt(panelService.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                panelService.autoBrightnessIcon.setImageResource(R.drawable.auto_brightness_on);
            } else {
                panelService.autoBrightnessIcon.setImageResource(R.drawable.brightness_auto_off);
            }
        } catch (Settings.SettingNotFoundException e) {
            // If the brightness mode setting is absent, the icon keeps whatever it showed before
            // and only a stack trace is printed.
            e.printStackTrace();
        }

        Animation fade = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.fade);
        // animatedView is a shared field on the service that each animating handler overwrites;
        // here it points at the group inside brightnessControl.
        panelService.animatedView = panelService.brightnessControl.findViewById(R.id.groupBrightnessControl);
        panelService.animatedView.startAnimation(fade);

        Animation bounce = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.bouncedown);
        panelService.brightnessControlView.startAnimation(bounce);

        // updateControls runs after the overlay has been attached and its animations started.
        PanelForegroundService.updateControls(panelService);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
