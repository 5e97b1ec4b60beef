/*
 * The timeout picker handlers differ only in the preset index handed to setScreenTimeout; this one
 * catches nothing, so a failing setScreenTimeout leaves the picker on screen and the error reaches
 * the caller.
 */
package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

/**
 * Sets the screen timeout to 10 minutes (preset 4), then detaches the timeout picker, which must
 * still be attached.
 */
public class Timeout10mClick implements View.OnClickListener {

    public final PanelForegroundService service;

    public Timeout10mClick(PanelForegroundService panelForegroundService) {
        this.service = panelForegroundService;
    }

    @Override
    public void onClick(View view) {
        PanelForegroundService.setScreenTimeout(this.service,4);
        this.service.windowManager.removeView(this.service.timeoutOverlay);
    }
}
