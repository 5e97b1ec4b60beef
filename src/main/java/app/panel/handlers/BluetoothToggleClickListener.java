/*
 * Click handler that turns the default Bluetooth adapter off or on. It then restyles the panel's
 * Bluetooth button and shows a toast naming the new state. The adapter is fetched on each click
 * and stored in the service's bluetoothAdapter field.
 */
package app.panel.handlers;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class BluetoothToggleClickListener implements View.OnClickListener {

    public final PanelForegroundService service;

    public BluetoothToggleClickListener(PanelForegroundService service) {
        this.service = service;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(service.getApplicationContext(), R.anim.bounce);

        service.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The adapter's current state picks the branch. enable() and disable() only start the
        // change, so the icon and toast show the requested state rather than a confirmed one.
        if (service.bluetoothAdapter.isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                service.bluetoothAdapter.disable();
            } else {
                service.bluetoothAdapter.disable();
            }
            service.bluetoothButton.setBackground(service.getDrawable(R.drawable.wifi_off_bg));
            service.bluetoothButton.setImageDrawable(service.getDrawable(R.drawable.ic_bluetooth_off));
            Toast.makeText(service.getApplicationContext(), "Bluetooth disabled", Toast.LENGTH_SHORT).show();
        } else {
            // The bounce animation is started only in the enabling branch.
            service.wifiGroup.startAnimation(animation);
            // An exception from enable(), such as a SecurityException, is printed, and the button
            // is left showing disabled, with no toast.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    service.bluetoothAdapter.enable();
                } else {
                    service.bluetoothAdapter.enable();
                }
                service.bluetoothButton.setBackground(service.getDrawable(R.drawable.bg_wifi_on));
                service.bluetoothButton.setImageDrawable(service.getDrawable(R.drawable.ic_bluetooth));
                Toast.makeText(service.getApplicationContext(), "Bluetooth Enabled", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
