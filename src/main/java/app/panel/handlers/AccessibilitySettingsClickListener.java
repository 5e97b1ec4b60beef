/*
 * Click handler that closes the service's main panel window and opens the system accessibility
 * settings. In place of the main panel it re-adds popupView at the y position stored under
 * "paramsY" (100 when unset).
 */
package app.panel.handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zentelin.assistivetouch.myServices.TEMP_SERVICE;

public final class AccessibilitySettingsClickListener implements View.OnClickListener {
    public final TEMP_SERVICE service;

    public AccessibilitySettingsClickListener(TEMP_SERVICE service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        service.windowManager.removeView(service.mainPanelView);
        service.windowManager.addView(service.popupView, service.layoutHelper.createParamsAtY(service.getApplicationContext(), service.preferenceHelper.prefs.getInt("paramsY", 100)));
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // NEW_TASK is needed because the activity is started from a service. The accessibility
        // dialog is hidden and assistivePanel1BG shown first, so the panel reopens on its first
        // layer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.accessibilityDialog.setVisibility(View.GONE);
        service.assistivePanel1BG.setVisibility(View.VISIBLE);
        service.startActivity(intent);
    }
}
