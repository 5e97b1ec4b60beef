/*
 * Closes the brightness overlay window owned by PanelForegroundService. It calls updateControls on
 * the service, looks up containerView inside mainOverlay again and plays the fade animation on it,
 * then detaches brightnessControl through the service's windowManager. Every view it touches is a
 * public field of that service.
 */
package app.panel.handlers;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

/**
 * Resets the service views and fades containerView in, then removes the brightnessControl window.
 */
public class CloseBrightnessClickListener implements View.OnClickListener {

    public final PanelForegroundService service;

    public CloseBrightnessClickListener(PanelForegroundService service) {

        this.service = service;
    }

    @Override
    public void onClick(View v) {
        PanelForegroundService.updateControls(service);
        Animation animation = AnimationUtils.loadAnimation(service.getApplicationContext(), R.anim.fade);
        // containerView is looked up again from mainOverlay on every click.
        service.containerView = service.mainOverlay.findViewById(R.id.containerView);
        service.containerView.startAnimation(animation);
        // Only the "transparent" background value adds mainOverlay back after removing
        // brightnessControl. Any other value, including "default", only removes it.
        if (service.getSharedPreferences("MyMainViewBGSharedPref", Context.MODE_PRIVATE).getString("mainViewBG", "default").equals("transparent")) {
            // brightnessControl must be attached and mainOverlay detached at this point, since
            // removeView throws for a view it does not hold and addView for one already added.
            service.windowManager.removeView(service.brightnessControl);
            service.windowManager.addView(service.mainOverlay, service.overlayParams);
        } else {
            service.windowManager.removeView(service.brightnessControl);
        }

    }
}
