package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.TEMP_SERVICE;

/**
 * Shows the home panel, assistivePanel1BG, and hides the favourite apps, brightness, volume and second
 * panel layers, whichever was open.
 */
public final class ShowHomePanelListener implements View.OnClickListener {
    public final TEMP_SERVICE service;

    public ShowHomePanelListener(TEMP_SERVICE service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        service.assistivePanel1BG.setVisibility(View.VISIBLE);
        service.assistiveFavAppsBG.setVisibility(View.GONE);
        service.assistiveBrightnessBG.setVisibility(View.GONE);
        service.assistiveVolumeBG.setVisibility(View.GONE);
        service.assistivePanel2BG.setVisibility(View.GONE);
    }
}
