/*
 * Click handler for the auto-rotate toggle. It flips the system ACCELEROMETER_ROTATION setting and
 * restyles the panel's rotation button. When the app may not write system settings, it opens the
 * write-settings permission screen instead.
 */
package app.panel.handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

public class RotationToggleClickListener implements View.OnClickListener {

    public final PanelForegroundService service;

    public RotationToggleClickListener(PanelForegroundService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(service.getApplicationContext(), R.anim.bounce);
        // Without this permission, Settings.System.putInt cannot be used, so the else branch only
        // sends the user to grant it and changes nothing.
        boolean canWrite = Settings.System.canWrite(service.getApplicationContext());
        if (canWrite) {
            if ("rotation" == "rotation") {

                // A value of 1 means auto-rotate is on. A missing value reads as 0, so the first
                // click on such a device turns rotation on.
                if (Settings.System.getInt(
                        service.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION,
                        0)
                        == 1
                ) {
                    // The toast is shown before the write, and its text names the new state.
                    Toast.makeText(service.getApplicationContext(), "Rotation OFF", Toast.LENGTH_SHORT).show();
                    Settings.System.putInt(
                            service.getApplicationContext().getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION,
                            0
                    );
                    service.rotationButton.setBackground(service.getDrawable(R.drawable.ic_rectangle_12));
                    service.rotationButton.setImageDrawable(service.getDrawable(R.drawable.ic_auto_rotation_off));

                } else {
                    Toast.makeText(service.getApplicationContext(), "Rotation ON", Toast.LENGTH_SHORT).show();
                    Settings.System.putInt(
                            service.getApplicationContext().getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION,
                            1
                    );
                    service.rotationButton.setBackground(service.getDrawable(R.drawable.rotationbg));
                    service.rotationButton.setImageDrawable(service.getDrawable(R.drawable.ic_auto_rotation));

                }
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // NEW_TASK is needed because the activity is started from a service.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);

        }

        // This runs after either branch, so the button bounces even when only the permission
        // screen opens.
        service.rotationButton.startAnimation(animation);

    }
}
