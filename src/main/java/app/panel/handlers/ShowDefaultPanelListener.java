package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.TEMP_SERVICE;

/**
 * Resets the control panel to its default layer by showing assistivePanel1BG and hiding the favourite apps,
 * brightness, volume and second panel layers.
 */
public final class ShowDefaultPanelListener implements View.OnClickListener {
    public final TEMP_SERVICE service;

    public ShowDefaultPanelListener(TEMP_SERVICE service) {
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
