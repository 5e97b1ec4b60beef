/*
 * Click handler for the panel's Wi-Fi button. From Android 10 (Q) on, apps may not switch Wi-Fi
 * themselves. On those versions, both states replace mainOverlay with floatingView and open the
 * system Wi-Fi panel. On older versions it calls setWifiEnabled with the opposite of the current
 * state, then updates the button and shows a toast.
 */
package app.panel.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class WifiToggleClickListener implements View.OnClickListener {

    public final PanelForegroundService service;

    public WifiToggleClickListener(PanelForegroundService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(service.getApplicationContext(), R.anim.bounce);
        WifiManager wifiManager = (WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The current state matters only below Q. On Q and later, both branches open the same
        // system panel.
        if (wifiManager.isWifiEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                // NEW_TASK is needed because the activity is started from a service.
                panelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The window is swapped before the activity starts, leaving floatingView on screen
                // while the system panel is shown.
                service.windowManager.removeView(service.mainOverlay);
                service.windowManager.addView(service.floatingView, service.panelParams);
                service.startActivity(panelIntent);
            } else {
                wifiManager.setWifiEnabled(false);
                // Only the direct toggle changes the icon and toast at once; the system panel
                // leaves the state to the user.
                service.wifiButton.setBackground(service.getDrawable(R.drawable.wifi_off_bg));
                service.wifiButton.setImageDrawable(service.getDrawable(R.drawable.ic_wifi));
                Toast.makeText(service.getApplicationContext(), "Wifi disabled", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The bounce plays on wifiGroup only when Wi-Fi starts off, on every version.
            service.wifiGroup.startAnimation(animation);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                panelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.windowManager.removeView(service.mainOverlay);
                service.windowManager.addView(service.floatingView, service.panelParams);
                service.startActivity(panelIntent);
            } else {
                // Example: on Android 9 with Wi-Fi off, a click calls setWifiEnabled(true), then
                // sets bg_wifi_on and ic_wifi_on and shows "Wifi Enabled". The boolean result of
                // the call is not consulted.
                wifiManager.setWifiEnabled(true);
                service.wifiButton.setBackground(service.getDrawable(R.drawable.bg_wifi_on));
                service.wifiButton.setImageDrawable(service.getDrawable(R.drawable.ic_wifi_on));
                Toast.makeText(service.getApplicationContext(), "Wifi Enabled", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
