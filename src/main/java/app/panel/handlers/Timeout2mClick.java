/*
 * Timeout picker handler for preset index 3; setScreenTimeout runs first, so the picker is
 * detached only after it returns normally. Exceptions are not caught.
 */
package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

/**
 * Sets the screen timeout to 2 minutes (preset 3), then detaches the timeout picker, which must
 * still be attached.
 */
public class Timeout2mClick implements View.OnClickListener {

    public final PanelForegroundService service;

    public Timeout2mClick(PanelForegroundService panelForegroundService) {
        this.service = panelForegroundService;
    }

    @Override
    public void onClick(View view) {
        PanelForegroundService.setScreenTimeout(this.service,3);
        this.service.windowManager.removeView(this.service.timeoutOverlay);
    }
}
