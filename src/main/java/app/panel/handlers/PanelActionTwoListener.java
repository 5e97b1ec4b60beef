package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;

/**
 * Runs action code 4 on the service, then detaches the panel overlay, which must still be
 * attached.
 */
public class PanelActionTwoListener implements View.OnClickListener {

    public final PanelForegroundService service;

    public PanelActionTwoListener(PanelForegroundService panelForegroundService) {
        this.service = panelForegroundService;
    }

    @Override
    public void onClick(View view) {
        PanelForegroundService.setScreenTimeout(this.service,4);
        this.service.windowManager.removeView(this.service.timeoutOverlay);
    }
}
