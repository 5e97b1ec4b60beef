/*
 * Opens the screen-timeout picker. It starts a fade on the options group, clears all labels to
 * white, lets highlightTimeout mark the current choice, and then attaches timeoutOverlay. When the
 * saved background is "transparent", mainOverlay is taken off first. ContainerFadeClick reverses
 * these window steps when the picker closes.
 */
package app.panel.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class TimeoutOptionsClick implements View.OnClickListener {
    public final PanelForegroundService panelService;

    public TimeoutOptionsClick(PanelForegroundService service) {
        this.panelService = service;
    }

    @Override
    public void onClick(View view) {
        try {
            Animation fade = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.fade);
            // The fade is started before timeoutOverlay is attached, so it plays once the overlay
            // is drawn.
            panelService.animatedView = panelService.timeoutOverlay.findViewById(R.id.timeoutOptions);
            panelService.animatedView.startAnimation(fade);

            // All six labels are reset to white before highlightTimeout runs, so any colour
            // left from an earlier opening is cleared first.
            panelService.timeout15Text.setTextColor(Color.WHITE);
            panelService.timeout30Text.setTextColor(Color.WHITE);
            panelService.timeout1mText.setTextColor(Color.WHITE);
            panelService.timeout2mText.setTextColor(Color.WHITE);
            panelService.timeout10mText.setTextColor(Color.WHITE);
            panelService.timeout30mText.setTextColor(Color.WHITE);
            // highlightTimeout must run after the reset, or the white colours would overwrite its
            // highlight.
            PanelForegroundService.highlightTimeout(panelService);

            SharedPreferences shpf = panelService.getSharedPreferences("MyMainViewBGSharedPref", Context.MODE_PRIVATE);
            String bgname = shpf.getString("mainViewBG", "default");

            // In transparent mode mainOverlay must be attached here, or removeView throws; in
            // other modes it stays under the picker.
            if (bgname.equals("transparent")) {
                panelService.windowManager.removeView(panelService.mainOverlay);
            }
            // timeoutOverlay must not already be attached, or addView throws.
            panelService.windowManager.addView(panelService.timeoutOverlay, panelService.overlayParams);
        } catch (Resources.NotFoundException e) {
            // If an animation resource is missing, the labels and windows are left unchanged and
            // only a stack trace is printed.
            e.printStackTrace();
        }
    }
}
