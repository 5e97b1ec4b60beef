/*
 * Walks the app's launch in Robolectric and prints what appears instead of asserting. It follows
 * SplashScreen's started intent into CheckPermission after granting the needed permissions through
 * shadows, clicks on to MainActivity and toggles two switches, then creates every queued service,
 * drains the main looper and prints each service's foreground notification and the text of each
 * system-type overlay window.
 */
package com.zentelin.assistivetouch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentelin.assistivetouch.ui.activities.CheckPermission;
import com.zentelin.assistivetouch.ui.activities.MainActivity;
import com.zentelin.assistivetouch.ui.activities.SplashScreen;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Starts the app as Android would (README: mvn -q test -Dtest=AppStart) and prints what each part shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // setup runs create, start, postCreate, resume and visible; the shadow then hands back the
        // intent SplashScreen started, which must exist or the next line throws.
        Intent next = shadowOf(Robolectric.buildActivity(SplashScreen.class).setup().get()).getNextStartedActivity();
        System.out.println("SplashScreen starts " + next.getComponent().getShortClassName());
        System.out.println("The user grants the overlay, write-settings, do-not-disturb and Bluetooth permissions.");
        // The grants are set before CheckPermission is built so any check it makes while being set
        // up already sees them.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        CheckPermission permissions = Robolectric.buildActivity(CheckPermission.class, next).setup().get();
        show("CheckPermission", permissions);
        permissions.findViewById(R.id.btnNext).performClick();
        // btnNext must have started an activity, whose intent becomes MainActivity's.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(permissions).getNextStartedActivity()).setup().get();
        show("MainActivity", main);
        main.findViewById(R.id.swOnOff).performClick();
        main.findViewById(R.id.swAssistive).performClick();
        Intent started;
        List<View> shown = new ArrayList<>();
        // Each call removes one queued intent, and the loop stops when none are left.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // asSubclass throws ClassCastException if the named class is not a Service.
            Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            // Calls onCreate and then onStartCommand with flags 0 and start id 0.
            Service service = Robolectric.buildService(type, started).create().startCommand(0, 0).get();
            // Runs work posted to the main looper so views and notifications created in posted
            // tasks exist before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            // The service must have called startForeground, or this is null and the next line
            // throws.
            Notification notification = shadowOf(service).getLastForegroundNotification();
            System.out.println("\n== " + type.getSimpleName() + " notification: "
                    + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            WindowManager windowManager = (WindowManager) service.getSystemService(Service.WINDOW_SERVICE);
            for (View overlay : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
                // Activity windows have application types below FIRST_SYSTEM_WINDOW, 2000, while
                // e.g. TYPE_APPLICATION_OVERLAY is 2038; shown keeps an overlay listed for one
                // service from printing again for the next.
                if (params.type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW || shown.contains(overlay)) {
                    continue;
                }
                shown.add(overlay);
                // Gravity prints in hex, e.g. TOP | START gives 800033.
                System.out.println("overlay " + overlay.getClass().getSimpleName() + " " + params.width + "x"
                        + params.height + " px, gravity " + Integer.toHexString(params.gravity));
                print(overlay, "  ");
            }
        }
    }

    private void show(String name, Activity activity) {
        System.out.println("\n== " + name + ": " + activity.getTitle());
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private void print(View view, String indent) {
        // An invisible or gone view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as Button count as TextView; empty text prints nothing, and newlines
        // become spaces so each view takes one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": "
                    + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent is passed on unchanged, so nesting is not shown.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
