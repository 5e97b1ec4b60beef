/*
 * Timeout picker handler for preset index 5, the highest index among these handlers; nothing is
 * caught, so removeView runs only when setScreenTimeout returns normally.
 */
package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

/**
 * Sets the screen timeout to 30 minutes (preset 5), then detaches the timeout picker, which must
 * still be attached to the window.
 */
public class Timeout30mClick implements View.OnClickListener {

    public final PanelForegroundService service;

    public Timeout30mClick(PanelForegroundService panelForegroundService) {
        this.service = panelForegroundService;
    }

    @Override
    public void onClick(View view) {
        PanelForegroundService.setScreenTimeout(this.service,5);
        this.service.windowManager.removeView(this.service.timeoutOverlay);
    }
}
