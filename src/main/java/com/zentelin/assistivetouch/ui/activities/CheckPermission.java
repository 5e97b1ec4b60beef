/*
 * Onboarding screen that asks for drawing over other apps, writing system settings and Do Not
 * Disturb (notification policy) access, plus Bluetooth scan and connect runtime permissions on
 * Android 12 (API level S) and above. Each switch's listener opens the matching system settings
 * page or starts a runtime request. onResume reads the real grant state back into three of the
 * switches, with resyncing set so those changes open nothing. Booleans in the "permissionPrefs"
 * SharedPreferences seed the first switch states and are written by the Next button. Next starts
 * MainActivity once every required grant is present, and shows a toast otherwise.
 */
package com.zentelin.assistivetouch.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CheckPermission extends AppCompatActivity {


    /**
     * bluetoothSwitch is neither seeded from preferences nor refreshed in onResume, unlike the
     * other three switches.
     */
    public SwitchCompat overlaySwitch,accessSwitch,writeSwitch,bluetoothSwitch;
    public View nextButton;
    /**
     * Recomputed from live checks on every Next click; the stored value is not read anywhere else
     * in this class.
     */
    public boolean allGranted =false;
    public View permissionOptions;
    public View permission5View;
    public View okText;
    // True while onResume re-syncs the switches, so an off state read back opens no settings page.
    public boolean resyncing;

    /**
     * Maps the keys "overlay", "write" and "access" to their platform checks, and returns false
     * for any other string. The service lookup and Settings.System.canWrite run on every call,
     * whatever the key. A null key throws NullPointerException from equals.
     */
    public boolean isPermissionGranted(String permission) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        boolean canWriteSettings = Settings.System.canWrite(getApplicationContext());

        if (permission.equals("overlay")) {
            if (Settings.canDrawOverlays(this)) {
                // You have permission
                return true;
            }
        } else if (permission.equals("write")) {
            if (canWriteSettings) {
                return true;
            }

        } else if (permission.equals("access")) {
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_permission);

        d.d.b.c.a.i0(this, R.color.purple_500, R.color.nav_bar_color);


        overlaySwitch = findViewById(R.id.swDisplayOver);
        accessSwitch = findViewById(R.id.swAccessSetting);
        writeSwitch = findViewById(R.id.swWriteSetting);
        bluetoothSwitch = findViewById(R.id.swBluetooth);
        nextButton = findViewById(R.id.btnNext);
        permissionOptions = findViewById(R.id.permissionOptions);
        permission5View = findViewById(R.id.permission5);
        okText = findViewById(R.id.txtOk);


        // The keys match those used by isPermissionGranted and the Next button. No listener is
        // attached yet, so these setChecked calls open no settings page.
        SharedPreferences sp = getSharedPreferences("permissionPrefs", MODE_PRIVATE);
        overlaySwitch.setChecked(sp.getBoolean("overlay", false));
        writeSwitch.setChecked(sp.getBoolean("write", false));
        accessSwitch.setChecked(sp.getBoolean("access", false));


        // The Bluetooth row is shown only where BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permission5View.setVisibility(View.VISIBLE);
        } else {
            permission5View.setVisibility(View.GONE);
        }


                // Turning the switch on opens this app's overlay settings page, but only when the
                // grant is missing. Turning it off by hand, outside resyncing, also opens the page
                // so the user can revoke the grant there.
                overlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    boolean granted = Settings.canDrawOverlays(CheckPermission.this);
                    if (!granted) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        // The "package" URI opens this app's own entry rather than the list of all
                        // apps.
                        intent.setData(Uri.fromParts("package",
                                getPackageName(), null));
                        if(!isPermissionGranted("overlay")){
                            startActivity(intent);
                        }

                        // The switch already holds isChecked, so this does not fire the listener again.
                        overlaySwitch.setChecked(isChecked);
                    }
                } else if (!resyncing) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.fromParts("package",
                            getPackageName(), null));
                    startActivity(intent);
                }
            }
        });

        // The intent is built on every check, but it is started only when the write grant is
        // missing. The switch stays on even if the user leaves the page without granting, until
        // onResume puts back the real state.
        writeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {


                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.fromParts("package",
                            getPackageName(), null));
                    // FLAG_ACTIVITY_NEW_TASK starts the settings page as a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if(!isPermissionGranted("write")){
                        startActivity(intent);
                    }


                    // The switch already holds isChecked, so this call changes nothing and does
                    // not run the listener again.
                    writeSwitch.setChecked(isChecked);

                } else if (!resyncing) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.fromParts("package",
                            getPackageName(), null));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
        });


        // The notification policy settings page takes no package URI; it opens the system-wide
        // list of apps.
        accessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {

                    Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if(!isPermissionGranted("access")){
                        startActivity(intent);
                    }


                    accessSwitch.setChecked(isChecked);
                } else if (!resyncing) {
                    // Only the off path catches a failure to start the settings activity. On the
                    // on path, such a failure propagates out of the listener.
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Runs on both check and uncheck, because isChecked is never read. Below API level S the
        // listener does nothing.
        bluetoothSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    String[] permissions =
                            {
                                    Manifest.permission.BLUETOOTH_SCAN,

                                    Manifest.permission.BLUETOOTH_CONNECT

                            };
                    // Code 11 ties this request to the permission result and to
                    // @AfterPermissionGranted methods whose value is 11.
                    int REQUEST_BlUETOOTH_PERMISSION = 11;
                    // When both permissions are already held, the else branch below shows a toast.
                    // This also happens when the user switches the row off.
                    boolean granted = EasyPermissions.hasPermissions(CheckPermission.this, permissions);
                    if (!granted) {
                        CheckPermission activity = CheckPermission.this;
                        // CheckPermission extends AppCompatActivity, so the AppCompat helper is the one built here.
                        PermissionHelper<? extends Activity> helper = PermissionHelper.newInstance(activity);
                        String positiveText = helper.getContext().getString(android.R.string.ok);
                        String negativeText = helper.getContext().getString(android.R.string.cancel);
                        String[] requested = (String[]) permissions.clone();
                        // The same permissions are checked a second time. The branch after this
                        // block is reached only if this check finds them all granted.
                        if (!EasyPermissions.hasPermissions(helper.getContext(), (String[]) requested.clone())) {
                            String[] toRequest = (String[]) requested.clone();
                            boolean showRationale = false;
                            for (String permission : toRequest) {
                                // The helper reports true for a permission the user has denied
                                // before without choosing not to be asked again. One such
                                // permission is enough to show the dialog.
                                if (helper.shouldShowRequestPermissionRationale(permission)) {
                                    showRationale = true;
                                    break;
                                }
                            }
                            // If any permission returns true from
                            // shouldShowRequestPermissionRationale, the rationale dialog is
                            // shown instead of a direct request.
                            if (showRationale) {
                                // The dialog carries the text "message" and the framework's OK and
                                // Cancel labels, with -1 passed as the theme. The method returns
                                // at once and leaves any later request to the dialog.
                                helper.showRequestPermissionRationale("message", positiveText, negativeText, -1, REQUEST_BlUETOOTH_PERMISSION, toRequest);
                                return;
                            }
                            // Shows the system permission prompt for both permissions at once; the
                            // result arrives later through the activity's permission result
                            // callback.
                            helper.directRequestPermissions(REQUEST_BlUETOOTH_PERMISSION, toRequest);
                            return;
                        }

                        // Everything is already granted: report the result and run the annotated methods
                        Object host = helper.getHost();
                        String[] grantedPermissions = (String[]) requested.clone();
                        // Every entry is set to PERMISSION_GRANTED. The split below therefore puts
                        // both permissions in grantedList and leaves deniedList empty.
                        int[] grantResults = new int[grantedPermissions.length];
                        for (int index = 0; index < grantedPermissions.length; index++) {
                            grantResults[index] = PackageManager.PERMISSION_GRANTED;
                        }
                        Object[] receivers = {host};
                        ArrayList<String> grantedList = new ArrayList<>();
                        ArrayList<String> deniedList = new ArrayList<>();
                        for (int index = 0; index < grantedPermissions.length; index++) {
                            String permission = grantedPermissions[index];
                            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                                grantedList.add(permission);
                            } else {
                                deniedList.add(permission);
                            }
                        }
                        for (int index = 0; index < receivers.length; index++) {
                            Object receiver = receivers[index];
                            // The host is notified only if its runtime class implements
                            // EasyPermissions.PermissionCallbacks.
                            if (!grantedList.isEmpty() && receiver instanceof EasyPermissions.PermissionCallbacks) {
                                ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsGranted(REQUEST_BlUETOOTH_PERMISSION, grantedList);
                            }
                            if (!deniedList.isEmpty() && receiver instanceof EasyPermissions.PermissionCallbacks) {
                                ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsDenied(REQUEST_BlUETOOTH_PERMISSION, deniedList);
                            }
                            // Runs the host's @AfterPermissionGranted methods with value 11, but
                            // only when nothing was denied.
                            if (!grantedList.isEmpty() && deniedList.isEmpty()) {
                                Class<?> type = receiver.getClass();
                                boolean generatedSubclass;
                                // AndroidAnnotations generated classes end in "_" and implement
                                // HasViews, and their superclass declares the annotated methods.
                                // Such a class is skipped, and the search starts one level up.
                                if (receiver.getClass().getSimpleName().endsWith("_")) {
                                    try {
                                        generatedSubclass = Class.forName("org.androidannotations.api.view.HasViews")
                                                .isInstance(receiver);
                                    } catch (ClassNotFoundException e) {
                                        // Without the AndroidAnnotations library on the classpath,
                                        // the receiver is treated as an ordinary class.
                                        generatedSubclass = false;
                                    }
                                } else {
                                    generatedSubclass = false;
                                }
                                if (generatedSubclass) {
                                    type = type.getSuperclass();
                                }
                                // Walks up to and including Object, so annotated methods declared
                                // in any superclass run as well, each on the same receiver.
                                while (type != null) {
                                    for (Method method : type.getDeclaredMethods()) {
                                        AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                                        if (annotation != null && annotation.value() == REQUEST_BlUETOOTH_PERMISSION) {
                                            // A matching method that takes parameters throws
                                            // RuntimeException, which stops the whole walk and
                                            // leaves the listener.
                                            if (method.getParameterTypes().length > 0) {
                                                throw new RuntimeException("Cannot execute method " + method.getName()
                                                        + " because it is non-void method and/or has input parameters.");
                                            }
                                            String message = "runDefaultMethod:InvocationTargetException";
                                            ReflectiveOperationException error;
                                            try {
                                                // setAccessible lets private annotated methods be
                                                // invoked by reflection.
                                                if (!method.isAccessible()) {
                                                    method.setAccessible(true);
                                                }
                                                method.invoke(receiver);
                                                // After a successful invoke, continue skips the
                                                // logging below and moves on to the next declared
                                                // method.
                                                continue;
                                            } catch (IllegalAccessException e) {
                                                error = e;
                                                message = "runDefaultMethod:IllegalAccessException";
                                            } catch (InvocationTargetException e) {
                                                error = e;
                                            }
                                            // A failed invoke is logged under the tag
                                            // "EasyPermissions", and the search carries on.
                                            Log.e("EasyPermissions", message, error);
                                        }
                                    }
                                    type = type.getSuperclass();
                                }
                            }
                        }
                    }
                    else {
                        Toast.makeText(CheckPermission.this,"Bluetooth permission is already given",Toast.LENGTH_SHORT).show();
                    }


                }


            }
        });


        // Saves true for each grant held at the moment of the click, then decides whether to move
        // on. A false value is never written, so an entry already saved as true stays true.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                boolean canWriteSettings = Settings.System.canWrite(getApplicationContext());

                SharedPreferences sharedPreferences = CheckPermission.this.getSharedPreferences("permissionPrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();


                if (notificationManager.isNotificationPolicyAccessGranted()) {
                    editor.putBoolean("access", true);
                    // apply writes in the background. Each later apply on the same editor writes
                    // the edits made so far.
                    editor.apply();

                }
                if (canWriteSettings) {
                    editor.putBoolean("write", true);
                    editor.apply();
                }

                if (Settings.canDrawOverlays(CheckPermission.this)) {
                    editor.putBoolean("overlay", true);
                    editor.apply();
                }


                // On API level S and above, Bluetooth is also required. For example, on API level
                // 33 with overlay, write and policy access granted but BLUETOOTH_CONNECT denied,
                // allGranted is false and the toast is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    String[] permissions =
                            {
                                    Manifest.permission.BLUETOOTH_SCAN,

                                    Manifest.permission.BLUETOOTH_CONNECT

                            };

                    if (notificationManager.isNotificationPolicyAccessGranted() && canWriteSettings && Settings.canDrawOverlays(CheckPermission.this) && EasyPermissions.hasPermissions(CheckPermission.this, permissions)) {
                        allGranted = true;
                    } else {
                        allGranted = false;
                    }
                } else if (notificationManager.isNotificationPolicyAccessGranted() && canWriteSettings && Settings.canDrawOverlays(CheckPermission.this)) {
                    allGranted = true;
                } else {
                    allGranted = false;
                }

                if (allGranted) {
                    // This activity is not finished, so it stays on the back stack below
                    // MainActivity.
                    Intent i = new Intent(CheckPermission.this, MainActivity.class);

                    startActivity(i);
                } else {
                    Toast.makeText(CheckPermission.this, "Please give required permissions", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Runs again each time the user comes back from a settings page, and updates the switches from
     * live checks.
     */
    @Override
    public void onResume() {
        super.onResume();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        boolean canWriteSettings = Settings.System.canWrite(getApplicationContext());

        // Listeners are attached by now, so each change runs them; a switch going from on to off
        // opens no settings page here. The Bluetooth switch is not refreshed.
        resyncing = true;
        // A switch that goes from off to on runs its listener's on branch. That branch finds the
        // grant present and opens nothing.
        accessSwitch.setChecked(notificationManager.isNotificationPolicyAccessGranted());
        writeSwitch.setChecked(canWriteSettings);
        overlaySwitch.setChecked(Settings.canDrawOverlays(this));
        // Cleared so that later taps by the user reach the settings pages again.
        resyncing = false;
    }
}
