/*
 * Click handler that opens the app saved under the "package" preference, or LaunchActivity when
 * none is saved. Before launching, it replaces the service's mainOverlay window with floatingView
 * at panelParams.
 */
package app.panel.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.zentelin.assistivetouch.Custom_Media_Player_Package.LaunchActivity;
import com.zentelin.assistivetouch.myServices.PanelForegroundService;

public class LaunchPackageClickListener implements View.OnClickListener {

    public final PanelForegroundService service;
    public final SharedPreferences preferences;

    public LaunchPackageClickListener(PanelForegroundService service, SharedPreferences preferences) {
        this.service = service;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        PackageManager pm = service.getPackageManager();
        try {
            // The launch intent is looked up before the "empty" check. When no package is saved,
            // the result is simply replaced.
            Intent intent = pm.getLaunchIntentForPackage(preferences.getString("package", "empty"));
            // "empty" is both the default and the no-package marker, so a missing key and a saved
            // "empty" behave the same.
            if (preferences.getString("package", "empty").equals("empty")) {
                intent = new Intent(service.getApplicationContext(), LaunchActivity.class);
                // NEW_TASK is needed because the activity is started outside an activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.windowManager.removeView(service.mainOverlay);
                service.windowManager.addView(service.floatingView, service.panelParams);

                service.getApplicationContext().startActivity(intent);
            } else {

                // Intents from getLaunchIntentForPackage already carry NEW_TASK. A package with no
                // launch intent, such as one no longer installed, throws before the window swap.
                // The overlay stays as it was, and the error is only logged.
                if (intent != null) {
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    service.windowManager.removeView(service.mainOverlay);
                    service.windowManager.addView(service.floatingView, service.panelParams);
                    service.startActivity(intent);

                } else {
                    throw new PackageManager.NameNotFoundException();
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("package", "package not found");
        }

    }
}
