/*
 * Closes the screen-timeout picker by fading mainOverlay's containerView, removing timeoutOverlay
 * and, in transparent mode, putting mainOverlay back. It undoes the window changes made by
 * TimeoutOptionsClick, so both must read the same preference file and key.
 */
package app.panel.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class ContainerFadeClick implements View.OnClickListener {
    public final PanelForegroundService panelService;

    public ContainerFadeClick(PanelForegroundService service) {
        this.panelService = service;
    }

    @Override
    public void onClick(View view) {
        Animation fadeOut = AnimationUtils.loadAnimation(panelService.getApplicationContext(), R.anim.fade);
        // animatedView is repointed at mainOverlay's container, replacing whatever view an earlier
        // handler stored there.
        panelService.animatedView = panelService.mainOverlay.findViewById(R.id.containerView);
        panelService.animatedView.startAnimation(fadeOut);

        SharedPreferences shpf = panelService.getSharedPreferences("MyMainViewBGSharedPref", Context.MODE_PRIVATE);
        String bgname = shpf.getString("mainViewBG", "default");

        // In transparent mode TimeoutOptionsClick removed mainOverlay, so it is added back here;
        // otherwise mainOverlay was never removed and only the picker goes.
        if (bgname.equals("transparent")) {
            // timeoutOverlay must be attached at this point, or removeView throws; mainOverlay
            // must not be, or addView throws.
            panelService.windowManager.removeView(panelService.timeoutOverlay);
            panelService.windowManager.addView(panelService.mainOverlay, panelService.overlayParams);
        } else {
            // Only the picker is removed here; the panel under it was left in place when the
            // picker opened.
            panelService.windowManager.removeView(panelService.timeoutOverlay);
        }
    }
}
