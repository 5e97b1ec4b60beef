/*
 * Long-press handler for the volume tile that opens volumeOverlay. It first refreshes the
 * service's controls, then starts a fade on the volume group and a bounce on volumeGroup, and then
 * attaches the overlay. A saved background choice decides whether mainOverlay is removed first.
 * Unlike the brightness long press, the refresh and animations happen before the overlay is
 * attached. onTouch forwards every event to the inherited detector.
 */
package app.panel.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.media.control.GestureTouchListener;

public class VolumeTouchListener extends GestureTouchListener {
    public final PanelForegroundService panelService;

    public VolumeTouchListener(PanelForegroundService service, Context context) {
        super(context);
        this.panelService = service;
    }

    @Override
    public void handleLongPress() {
        PanelForegroundService.updateControls(panelService);
        Animation fade = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.fade);
        // animatedView is overwritten with the volume group, replacing any view a previous handler
        // stored in this shared field.
        panelService.animatedView = panelService.volumeOverlay.findViewById(R.id.groupVolumeControl);
        panelService.animatedView.startAnimation(fade);
        Animation bounce = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.bouncedown);
        panelService.volumeGroup.startAnimation(bounce);

        // A missing "mainViewBG" key reads as "default", which keeps mainOverlay attached.
        SharedPreferences shpf = panelService.getSharedPreferences("MyMainViewBGSharedPref", Context.MODE_PRIVATE);
        String bgname = shpf.getString("mainViewBG", "default");

        // With a transparent background the panel is taken off first so it does not show through;
        // otherwise volumeOverlay is stacked above the still attached mainOverlay.
        if (bgname.equals("transparent")) {
            panelService.windowManager.removeView(panelService.mainOverlay);
            // volumeOverlay must not already be attached, or addView throws.
            panelService.windowManager.addView(panelService.volumeOverlay, panelService.overlayParams);
        } else {
            panelService.windowManager.addView(panelService.volumeOverlay, panelService.overlayParams);
        }
        Log.e("long1", "pressed");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's return value is passed back, so touches count as consumed only when the
        // detector handles them.
        return detector.onTouchEvent(event);
    }
}
