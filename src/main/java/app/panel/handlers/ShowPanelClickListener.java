/*
 * Click handler that hides the accessibility dialog and shows assistivePanel1BG, leaving the other
 * panel layers as they were.
 */
package app.panel.handlers;

import android.view.View;

import com.zentelin.assistivetouch.myServices.TEMP_SERVICE;

public final class ShowPanelClickListener implements View.OnClickListener {
    public final TEMP_SERVICE service;

    public ShowPanelClickListener(TEMP_SERVICE service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        service.accessibilityDialog.setVisibility(View.GONE);
        service.assistivePanel1BG.setVisibility(View.VISIBLE);
    }
}
