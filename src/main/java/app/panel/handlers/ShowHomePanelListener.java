package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.TEMP_SERVICE;

/**
 * Shows the home panel, panel1Bg, and hides the favourite apps, brightness, volume and second
 * panel layers, whichever was open.
 */
public final class ShowHomePanelListener implements View.OnClickListener {
    public final TEMP_SERVICE service;

    public ShowHomePanelListener(TEMP_SERVICE service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        service.panel1Bg.setVisibility(View.VISIBLE);
        service.favAppsBg.setVisibility(View.GONE);
        service.brightnessBg.setVisibility(View.GONE);
        service.volumeBg.setVisibility(View.GONE);
        service.panel2Bg.setVisibility(View.GONE);
    }
}
