/*
 * Runs a floating assistive button as a foreground service. A small popup view is added to the
 * window manager as an overlay, and a tap swaps it for a full-height main panel. That panel holds
 * a nine-slot action grid, a settings grid, a favorite-apps grid, a volume panel and a brightness
 * panel. Slot contents live in shared preferences under keys such as action1, setting3 and app7.
 * refreshPanelState reads those keys into labels, and applyActionIcon turns each action name into
 * an icon with an on/off tint. Grid taps go through runSlotAction and popup gestures through
 * performAction, and both reach the same helpers for accessibility broadcasts, radios, the
 * flashlight and settings screens.
 */
package com.zentelin.assistivetouch.myServices;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zentelin.assistivetouch.ui.activities.AppDrawer;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.media.control.MediaSessionMonitor;
import app.media.control.OverlayParamsFactory;
import app.media.control.PrefsHolder;
import app.media.control.GestureTouchListener;
import app.media.control.AccessibilityHelper;
import app.panel.handlers.AccessibilitySettingsClickListener;
import app.panel.handlers.ShowPanelClickListener;
import app.panel.handlers.SettingsClickListener;
import app.panel.handlers.ShowMainPanelListener;
import app.panel.handlers.AutoBrightnessCheckListener;
import app.panel.handlers.ShowHomePanelListener;
import app.panel.handlers.ShowDefaultPanelListener;

import java.lang.reflect.Method;

/**
 * Most fields are public and mutable, and the handler objects created in buildPopupViews are each
 * given this service instance. The static fields keep their values for as long as the process
 * lives, even if the service itself is destroyed and created again.
 */
public class TEMP_SERVICE extends Service {

    /**
     * The small draggable button inflated from popup_layout. It is attached in onCreate, and again
     * whenever the main panel is closed by one of the removeView/addView swaps.
     */
    public View popupView;
    /**
     * Obtained in buildPopupViews, so it is null until that method runs. Every overlay add, remove
     * and layout update goes through it, and removing a view that is not attached makes it throw.
     */
    public WindowManager windowManager;
    /**
     * Root of assistive_main_layout, attached only while the panel is open. It contains the five
     * panel sections and the accessibility dialog. The visibility switches below show one section
     * and set the others to GONE.
     */
    public View mainPanelView;

    // Panels
    public View assistivePanel1BG;
    /**
     * Settings grid. It is shown by the Settings entry and by any slot whose stored value is
     * missing or equals "Settings", because runSlotAction reads the key with "Settings" as its
     * default.
     */
    public View assistivePanel2BG;


    /**
     * Favorites grid, filled by loadAppShortcut from the app1 to app9 keys; slot 5 acts as a
     * navigation button instead of an app.
     */
    public View assistiveFavAppsBG;
    /**
     * Volume section holding the four stream seek bars; shown by the "Volume" action and left
     * through vBack1.
     */
    public View assistiveVolumeBG;
    /**
     * Brightness and screen timeout section; shown by the "Brightness" action and left through
     * vBack.
     */
    public View assistiveBrightnessBG;

    /**
     * Popup position recorded on ACTION_DOWN. Each ACTION_MOVE adds the finger's travel since the
     * down event to these two values, so the button follows the finger without jumping.
     */
    public int startOffsetX, startOffsetY;
    /**
     * Raw screen coordinates of the down event, used as the origin for computing drag deltas.
     */
    public float touchDownX, touchDownY;

    // grid items IDs
    public ImageView imgAction1, imgAction2, imgAction3, imgAction4, imgAction5, imgAction6, imgAction7, imgAction8, imgAction9;
    /**
     * Labels paired by number with imgAction1 to imgAction9. refreshPanelState writes each slot's
     * stored action name into its label, and applyActionIcon blanks the label when the name is
     * "None".
     */
    public TextView txtAction1, txtAction2, txtAction3, txtAction4, txtAction5, txtAction6, txtAction7, txtAction8, txtAction9;


    // grid Items for Settings Panel2
    public ImageView imgSetting1, imgSetting2, imgSetting3, imgSetting4, imgSetting5, imgSetting6, imgSetting7, imgSetting8, imgSetting9;
    /**
     * There is no txtSetting5 field. Slot 5 of the settings grid is the back button wired in
     * buildPopupViews, and its label is never refreshed from preferences.
     */
    public TextView txtSetting1, txtSetting2, txtSetting3, txtSetting4, txtSetting6, txtSetting7, txtSetting8, txtSetting9;


    // grid Items for Fav Apps Panel
    public ImageView imgApp1, imgApp2, imgApp3, imgApp4, imgApp5, imgApp6, imgApp7, imgApp8, imgApp9;
    /**
     * As with the settings grid, slot 5 has no field here, because imgApp5 is wired to
     * ShowDefaultPanelListener instead of holding an app.
     */
    public TextView txtApp1, txtApp2, txtApp3, txtApp4, txtApp6, txtApp7, txtApp8, txtApp9;

    // Volume Bars
    public AudioManager aManager;
    /**
     * Each bar's maximum is taken from its stream's maximum volume, and each progress change is
     * written straight back to that stream.
     */
    public SeekBar volRing, volMedia, volAlarm, volCall;
    /**
     * Back control of the volume section, handled by ShowMainPanelListener.
     */
    public View vBack1;

    // Common
    public View tvDecline, tvOk, accessibilityDialog;

    /**
     * Builds the popup's WindowManager.LayoutParams: createParams for the first attach, and
     * createParamsAtY for re-attaching at a given vertical position.
     */
    public OverlayParamsFactory layoutHelper;

    // Brightness Tools
    public SeekBar vBrightness, vScreenTimeOut;
    /**
     * Shows the chosen timeout as text such as "30s" or "10m". It is updated both by
     * refreshPanelState and by the timeout bar's listener.
     */
    public TextView tvCurrentTimeOut;
    /**
     * Checked when SCREEN_BRIGHTNESS_MODE is automatic. Changes are handled by
     * AutoBrightnessCheckListener.
     */
    public CheckBox brightnessCheckBox;

    /**
     * Back control of the brightness section, handled by ShowHomePanelListener.
     */
    public ImageView vBack;

    /**
     * Live layout params of the popup. The drag handler changes x and y in place and passes the
     * object to updateViewLayout, and several paths re-attach the popup with it, so it carries the
     * last dragged position. Other paths rebuild fresh params from the stored "paramsY" value
     * instead.
     */
    public WindowManager.LayoutParams expandablePopupParameters;

    /**
     * Exposes prefs for reading and editor for writing. The writes in this class end with apply,
     * which commits to disk asynchronously while updating the in-memory values at once.
     */
    public PrefsHolder preferenceHelper;
    /**
     * Step of the "Sound" cycle, with values 1, 2 and 3. It is static, so it is shared by all
     * instances and is not read back from the actual stream volumes.
     */
    public static int volumeCycleState = 1;

    /**
     * Shared by panel 1, panel 2 and the favorites grid. It is created in buildPopupViews and
     * recolored from "assistivePanelColor" on every refresh.
     */
    public GradientDrawable panelBackground;
    /**
     * Separate drawable for the brightness section, with the same color and corner radii as
     * panelBackground.
     */
    public GradientDrawable brightnessBackground;
    /**
     * Separate drawable for the volume section, with the same color and corner radii as
     * panelBackground.
     */
    public GradientDrawable volumeBackground;

    /**
     * Reflects only the toggles made through toggleFlashlight; it is never read back from the
     * camera service. Being static, it keeps its value across service instances within one
     * process.
     */
    public static boolean flashlightOn = false;
    /**
     * Fetched again on each toggle rather than once in onCreate.
     */
    public CameraManager cameramanager;

    // 2 while the popup is being dragged, 11 after a long press
    public static int touchState = 0;

    /**
     * Opens the app stored under the slot key appId. When the slot holds "None", which is also the
     * result for an absent key, it opens AppDrawer so the user can pick an app. Both branches
     * close the main panel and re-attach the popup at the stored "paramsY" (default 100) before
     * starting the activity. The main panel must therefore be attached when this is called.
     */
    public static void launchFavoriteApp(TEMP_SERVICE service, String appId) {

        SharedPreferences prefs = service.preferenceHelper.prefs;
        if (prefs.getString(appId, "None").equals("None")) {
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
            // context, not from an activity.
            Intent intent = new Intent(service.getApplicationContext(), AppDrawer.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only this path sets "appclick", so the AppDrawer fills the slot instead of launching.
            service.preferenceHelper.editor.putBoolean("appclick", true).apply();
            service.windowManager.removeView(service.mainPanelView);
            // The popup is re-attached with fresh params built at the stored "paramsY", not with
            // the live drag params.
            service.windowManager.addView(service.popupView, service.layoutHelper.createParamsAtY(service.getApplicationContext(), prefs.getInt("paramsY", 100)));

            service.getApplicationContext().startActivity(intent);
        } else {

            PackageManager packageManager = service.getPackageManager();


            Intent launchIntent = null;
            try {
                // getLaunchIntentForPackage returns null when the package has no launcher entry or
                // is not installed. The null is turned into NameNotFoundException so both cases
                // share the log path below. Because the throw happens before removeView, the main
                // panel stays open in that case.
                launchIntent = packageManager.getLaunchIntentForPackage(prefs.getString(appId, "None"));
                if (launchIntent == null)
                    throw new PackageManager.NameNotFoundException();
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                // The windows are swapped before startActivity, so the panel is already closed
                // when the other app comes to the front.
                service.windowManager.removeView(service.mainPanelView);
                service.windowManager.addView(service.popupView, service.layoutHelper.createParamsAtY(service.getApplicationContext(), prefs.getInt("paramsY", 100)));
                service.startActivity(launchIntent);

            } catch (PackageManager.NameNotFoundException e) {
                Log.e("package", "package not found");
            }

        }

    }


    /**
     * Sends action as a local broadcast when the accessibility service is enabled. Otherwise
     * it opens the system accessibility settings so the user can enable it. The action string must
     * match what the receiver registers for.
     */
    public void dispatchAccessibilityAction(String action) {

        if (!isAccessibilityOn(getApplicationContext())) {
            // Open up Accessibility Settings
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // LocalBroadcastManager delivers only to receivers registered in this same process, so
            // the accessibility service must register for these action strings locally.
            LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());


            Intent intent = new Intent(action);
            mLocalBroadcastManager.sendBroadcast(intent);

        }


    }

    /**
     * Opens the airplane-mode screen and tints the icon. icon may be null; performAction
     * passes null because it has no icon to update.
     */
    public void openAirplaneSettings(ImageView icon) {

        // FLAG_ACTIVITY_NEW_TASK lets a service start the settings screen.
        Intent intent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // The tint is read right after the settings screen is started, before the user can change
        // anything. It therefore shows the airplane state as it was when the tap happened. For
        // example, with airplane mode off, the icon turns gray.
        if (isAirplaneModeOn(this) && icon != null) {
            icon.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (icon != null) {
            icon.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);

        }


    }

    /**
     * Flips the adapter according to its current isEnabled state. The tint and the toast show the
     * requested state at once, because enable and disable return before the radio has finished
     * changing. icon may be null, as when performAction calls this.
     */
    @SuppressLint("MissingPermission")
    public void toggleBluetooth(ImageView icon) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter.isEnabled()) {
            // BT is ON, time to turn it OFF
            mBluetoothAdapter.disable();

            if (icon != null)
                icon.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);

            Toast.makeText(getApplicationContext(), "Bluetooth disabled", Toast.LENGTH_SHORT).show();
        } else {

            mBluetoothAdapter.enable();
            if (icon != null)
                icon.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

            Toast.makeText(getApplicationContext(), "Bluetooth Enabled", Toast.LENGTH_SHORT).show();

        }
    }

    static boolean isAirplaneModeOn(Context context) {

        // An absent setting reads as 0, which counts as off. Any nonzero value counts as on.
        return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

    }

    // Whether GlobalActionBarService is enabled as an accessibility service
    private static boolean isAccessibilityOn(Context mContext) {
        // Builds the "package/fully.qualified.ClassName" form in which the system lists enabled
        // accessibility services.
        String service = mContext.getPackageName() + "/" + GlobalActionBarService.class.getCanonicalName();
        int accessibilityEnabled = 0;
        try {
            // If the master setting is missing, accessibilityEnabled stays 0 and the method
            // returns false without reading the list.
            accessibilityEnabled = Settings.Secure.getInt(mContext.getApplicationContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException ignored) {
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        if (accessibilityEnabled == 1) {
            // The enabled list is one colon-separated string. For example,
            // "a/a.X:b/b.GlobalActionBarService" splits into two entries, and each entry is
            // compared with the component name, ignoring case.
            String settingValue = Settings.Secure.getString(mContext.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                splitter.setString(settingValue);
                while (splitter.hasNext()) {
                    if (splitter.next().equalsIgnoreCase(service))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * The order matters. layoutHelper and aManager must exist before buildPopupViews, which calls
     * createParams and reads the stream maxima. preferenceHelper must also come first, because
     * buildPopupViews reads preferences right away. Every failure is only printed, so a failed
     * setup leaves the service running without a visible button.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            layoutHelper = new OverlayParamsFactory();


            aManager = (AudioManager) getSystemService(AUDIO_SERVICE);

            // From Android 8 a foreground notification needs a channel, which
            // startForegroundNotification creates. Older versions get a bare Notification with id
            // 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundNotification();

            } else
                startForeground(1, new Notification());

            preferenceHelper = new PrefsHolder(getApplicationContext());


            buildPopupViews();
            try {

                // Moves the popup 490 pixels right of the position returned by createParams before
                // the first attach. The drag handler uses the same 490 magnitude when it sets the
                // start offset.
                expandablePopupParameters.x = expandablePopupParameters.x + 490;

                // If addView throws, for example without overlay permission, the status key below
                // is never written to true.
                windowManager.addView(popupView, expandablePopupParameters);
                // Written only once the button is shown. onDestroy writes false to the same key.
                preferenceHelper.editor.putBoolean("assistiveServiceStatus", true);
                preferenceHelper.editor.apply();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts AppDrawer without swapping windows and without setting "appclick". Callers that want
     * the panel closed must remove it themselves, as the "App Drawer" slot action does.
     */
    public void openAppDrawer() {
        Intent intent = new Intent(getApplicationContext(), AppDrawer.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);

    }

    /**
     * Switches the torch on the first camera id in the list, choosing the direction from
     * flashlightOn. For example, with flashlightOn false, the first tap turns the torch on and
     * sets the flag, and the next tap turns it off. A CameraAccessException is only printed, and
     * it leaves the flag unchanged.
     */
    public void toggleFlashlight() {
        try {
            cameramanager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

            if (!flashlightOn) {
                // switch ON the torch
                try {
                    String cameraId = cameramanager.getCameraIdList()[0];
                    cameramanager.setTorchMode(cameraId, true);   //Turn ON
                    flashlightOn = true;
                    Toast.makeText(getApplicationContext(), "Flashlight is turned ON", Toast.LENGTH_SHORT).show();
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            } else {

                // switch OFF the torch
                String cameraId = cameramanager.getCameraIdList()[0];
                cameramanager.setTorchMode(cameraId, false);
                flashlightOn = false;
                Toast.makeText(getApplicationContext(), "Flashlight is turned OFF", Toast.LENGTH_SHORT).show();

            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }


    }

    /**
     * Calls the hidden getMobileDataEnabled through reflection on the runtime class of the
     * ConnectivityManager. Any failure, such as the method being absent, access being refused or
     * the result being null, is swallowed and yields false. Callers then tint the data icon gray.
     */
    public final boolean getMobileDataEnabled() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobileDataEnabled = false; // Assume disabled
        try {
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean) method.invoke(cm);
        } catch (Exception e) {
            // Some problem accessing the private API
        }
        return mobileDataEnabled;
    }

    /**
     * "None" shows the ic_none placeholder with an empty label. An installed package shows its
     * icon and label. An unknown package only logs the exception and leaves both views as they
     * were.
     */
    public final void loadAppShortcut(ImageView imgApp, TextView txtApp, String packageName) {
        if (!packageName.equals("None")) {


            PackageManager packageManager = getPackageManager();

            Drawable icon = null;
            String appName = null;
            try {
                icon = packageManager.getApplicationIcon(packageName);

                // GET_META_DATA is not needed for the label; the ApplicationInfo is only passed to
                // getApplicationLabel.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                appName = packageManager.getApplicationLabel(applicationInfo).toString();

                imgApp.setImageDrawable(icon);
                txtApp.setText(appName);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            imgApp.setImageResource(R.drawable.ic_none);
            txtApp.setText("");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Detaches the popup or the main panel, whichever is attached (has a parent), and records that
     * the service stopped. This mirrors the write in onCreate.
     */
    @Override
    public void onDestroy() {
        if (popupView.getParent() != null) windowManager.removeView(popupView);
        if (mainPanelView.getParent() != null) windowManager.removeView(mainPanelView);
        preferenceHelper.editor.putBoolean("assistiveServiceStatus", false);
        preferenceHelper.editor.apply();


        super.onDestroy();

    }

    /**
     * Runs the action stored under typeKey for a tapped grid slot; icon is that slot's image,
     * retinted by the toggle actions. The key is read first with default "Settings", so a missing
     * key or the value "Settings" opens the settings grid. Otherwise the value is read again with
     * default "None" and matched by exact string, including any embedded newline. An unlisted
     * value, "None" included, does nothing.
     */
    public final void runSlotAction(String typeKey, ImageView icon) {
        if (!preferenceHelper.prefs.getString(typeKey, "Settings").equals("Settings")) {

            String actionName = preferenceHelper.prefs.getString(typeKey, "None");

            switch (actionName) {
                case "Back":
                    // When accessibility is off, the in-panel dialog replaces the grid the tap
                    // came from. Keys containing "setting" hide panel 2 and all others hide panel
                    // 1, so "setting7" hides panel 2 and "action3" hides panel 1. The same
                    // fallback repeats for each accessibility action below.
                    if (isAccessibilityOn(getApplicationContext()))
                        dispatchAccessibilityAction("ACTION_BACK");
                    else {
                        if (typeKey.contains("setting"))
                            assistivePanel2BG.setVisibility(View.GONE);
                        else assistivePanel1BG.setVisibility(View.GONE);
                        accessibilityDialog.setVisibility(View.VISIBLE);
                    }

                    break;
                case "Recent":
                    if (isAccessibilityOn(getApplicationContext()))

                        dispatchAccessibilityAction("ACTION_RECENT");
                    else {
                        if (typeKey.contains("setting"))
                            assistivePanel2BG.setVisibility(View.GONE);
                        else assistivePanel1BG.setVisibility(View.GONE);
                        accessibilityDialog.setVisibility(View.VISIBLE);
                    }

                    break;
                case "Home":
                    if (isAccessibilityOn(getApplicationContext()))

                        dispatchAccessibilityAction("ACTION_HOME");
                    else {
                        if (typeKey.contains("setting"))
                            assistivePanel2BG.setVisibility(View.GONE);
                        else assistivePanel1BG.setVisibility(View.GONE);
                        accessibilityDialog.setVisibility(View.VISIBLE);
                    }

                    break;

                case "Notification":
                    if (isAccessibilityOn(getApplicationContext()))

                        dispatchAccessibilityAction("ACTION_NOTIFICATION");
                    else {
                        if (typeKey.contains("setting"))
                            assistivePanel2BG.setVisibility(View.GONE);
                        else assistivePanel1BG.setVisibility(View.GONE);
                        accessibilityDialog.setVisibility(View.VISIBLE);
                    }

                    break;

                case "Lock":
                    if (isAccessibilityOn(getApplicationContext()))

                        dispatchAccessibilityAction("ACTION_LOCK");
                    else {
                        if (typeKey.contains("setting"))
                            assistivePanel2BG.setVisibility(View.GONE);
                        else assistivePanel1BG.setVisibility(View.GONE);
                        accessibilityDialog.setVisibility(View.VISIBLE);
                    }

                    break;

                case "Power":
                    if (isAccessibilityOn(getApplicationContext()))

                        dispatchAccessibilityAction("ACTION_POWER");
                    else {
                        if (typeKey.contains("setting"))
                            assistivePanel2BG.setVisibility(View.GONE);
                        else assistivePanel1BG.setVisibility(View.GONE);
                        accessibilityDialog.setVisibility(View.VISIBLE);
                    }

                    break;

                case "Screenshot":
                    if (isAccessibilityOn(getApplicationContext()))
                        dispatchAccessibilityAction("ACTION_SCREENSHOT");
                    else {
                        if (typeKey.contains("setting"))
                            assistivePanel2BG.setVisibility(View.GONE);
                        else assistivePanel1BG.setVisibility(View.GONE);
                        accessibilityDialog.setVisibility(View.VISIBLE);
                    }

                    break;
                case "Wifi":
                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                    if (wifiManager.isWifiEnabled()) {
                        // On Android 10 and later, the code closes the main panel, re-attaches the
                        // popup with its live drag params and opens the system Wi-Fi panel. The
                        // slot icon is not retinted on this path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            windowManager.removeView(mainPanelView);
                            windowManager.addView(popupView, expandablePopupParameters);
                            Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        } else {
                            // Only this pre-29 path changes the radio. The icon tint and toast
                            // follow the requested state.
                            wifiManager.setWifiEnabled(false);
                            icon.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);
                            Toast.makeText(getApplicationContext(), "Wifi disabled", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Same as the enabled branch on Android 10 and later, except that the
                        // intent is built before the windows are swapped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                            Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            windowManager.removeView(mainPanelView);
                            windowManager.addView(popupView, expandablePopupParameters);
                            startActivity(intent);

                        } else {
                            wifiManager.setWifiEnabled(true);
                            icon.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                            Toast.makeText(getApplicationContext(), "Wifi Enabled", Toast.LENGTH_SHORT).show();
                        }
                    }


                    break;

                case "Flashlight":
                    toggleFlashlight();
                    break;
                // Closes the panel before opening the drawer, because openAppDrawer does not touch
                // the windows itself.
                case "App Drawer":
                    windowManager.removeView(mainPanelView);
                    windowManager.addView(popupView, layoutHelper.createParamsAtY(getApplicationContext(), preferenceHelper.prefs.getInt("paramsY", 100)));

                    openAppDrawer();
                    break;
                case "Auto\nRotate":
                    // Changing ACCELEROMETER_ROTATION needs the WRITE_SETTINGS grant. Without it,
                    // the code opens the grant screen and leaves rotation and the icon as they
                    // are.
                    if (Settings.System.canWrite(getApplicationContext())) {
                        // A value of 1 means rotation follows the sensor. The tap flips it, so 1
                        // becomes 0 with a gray icon, and 0 becomes 1 with a white icon.
                        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                            Toast.makeText(getApplicationContext(), "Rotation OFF", Toast.LENGTH_SHORT).show();

                            Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                            icon.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);

                        } else {
                            Toast.makeText(getApplicationContext(), "Rotation ON", Toast.LENGTH_SHORT).show();

                            Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                            icon.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

                        }


                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);

                    }


                    break;
                // Closes the panel first so the settings screen is not covered by the overlay.
                // Then openAirplaneSettings tints this slot's icon.
                case "Airplane":
                    windowManager.removeView(mainPanelView);
                    windowManager.addView(popupView, layoutHelper.createParamsAtY(getApplicationContext(), preferenceHelper.prefs.getInt("paramsY", 100)));
                    openAirplaneSettings(icon);
                    break;

                case "Bluetooth":

                    // The icon is passed in, so the slot tints white or gray at once to match the
                    // requested state.
                    toggleBluetooth(icon);

                    break;

                // Raises the media stream by one step and stops at the stream's maximum. For
                // example, with maximum 15, at index 14 a tap sets 15, and at 15 a tap does
                // nothing. The 0 flag shows no system volume UI.
                case "Volume Up":
                    if (aManager.getStreamVolume(AudioManager.STREAM_MUSIC) < aManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                        aManager.setStreamVolume(AudioManager.STREAM_MUSIC, aManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1, 0);

                    }


                    break;

                // Lowers the media stream by one step only while it is above 2, so 2 is the lowest
                // index reached this way. For example, at index 3 a tap sets 2, and at index 2 a
                // tap does nothing. The 0 flag shows no system volume UI.
                case "Volume\nDown":
                    if (aManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 2) {
                        aManager.setStreamVolume(AudioManager.STREAM_MUSIC, aManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1, 0);

                    }


                    break;

                // Shows only the volume section and also hides the accessibility dialog in case a
                // previous fallback left it visible.
                case "Volume":
                    assistivePanel1BG.setVisibility(View.GONE);
                    assistiveFavAppsBG.setVisibility(View.GONE);
                    assistiveBrightnessBG.setVisibility(View.GONE);
                    accessibilityDialog.setVisibility(View.GONE);
                    assistiveVolumeBG.setVisibility(View.VISIBLE);
                    assistivePanel2BG.setVisibility(View.GONE);
                    break;

                case "Sound":
                    // Cycles ring and notification volume: mute, mid, mute

                    if (volumeCycleState == 1) {
                        // The cycle begins at state 1 when the process starts. From there, four
                        // taps set ring and notification to 0, then 9, then 0, then 0 again. This
                        // is because both state 1 and state 3 mute, and only state 2 raises the
                        // volume.
                        aManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
                        aManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
                        volumeCycleState = 2;
                    } else if (volumeCycleState == 2) {
                        // mid
                        aManager.setStreamVolume(AudioManager.STREAM_RING, 9, 0);
                        aManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 9, 0);
                        volumeCycleState = 3;

                    } else {
                        aManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
                        aManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);

                        volumeCycleState = 1;
                    }

                    break;
                // Shows only the brightness section; the bar values were loaded by the refresh
                // that ran when the panel opened.
                case "Brightness":
                    assistivePanel1BG.setVisibility(View.GONE);
                    assistiveFavAppsBG.setVisibility(View.GONE);
                    assistiveBrightnessBG.setVisibility(View.VISIBLE);
                    assistiveVolumeBG.setVisibility(View.GONE);
                    accessibilityDialog.setVisibility(View.GONE);
                    assistivePanel2BG.setVisibility(View.GONE);
                    break;

                // Shows only the favorites grid; its icons were loaded by loadAppShortcut during
                // the last refresh.
                case "Favorites":
                    assistivePanel1BG.setVisibility(View.GONE);
                    assistiveFavAppsBG.setVisibility(View.VISIBLE);
                    assistiveBrightnessBG.setVisibility(View.GONE);
                    assistiveVolumeBG.setVisibility(View.GONE);
                    accessibilityDialog.setVisibility(View.GONE);
                    assistivePanel2BG.setVisibility(View.GONE);
                    break;

                // Closes the panel and opens the location settings. The slot icon is not retinted;
                // applyActionIcon checks the GPS provider again on the next refresh.
                case "Location":
                    windowManager.removeView(mainPanelView);
                    windowManager.addView(popupView, layoutHelper.createParamsAtY(getApplicationContext(), preferenceHelper.prefs.getInt("paramsY", 100)));

                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                    break;
                // Opens the data roaming settings screen, then swaps the windows, and finally
                // tints the icon from the reflective read. The tint therefore shows the data state
                // as it was before the user acts on the screen.
                case "Data":
                    Intent intent1 = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent1);
                    windowManager.removeView(mainPanelView);
                    windowManager.addView(popupView, expandablePopupParameters);
                    if (getMobileDataEnabled())
                        icon.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                    else
                        icon.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);

                    break;

                case "Settings":
                    assistivePanel1BG.setVisibility(View.GONE);
                    assistiveFavAppsBG.setVisibility(View.GONE);
                    assistiveBrightnessBG.setVisibility(View.GONE);
                    assistiveVolumeBG.setVisibility(View.GONE);
                    accessibilityDialog.setVisibility(View.GONE);

                    assistivePanel2BG.setVisibility(View.VISIBLE);
                    break;
                default:


            }


        } else {
            // A missing key or the value "Settings" ends up here. This shows the settings grid and
            // hides every other section, including the accessibility dialog.
            assistivePanel1BG.setVisibility(View.GONE);
            assistiveFavAppsBG.setVisibility(View.GONE);
            assistiveBrightnessBG.setVisibility(View.GONE);
            assistiveVolumeBG.setVisibility(View.GONE);
            accessibilityDialog.setVisibility(View.GONE);

            assistivePanel2BG.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the popup gesture action (single, double or long press). An unknown value, "None"
     * included, matches no case and does nothing. The whole switch is wrapped so a failed window
     * operation only logs.
     */
    public final void performAction(String action) {
        try {

            switch (action) {
                case "open": {
                    // The popup is removed first. If it is not attached, for example because the
                    // panel is already open, removeView throws, the outer catch logs the error,
                    // and the main panel is not added a second time.
                    windowManager.removeView(popupView);
                    // TYPE_APPLICATION_OVERLAY is required for overlays from Android 8; earlier
                    // versions use TYPE_PHONE.
                    int layoutType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE;
                    // Full-height overlay window for the main panel
                    windowManager.addView(mainPanelView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT, layoutType,
                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                                    | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT));
                    break;
                }
                case "Hide button":
                    // Only hides the view. The window stays attached, so the notification's Show
                    // action can make it visible again through onStartCommand.
                    popupView.setVisibility(View.GONE);
                    break;
                case "Notification":
                    // When accessibility is off, a gesture shows the AccessibilityHelper popup
                    // anchored on the button instead of opening settings. The same pattern repeats
                    // for Recent, Screenshot, Back and Home.
                    if (!isAccessibilityOn(getApplicationContext()))
                        new AccessibilityHelper(getApplicationContext()).showPopup(popupView);
                    else dispatchAccessibilityAction("ACTION_NOTIFICATION");
                    break;

                case "Recent":
                    if (!isAccessibilityOn(getApplicationContext()))
                        new AccessibilityHelper(getApplicationContext()).showPopup(popupView);
                    else dispatchAccessibilityAction("ACTION_RECENT");
                    break;
                case "Screenshot":
                    if (!isAccessibilityOn(getApplicationContext()))
                        new AccessibilityHelper(getApplicationContext()).showPopup(popupView);
                    else dispatchAccessibilityAction("ACTION_SCREENSHOT");
                    break;
                // Unlike the other navigation actions, this one calls dispatchAccessibilityAction
                // unchecked. When accessibility is off, that call opens the accessibility settings
                // instead of showing the AccessibilityHelper popup.
                case "Lock":
                    dispatchAccessibilityAction("ACTION_LOCK");
                    break;

                case "Back":
                    if (!isAccessibilityOn(getApplicationContext()))
                        new AccessibilityHelper(getApplicationContext()).showPopup(popupView);
                    else dispatchAccessibilityAction("ACTION_BACK");
                    break;


                case "Airplane":
                    openAirplaneSettings(null);
                    break;

                case "Bluetooth":

                    toggleBluetooth(null);
                    break;


                // Opens the camera's capture screen with no output extra. NEW_TASK is needed
                // because a service starts it.
                case "Camera":
                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intentCamera.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intentCamera);
                    break;

                case "Flashlight":
                    toggleFlashlight();

                    break;

                case "Home":
                    if (!isAccessibilityOn(getApplicationContext()))
                        new AccessibilityHelper(getApplicationContext()).showPopup(popupView);
                    else dispatchAccessibilityAction("ACTION_HOME");
                    break;

                case "App Drawer":
                    // The popup stays attached here, because this path never opened the main
                    // panel.
                    openAppDrawer();

                    break;


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every action icon and every settings icon except imgSetting5 to white. In
     * handleSingleTap it runs before refreshPanelState, so the gray tints that applyActionIcon
     * sets for switched-off toggles are the ones that remain.
     */
    public void tintAllIcons() {
        imgAction1.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgAction2.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgAction3.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgAction5.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgAction4.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgAction6.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgAction7.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgAction8.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgAction9.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);


        imgSetting1.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgSetting2.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgSetting3.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgSetting4.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

        imgSetting7.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);

        imgSetting6.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgSetting8.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        imgSetting9.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Loads every slot and every system value into the panel views. Labels are written before
     * icons because applyActionIcon clears the label of a "None" slot. Slot 5 of the action grid
     * defaults to "Settings" and all other slots default to "None". Settings slot 5 and app slot 5
     * are skipped.
     */
    public final void refreshPanelState() {
        // texts
        txtAction1.setText(preferenceHelper.prefs.getString("action1", "None"));
        txtAction2.setText(preferenceHelper.prefs.getString("action2", "None"));
        txtAction3.setText(preferenceHelper.prefs.getString("action3", "None"));
        txtAction4.setText(preferenceHelper.prefs.getString("action4", "None"));
        txtAction5.setText(preferenceHelper.prefs.getString("action5", "Settings"));
        txtAction6.setText(preferenceHelper.prefs.getString("action6", "None"));
        txtAction7.setText(preferenceHelper.prefs.getString("action7", "None"));
        txtAction8.setText(preferenceHelper.prefs.getString("action8", "None"));
        txtAction9.setText(preferenceHelper.prefs.getString("action9", "None"));


        txtSetting1.setText(preferenceHelper.prefs.getString("setting1", "None"));
        txtSetting2.setText(preferenceHelper.prefs.getString("setting2", "None"));
        txtSetting3.setText(preferenceHelper.prefs.getString("setting3", "None"));
        txtSetting4.setText(preferenceHelper.prefs.getString("setting4", "None"));

        txtSetting6.setText(preferenceHelper.prefs.getString("setting6", "None"));
        txtSetting7.setText(preferenceHelper.prefs.getString("setting7", "None"));
        txtSetting8.setText(preferenceHelper.prefs.getString("setting8", "None"));
        txtSetting9.setText(preferenceHelper.prefs.getString("setting9", "None"));

        // icons
        applyActionIcon(imgAction1, preferenceHelper.prefs.getString("action1", "None"), txtAction1);
        applyActionIcon(imgAction2, preferenceHelper.prefs.getString("action2", "None"), txtAction2);
        applyActionIcon(imgAction3, preferenceHelper.prefs.getString("action3", "None"), txtAction3);
        applyActionIcon(imgAction4, preferenceHelper.prefs.getString("action4", "None"), txtAction4);
        applyActionIcon(imgAction5, preferenceHelper.prefs.getString("action5", "Settings"), txtAction5);
        applyActionIcon(imgAction6, preferenceHelper.prefs.getString("action6", "None"), txtAction6);
        applyActionIcon(imgAction7, preferenceHelper.prefs.getString("action7", "None"), txtAction7);
        applyActionIcon(imgAction8, preferenceHelper.prefs.getString("action8", "None"), txtAction8);
        applyActionIcon(imgAction9, preferenceHelper.prefs.getString("action9", "None"), txtAction9);


        applyActionIcon(imgSetting1, preferenceHelper.prefs.getString("setting1", "None"), txtSetting1);
        applyActionIcon(imgSetting2, preferenceHelper.prefs.getString("setting2", "None"), txtSetting2);
        applyActionIcon(imgSetting3, preferenceHelper.prefs.getString("setting3", "None"), txtSetting3);
        applyActionIcon(imgSetting4, preferenceHelper.prefs.getString("setting4", "None"), txtSetting4);

        applyActionIcon(imgSetting6, preferenceHelper.prefs.getString("setting6", "None"), txtSetting6);
        applyActionIcon(imgSetting7, preferenceHelper.prefs.getString("setting7", "None"), txtSetting7);
        applyActionIcon(imgSetting8, preferenceHelper.prefs.getString("setting8", "None"), txtSetting8);
        applyActionIcon(imgSetting9, preferenceHelper.prefs.getString("setting9", "None"), txtSetting9);


        // App slot 5 is skipped because that view serves as a navigation button.
        loadAppShortcut(imgApp1, txtApp1, preferenceHelper.prefs.getString("app1", "None"));
        loadAppShortcut(imgApp2, txtApp2, preferenceHelper.prefs.getString("app2", "None"));
        loadAppShortcut(imgApp3, txtApp3, preferenceHelper.prefs.getString("app3", "None"));
        loadAppShortcut(imgApp4, txtApp4, preferenceHelper.prefs.getString("app4", "None"));
        loadAppShortcut(imgApp6, txtApp6, preferenceHelper.prefs.getString("app6", "None"));
        loadAppShortcut(imgApp7, txtApp7, preferenceHelper.prefs.getString("app7", "None"));
        loadAppShortcut(imgApp8, txtApp8, preferenceHelper.prefs.getString("app8", "None"));
        loadAppShortcut(imgApp9, txtApp9, preferenceHelper.prefs.getString("app9", "None"));


        // Volume levels
        volRing.setProgress(aManager.getStreamVolume(AudioManager.STREAM_RING));
        volMedia.setProgress(aManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volAlarm.setProgress(aManager.getStreamVolume(AudioManager.STREAM_ALARM));
        volCall.setProgress(aManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));


        // Get brightness


        try {
            // If SCREEN_BRIGHTNESS is missing, the exception is printed and the bar keeps its
            // previous progress.
            vBrightness.setProgress(Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Get Screen Timeout
        int timeout = 15000;
        // If the timeout setting is missing, the value stays at 15000 ms, which the switch below
        // shows as position 1, "15s".
        try {
            timeout = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }


        try {
            // Only the automatic mode checks the box. A missing setting leaves the box in its
            // previous state.
            int mode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                brightnessCheckBox.setChecked(true);
            } else {
                brightnessCheckBox.setChecked(false);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }


        // Panel 1, panel 2 and the favorites panel share panelBackground. Brightness and volume
        // have their own. Recoloring panelBackground recolors all three panels that use it.
        panelBackground.setColor(preferenceHelper.prefs.getInt("assistivePanelColor", -16250872));
        // Brightness and volume read the same color key, so all five sections share one color even
        // though they use separate drawables.
        brightnessBackground.setColor(preferenceHelper.prefs.getInt("assistivePanelColor", -16250872));
        volumeBackground.setColor(preferenceHelper.prefs.getInt("assistivePanelColor", -16250872));

        // The drawables are assigned again on every refresh. Since both panels share one drawable,
        // a color change appears on all three sections that use it.
        assistivePanel1BG.setBackground(panelBackground);
        assistivePanel2BG.setBackground(panelBackground);


        assistiveBrightnessBG.setBackground(brightnessBackground);
        assistiveVolumeBG.setBackground(volumeBackground);
        assistiveFavAppsBG.setBackground(panelBackground);

        // set the screen Timeout
        switch (timeout) {
            // Only the six exact timeouts that the bar can write are mapped. Any other value, such
            // as 300000 ms, leaves the bar and label as they were.
            case 15000:
                vScreenTimeOut.setProgress(1);
                tvCurrentTimeOut.setText("15s");
                break;
            case 30000:
                vScreenTimeOut.setProgress(2);
                tvCurrentTimeOut.setText("30s");
                break;
            case 60000:
                vScreenTimeOut.setProgress(3);
                tvCurrentTimeOut.setText("1m");
                break;
            case 120000:
                vScreenTimeOut.setProgress(4);
                tvCurrentTimeOut.setText("2m");
                break;
            case 600000:
                vScreenTimeOut.setProgress(5);
                tvCurrentTimeOut.setText("10m");
                break;
            case 1800000:
                vScreenTimeOut.setProgress(6);
                tvCurrentTimeOut.setText("30m");
                break;

        }


    }

    /**
     * Turns an action name into its drawable. For Airplane, Bluetooth, Wifi, Data, Auto Rotate and
     * Location it also tints the icon white when the feature is on and gray when it is off. The
     * other cases set no color filter, so they keep whatever tint was applied last, usually white
     * from tintAllIcons. Names must match exactly, including embedded newlines. An unlisted name
     * leaves the image unchanged.
     */
    public final void applyActionIcon(ImageView titleImage, String actionSimpleName, TextView actionTextView) {

        switch (actionSimpleName) {
            case "Airplane":
                titleImage.setImageResource(R.drawable.ic_airplane);
                // The icon is reset on every call, so a slot that has been reassigned never keeps
                // its old drawable.
                if (isAirplaneModeOn(this))
                    titleImage.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                else titleImage.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
            case "Bluetooth":
                titleImage.setImageResource(R.drawable.ic_bluetoothb);

                // The state is read fresh on each refresh, so the tint follows changes made
                // outside this panel.
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


                if (mBluetoothAdapter.isEnabled())
                    titleImage.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                else titleImage.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
            case "Screen\nRecording":
                titleImage.setImageResource(R.drawable.ic_screen_recording);
                break;

            case "Wifi":

                titleImage.setImageResource(R.drawable.ic_wifi);

                // The application context is used to fetch WifiManager here and in runSlotAction.
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);


                if (wifiManager.isWifiEnabled())
                    titleImage.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                else titleImage.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
            case "Data":
                titleImage.setImageResource(R.drawable.ic_data);
                // Uses the same reflective read as the Data slot action, so any failure shows
                // gray.
                if (getMobileDataEnabled())
                    titleImage.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                else
                    titleImage.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
            case "Volume":
                titleImage.setImageResource(R.drawable.ic_volume);
                break;

            case "Recent":
                titleImage.setImageResource(R.drawable.ic_recent);
                break;

            case "Clean":
                titleImage.setImageResource(R.drawable.ic_clean);
                break;
            case "Brightness":
                titleImage.setImageResource(R.drawable.ic_brightness);
                break;

            case "Auto\nRotate":

                titleImage.setImageResource(R.drawable.ic_rotate);

                // A missing setting counts as 0, so the icon shows gray.
                boolean isAutoRotate = (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
                if (isAutoRotate)
                    titleImage.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                else titleImage.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);
                break;


            case "Location":
                titleImage.setImageResource(R.drawable.ic_location);

                // Only the GPS provider is checked. With location on but only the network provider
                // enabled, the icon shows gray.
                LocationManager mlocManager = (LocationManager) getSystemService(LOCATION_SERVICE);

                if (mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    titleImage.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                else titleImage.setColorFilter(ContextCompat.getColor(this, R.color.gray), android.graphics.PorterDuff.Mode.SRC_IN);
                break;

            case "Flashlight":
                titleImage.setImageResource(R.drawable.ic_flashlight);
                break;

            case "Lock":
                titleImage.setImageResource(R.drawable.ic_lock);
                break;

            case "Power":
                titleImage.setImageResource(R.drawable.ic_power);
                break;
            case "Volume Up":
                titleImage.setImageResource(R.drawable.ic_volume_up);
                break;

            case "Volume\nDown":
                titleImage.setImageResource(R.drawable.ic_volume_down);
                break;

            case "Sound":
                titleImage.setImageResource(R.drawable.ic_sound);
                break;

            case "Notification":
                titleImage.setImageResource(R.drawable.ic_notification);
                break;
            case "Settings":
                titleImage.setImageResource(R.drawable.ic_settings);
                break;


            case "Screenshot":
                titleImage.setImageResource(R.drawable.ic_screenshot);
                break;


            case "Back":
                titleImage.setImageResource(R.drawable.ic_back);
                break;

            case "Home":
                titleImage.setImageResource(R.drawable.ic_home);
                break;

            // The only case that touches the label: an empty slot gets a transparent image and no
            // text.
            case "None":
                titleImage.setImageResource(R.drawable.transparent_action_bg);
                actionTextView.setText("");
                break;

            case "Favorites":
                titleImage.setImageResource(R.drawable.ic_favorite);
                break;


            case "App Drawer":
                titleImage.setImageResource(R.drawable.ic_drawer);
                break;


            default:

                break;
        }


    }


    /**
     * Builds both overlays and all state tied to them: it inflates the views, creates the
     * backgrounds, gets the window manager, finds every view, sets the seek bar ranges, applies
     * first-launch labels, refreshes and wires every listener. It needs preferenceHelper,
     * layoutHelper and aManager to be set already. It also sets windowManager and
     * expandablePopupParameters, which onCreate uses right after this call.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void buildPopupViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.getApplicationContext());
        popupView = layoutInflater.inflate(R.layout.popup_layout, null);
        panelBackground = new GradientDrawable();
        brightnessBackground = new GradientDrawable();


        volumeBackground = new GradientDrawable();

        // The eight values are x and y radius pairs for the four corners, clockwise from the top
        // left. Here every corner uses 28 pixels on both axes.
        panelBackground.setCornerRadii(new float[]{28, 28, 28, 28, 28, 28, 28, 28});
        brightnessBackground.setCornerRadii(new float[]{28, 28, 28, 28, 28, 28, 28, 28});

        volumeBackground.setCornerRadii(new float[]{28, 28, 28, 28, 28, 28, 28, 28});
        // The initial color comes from "assistivePanelColor"; refreshPanelState applies the same
        // key again each time the panel opens.
        panelBackground.setColor(preferenceHelper.prefs.getInt("assistivePanelColor", -16250872));
        brightnessBackground.setColor(preferenceHelper.prefs.getInt("assistivePanelColor", -16250872));
        volumeBackground.setColor(preferenceHelper.prefs.getInt("assistivePanelColor", -16250872));


        new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }


            @Override
            public boolean onDoubleTap(MotionEvent event) {

                LayoutInflater inflater = (LayoutInflater) assistivePanel1BG.getContext().
                        getSystemService(LAYOUT_INFLATER_SERVICE);

                preferenceHelper.prefs.getBoolean("pinEnable", false);


                return true;
            }


        });


        // Fetched before any listener can run, since they all call it.
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);

        mainPanelView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.assistive_main_layout, null);
        assistivePanel1BG = mainPanelView.findViewById(R.id.AssistivePanel1BG);
        assistivePanel2BG = mainPanelView.findViewById(R.id.AssistivePanel2BG);
        assistiveFavAppsBG = mainPanelView.findViewById(R.id.AssistiveFavAppsBG);
        assistiveVolumeBG = mainPanelView.findViewById(R.id.AssistiveVolumeBG);
        assistiveBrightnessBG = mainPanelView.findViewById(R.id.AssistiveBrightnessBG);
        // Initial popup params; onCreate then shifts x before the first addView.
        expandablePopupParameters = this.layoutHelper.createParams(getApplicationContext());
        this.accessibilityDialog = mainPanelView.findViewById(R.id.accessibilityDialog);
        this.tvOk = mainPanelView.findViewById(R.id.txtOk);
        this.tvDecline = mainPanelView.findViewById(R.id.txtDecline);
        // The dialog's OK and Decline actions go to the handler classes, which each receive this
        // service.
        this.tvOk.setOnClickListener(new AccessibilitySettingsClickListener(this));
        this.tvDecline.setOnClickListener(new ShowPanelClickListener(this));
        imgAction1 = mainPanelView.findViewById(R.id.imgAction1);
        imgAction2 = mainPanelView.findViewById(R.id.imgAction2);
        imgAction3 = mainPanelView.findViewById(R.id.imgAction3);
        imgAction4 = mainPanelView.findViewById(R.id.imgAction4);
        imgAction5 = mainPanelView.findViewById(R.id.imgAction5);
        imgAction6 = mainPanelView.findViewById(R.id.imgAction6);
        imgAction7 = mainPanelView.findViewById(R.id.imgAction7);
        imgAction8 = mainPanelView.findViewById(R.id.imgAction8);
        imgAction9 = mainPanelView.findViewById(R.id.imgAction9);

        // Text
        txtAction1 = mainPanelView.findViewById(R.id.txtAction1);
        txtAction2 = mainPanelView.findViewById(R.id.txtAction2);
        txtAction3 = mainPanelView.findViewById(R.id.txtAction3);
        txtAction4 = mainPanelView.findViewById(R.id.txtAction4);
        txtAction5 = mainPanelView.findViewById(R.id.txtAction5);
        txtAction6 = mainPanelView.findViewById(R.id.txtAction6);
        txtAction7 = mainPanelView.findViewById(R.id.txtAction7);
        txtAction8 = mainPanelView.findViewById(R.id.txtAction8);
        txtAction9 = mainPanelView.findViewById(R.id.txtAction9);


        // Settings Panel
        imgSetting1 = mainPanelView.findViewById(R.id.imgSetting1);
        imgSetting2 = mainPanelView.findViewById(R.id.imgSetting2);
        imgSetting3 = mainPanelView.findViewById(R.id.imgSetting3);
        imgSetting4 = mainPanelView.findViewById(R.id.imgSetting4);
        imgSetting5 = mainPanelView.findViewById(R.id.imgSetting5);
        imgSetting6 = mainPanelView.findViewById(R.id.imgSetting6);
        imgSetting7 = mainPanelView.findViewById(R.id.imgSetting7);
        imgSetting8 = mainPanelView.findViewById(R.id.imgSetting8);
        imgSetting9 = mainPanelView.findViewById(R.id.imgSetting9);
        // Text
        txtSetting1 = mainPanelView.findViewById(R.id.txtSetting1);
        txtSetting2 = mainPanelView.findViewById(R.id.txtSetting2);
        txtSetting3 = mainPanelView.findViewById(R.id.txtSetting3);
        txtSetting4 = mainPanelView.findViewById(R.id.txtSetting4);
        TextView txtSetting5 = mainPanelView.findViewById(R.id.txtSetting5);
        txtSetting6 = mainPanelView.findViewById(R.id.txtSetting6);
        txtSetting7 = mainPanelView.findViewById(R.id.txtSetting7);
        txtSetting8 = mainPanelView.findViewById(R.id.txtSetting8);
        txtSetting9 = mainPanelView.findViewById(R.id.txtSetting9);

        // FavAPPS Panel
        // Image View
        imgApp1 = mainPanelView.findViewById(R.id.imgApp1);
        imgApp2 = mainPanelView.findViewById(R.id.imgApp2);
        imgApp3 = mainPanelView.findViewById(R.id.imgApp3);
        imgApp4 = mainPanelView.findViewById(R.id.imgApp4);
        imgApp5 = mainPanelView.findViewById(R.id.imgApp5);
        imgApp6 = mainPanelView.findViewById(R.id.imgApp6);
        imgApp7 = mainPanelView.findViewById(R.id.imgApp7);
        imgApp8 = mainPanelView.findViewById(R.id.imgApp8);
        imgApp9 = mainPanelView.findViewById(R.id.imgApp9);

        // Text
        txtApp1 = mainPanelView.findViewById(R.id.txtApp1);
        txtApp2 = mainPanelView.findViewById(R.id.txtApp2);
        txtApp3 = mainPanelView.findViewById(R.id.txtApp3);
        txtApp4 = mainPanelView.findViewById(R.id.txtApp4);
        TextView txtApp5 = mainPanelView.findViewById(R.id.txtApp5);
        txtApp6 = mainPanelView.findViewById(R.id.txtApp6);
        txtApp7 = mainPanelView.findViewById(R.id.txtApp7);
        txtApp8 = mainPanelView.findViewById(R.id.txtApp8);
        txtApp9 = mainPanelView.findViewById(R.id.txtApp9);
        ////////// Volume
        volRing = mainPanelView.findViewById(R.id.vRing);
        volMedia = mainPanelView.findViewById(R.id.vMedia);
        volAlarm = mainPanelView.findViewById(R.id.vAlarm);
        volCall = mainPanelView.findViewById(R.id.vCall);
        vBack1 = mainPanelView.findViewById(R.id.vBack1);
        // The maxima are set before refreshPanelState writes progress, because SeekBar clamps
        // progress to its current maximum.
        volRing.setMax(aManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        volMedia.setMax(aManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volAlarm.setMax(aManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        volCall.setMax(aManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));


        /////////// Brightness Tools in Back Panel
        vBrightness = mainPanelView.findViewById(R.id.vBrightness);

        vScreenTimeOut = mainPanelView.findViewById(R.id.vScreenTimeOut);
        brightnessCheckBox = mainPanelView.findViewById(R.id.brightnessCheckBox);

        tvCurrentTimeOut = mainPanelView.findViewById(R.id.currentScreenOutTime);
        vBack = mainPanelView.findViewById(R.id.vBack);
        MediaSessionMonitor mediaSessionMonitor = new MediaSessionMonitor(this);

        // The brightness bar's range comes from MediaSessionMonitor, and its progress is written
        // directly to SCREEN_BRIGHTNESS. The two scales must therefore agree.
        vBrightness.setMax(mediaSessionMonitor.getBrightnessOn(0));

        // screenTimeOuts
        vScreenTimeOut.setMax(6);


        // Defaults shown on first launch
        if (preferenceHelper.prefs.getBoolean("firstComeActions", true)) {
            // Each getString default applies only while its key is absent. This block writes no
            // preferences and does not clear "firstComeActions".
            txtAction2.setText(preferenceHelper.prefs.getString("action2", "Lock"));
            txtAction4.setText(preferenceHelper.prefs.getString("action4", "Favorites"));
            txtAction5.setText(preferenceHelper.prefs.getString("action5", "Settings"));
            txtAction6.setText(preferenceHelper.prefs.getString("action6", "App Drawer"));
            txtAction8.setText(preferenceHelper.prefs.getString("action8", "Home"));
            txtSetting1.setText(preferenceHelper.prefs.getString("setting1", "Wifi"));
            txtSetting2.setText(preferenceHelper.prefs.getString("setting2", "Bluetooth"));
            txtSetting3.setText(preferenceHelper.prefs.getString("setting3", "Auto Rotate"));
            txtSetting4.setText(preferenceHelper.prefs.getString("setting4", "Location"));
            txtSetting6.setText(preferenceHelper.prefs.getString("setting6", "Sound"));
            txtSetting7.setText(preferenceHelper.prefs.getString("setting7", "Lock"));
            txtSetting8.setText(preferenceHelper.prefs.getString("setting8", "Flashlight"));
            txtSetting9.setText(preferenceHelper.prefs.getString("setting9", "Volume Down"));
            // Only action slots 2 to 7 get icons here; the full refresh that follows covers every
            // slot.
            applyActionIcon(imgAction2, preferenceHelper.prefs.getString("action2", "None"), txtAction2);
            applyActionIcon(imgAction3, preferenceHelper.prefs.getString("action3", "None"), txtAction3);
            applyActionIcon(imgAction4, preferenceHelper.prefs.getString("action4", "None"), txtAction4);
            applyActionIcon(imgAction5, preferenceHelper.prefs.getString("action5", "None"), txtAction5);
            applyActionIcon(imgAction6, preferenceHelper.prefs.getString("action6", "None"), txtAction6);
            applyActionIcon(imgAction7, preferenceHelper.prefs.getString("action7", "None"), txtAction7);
        }


        // Start Layout Initializers
        refreshPanelState();
        // Runs after the refresh, so at build time every action and settings icon except
        // imgSetting5 ends up white.
        tintAllIcons();
        // End Layout Initializers


        popupView.setOnTouchListener(new GestureTouchListener(this) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getActionMasked()) {
                    // The drag does not start from the current params. Instead, x restarts at -490
                    // when the stored side is "start" and at +490 otherwise, and "end" is the
                    // default.
                    case MotionEvent.ACTION_DOWN:
                        // Store initial positions
                        if (preferenceHelper.prefs.getString("updatedXCoordinate", "end").equals("start"))
                            startOffsetX = -490;

                        else startOffsetX = 490;

                        // y is taken from the live params, so vertical drags continue from
                        // wherever the last drag left the button.
                        startOffsetY = expandablePopupParameters.y;
                        touchDownX = event.getRawX();
                        touchDownY = event.getRawY();
                        touchState = 0;
                        break;

                    // For example, with y at 100 and a down event at raw y 800, a move to 860 sets
                    // y to 160. Setting touchState to 2 marks the gesture as a drag for ACTION_UP.
                    case MotionEvent.ACTION_MOVE:
                        // Use touch delta to offset window's LayoutParams x,y
                        expandablePopupParameters.x = startOffsetX + (int) (event.getRawX() - touchDownX);
                        expandablePopupParameters.y = startOffsetY + (int) (event.getRawY() - touchDownY);

                        touchState = 2;
                        windowManager.updateViewLayout(popupView, expandablePopupParameters);
                        break;
                    // After a drag, the code stores whether x ended at or right of 0 under
                    // "updatedX" and stores y under "updatedY". It then snaps the window to fresh
                    // params built at the dropped y. Only the snapped x is copied back, so the
                    // live params keep the dropped y. A plain tap never sets touchState to 2, so
                    // it skips this block.
                    case MotionEvent.ACTION_UP:
                        if (touchState == 2) {

                            preferenceHelper.editor.putBoolean("updatedX", expandablePopupParameters.x >= 0);
                            preferenceHelper.editor.putInt("updatedY", expandablePopupParameters.y);

                            preferenceHelper.editor.apply();

                            WindowManager.LayoutParams snappedParams = layoutHelper.createParamsAtY(getApplicationContext(), expandablePopupParameters.y);
                            windowManager.updateViewLayout(popupView, snappedParams);
                            expandablePopupParameters.x = snappedParams.x;

                        }
                        break;
                    default:
                        break;
                }
                // Every event, drags included, is also passed to the inherited detector, and its
                // result is what this method returns.
                return detector.onTouchEvent(event);
            }


            // Setting touchState to 11 marks a long press. "Long Press" defaults to "None", which
            // matches no case in performAction.
            @Override
            public void handleLongPress() {
                touchState = 11;
                String itemValue = preferenceHelper.prefs.getString("Long Press", "None");
                performAction(itemValue);
            }

            // The icons are retinted and refreshed before the action runs, so the panel opened by
            // the default "open" action shows current states. If "vibratePopup" is set, it then
            // vibrates for 100 ms. Every branch returns false.
            @Override
            public boolean handleSingleTap() {


                tintAllIcons();
                refreshPanelState();
                String itemValue = preferenceHelper.prefs.getString("Single Tab", "open");
                performAction(itemValue);

                boolean vibrateOnTap = preferenceHelper.prefs.getBoolean("vibratePopup", false);


                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                // Android 8 or later
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (vibrateOnTap) {
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                        Log.e("vib1", "yes");
                        return false;
                    }
                    return false;
                } else if (vibrateOnTap) {
                    vibrator.vibrate(100);
                    Log.e("vib2", "yes");
                    return false;
                } else {
                    return false;
                }

            }

            // "Double Tab" defaults to "None", so until it is configured a double tap does
            // nothing.
            @Override
            public boolean handleDoubleTap() {
                String itemValue = preferenceHelper.prefs.getString("Double Tab", "None");
                performAction(itemValue);

                return false;
            }

        });

        // Only taps that land on the root view itself, outside any child with its own listener,
        // reach this handler. Such a tap closes the panel and re-attaches the popup at the stored
        // "paramsY". Failures are only printed.
        mainPanelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    windowManager.removeView(mainPanelView);
                    windowManager.addView(popupView, layoutHelper.createParamsAtY(getApplicationContext(), preferenceHelper.prefs.getInt("paramsY", 100)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        });
        // Each action slot passes its own preference key and its own icon, so the toggles retint
        // the slot that was tapped.
        imgAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("action1", imgAction1);
            }
        });
        imgAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("action2", imgAction2);
            }
        });
        imgAction3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TEMP_SERVICE.this.runSlotAction("action3", imgAction3);
            }
        });
        imgAction4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("action4", imgAction4);
            }
        });
        imgAction5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("action5", imgAction5);
            }
        });
        imgAction6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("action6", imgAction6);
            }
        });
        imgAction7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("action7", imgAction7);
            }
        });
        imgAction8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("action8", imgAction8);
            }
        });
        imgAction9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("action9", imgAction9);
            }
        });
        // The settings grid uses the same pattern with the setting keys; a key containing
        // "setting" selects panel 2 in the accessibility fallback.
        imgSetting1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("setting1", imgSetting1);
            }
        });
        imgSetting2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("setting2", imgSetting2);
            }
        });
        imgSetting3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("setting3", imgSetting3);
            }
        });
        imgSetting4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("setting4", imgSetting4);
            }
        });
        // Settings slot 5 acts as a back button. It returns to panel 1 and leaves the
        // accessibility dialog's visibility unchanged.
        imgSetting5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back
                TEMP_SERVICE.this.assistivePanel1BG.setVisibility(View.VISIBLE);
                TEMP_SERVICE.this.assistiveFavAppsBG.setVisibility(View.GONE);
                TEMP_SERVICE.this.assistiveBrightnessBG.setVisibility(View.GONE);
                TEMP_SERVICE.this.assistiveVolumeBG.setVisibility(View.GONE);
                TEMP_SERVICE.this.assistivePanel2BG.setVisibility(View.GONE);
            }
        });
        imgSetting6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEMP_SERVICE.this.runSlotAction("setting6", imgSetting6);
            }
        });
        imgSetting7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TEMP_SERVICE.this.runSlotAction("setting7", imgSetting7);
            }
        });
        imgSetting8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TEMP_SERVICE.this.runSlotAction("setting8", imgSetting8);
            }
        });
        // Settings slot 9 is wired to SettingsClickListener rather than to runSlotAction with
        // "setting9".
        imgSetting9.setOnClickListener(new SettingsClickListener(this));

        // A short tap launches on ACTION_UP, and a long press reassigns the slot through
        // AppDrawer. Both store the slot key under "favApp"; only the long press also sets
        // "appclick".
        imgApp1.setOnTouchListener(new GestureTouchListener(this) {
            // Set by the long press, so the ACTION_UP that ends the press does not also launch the
            // app; cleared when the next press begins.
            public boolean handled = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ACTION_DOWN clears the flag, so a long press affects only the gesture it belongs
                // to.
                if (event.getAction() == MotionEvent.ACTION_DOWN) handled = false;
                if (event.getAction() == MotionEvent.ACTION_UP && !handled) {
                    preferenceHelper.editor.putString("favApp", "app1");

                    preferenceHelper.editor.apply();
                    launchFavoriteApp(TEMP_SERVICE.this, "app1");
                }

                return detector.onTouchEvent(event);
            }

            @Override
            public void handleLongPress() {
                // Unlike the tap path through launchFavoriteApp, this branch re-attaches the popup
                // at the stored "paramsY" itself before opening the drawer.
                preferenceHelper.editor.putBoolean("appclick", true);
                preferenceHelper.editor.putString("favApp", "app1");
                preferenceHelper.editor.apply();
                handled = true;

                Intent intent = new Intent(getApplicationContext(), AppDrawer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                windowManager.removeView(mainPanelView);
                windowManager.addView(popupView, layoutHelper.createParamsAtY(getApplicationContext(), preferenceHelper.prefs.getInt("paramsY", 100)));

                getApplicationContext().startActivity(intent);
            }


        });

        // Same as slot 1 with key "app2". From this slot on, the long press re-attaches the popup
        // with the live drag params instead of the stored "paramsY".
        imgApp2.setOnTouchListener(new GestureTouchListener(this) {
            public boolean handled = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) handled = false;
                if (event.getAction() == MotionEvent.ACTION_UP && !handled) {
                    preferenceHelper.editor.putString("favApp", "app2");
                    preferenceHelper.editor.apply();
                    launchFavoriteApp(TEMP_SERVICE.this, "app2");
                }

                return detector.onTouchEvent(event);
            }


            @Override
            public void handleLongPress() {

                preferenceHelper.editor.putBoolean("appclick", true);

                preferenceHelper.editor.putString("favApp", "app2");
                preferenceHelper.editor.apply();
                handled = true;
                Intent intent = new Intent(getApplicationContext(), AppDrawer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                windowManager.removeView(mainPanelView);
                // Re-attaches the popup with the live drag params, so after the drawer opens the
                // button returns to its last dragged position.
                windowManager.addView(popupView, expandablePopupParameters);

                getApplicationContext().startActivity(intent);
            }


        });
        imgApp3.setOnTouchListener(new GestureTouchListener(this) {
            public boolean handled = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) handled = false;
                if (event.getAction() == MotionEvent.ACTION_UP && !handled) {
                    preferenceHelper.editor.putString("favApp", "app3");
                    preferenceHelper.editor.apply();
                    launchFavoriteApp(TEMP_SERVICE.this, "app3");
                }

                return detector.onTouchEvent(event);
            }


            @Override
            public void handleLongPress() {

                preferenceHelper.editor.putBoolean("appclick", true);
                preferenceHelper.editor.putString("favApp", "app3");
                preferenceHelper.editor.apply();
                handled = true;

                Intent intent = new Intent(getApplicationContext(), AppDrawer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                windowManager.removeView(mainPanelView);
                windowManager.addView(popupView, expandablePopupParameters);

                getApplicationContext().startActivity(intent);
            }


        });

        imgApp4.setOnTouchListener(new GestureTouchListener(this) {
            public boolean handled = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) handled = false;
                if (event.getAction() == MotionEvent.ACTION_UP && !handled) {
                    preferenceHelper.editor.putString("favApp", "app4");
                    preferenceHelper.editor.apply();
                    launchFavoriteApp(TEMP_SERVICE.this, "app4");
                }

                return detector.onTouchEvent(event);
            }


            @Override
            public void handleLongPress() {

                preferenceHelper.editor.putBoolean("appclick", true);
                preferenceHelper.editor.putString("favApp", "app4");
                preferenceHelper.editor.apply();
                handled = true;

                Intent intent = new Intent(getApplicationContext(), AppDrawer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                windowManager.removeView(mainPanelView);
                windowManager.addView(popupView, expandablePopupParameters);

                getApplicationContext().startActivity(intent);
            }


        });


        // App slot 5 holds no app; a click goes to ShowDefaultPanelListener.
        final ShowDefaultPanelListener mainPanelListener = new ShowDefaultPanelListener(this);
        imgApp5.setOnClickListener(mainPanelListener);

        imgApp6.setOnTouchListener(new GestureTouchListener(this) {
            public boolean handled = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) handled = false;
                if (event.getAction() == MotionEvent.ACTION_UP && !handled) {
                    preferenceHelper.editor.putString("favApp", "app6");
                    preferenceHelper.editor.apply();
                    launchFavoriteApp(TEMP_SERVICE.this, "app6");
                }

                return detector.onTouchEvent(event);
            }


            @Override
            public void handleLongPress() {

                preferenceHelper.editor.putBoolean("appclick", true);
                preferenceHelper.editor.putString("favApp", "app6");
                preferenceHelper.editor.apply();
                handled = true;

                Intent intent = new Intent(getApplicationContext(), AppDrawer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                windowManager.removeView(mainPanelView);
                windowManager.addView(popupView, expandablePopupParameters);

                getApplicationContext().startActivity(intent);
            }


        });

        imgApp7.setOnTouchListener(new GestureTouchListener(this) {
            public boolean handled = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) handled = false;
                if (event.getAction() == MotionEvent.ACTION_UP && !handled) {
                    preferenceHelper.editor.putString("favApp", "app7");
                    preferenceHelper.editor.apply();
                    launchFavoriteApp(TEMP_SERVICE.this, "app7");
                }

                return detector.onTouchEvent(event);
            }


            @Override
            public void handleLongPress() {
                preferenceHelper.editor.putBoolean("appclick", true);
                preferenceHelper.editor.putString("favApp", "app7");
                preferenceHelper.editor.apply();
                handled = true;

                Intent intent = new Intent(getApplicationContext(), AppDrawer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                windowManager.removeView(mainPanelView);
                windowManager.addView(popupView, expandablePopupParameters);

                getApplicationContext().startActivity(intent);
            }


        });

        imgApp8.setOnTouchListener(new GestureTouchListener(this) {
            public boolean handled = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) handled = false;
                if (event.getAction() == MotionEvent.ACTION_UP && !handled) {
                    preferenceHelper.editor.putString("favApp", "app8");
                    preferenceHelper.editor.apply();
                    launchFavoriteApp(TEMP_SERVICE.this, "app8");
                }

                return detector.onTouchEvent(event);
            }


            @Override
            public void handleLongPress() {

                preferenceHelper.editor.putBoolean("appclick", true);
                preferenceHelper.editor.putString("favApp", "app8");
                preferenceHelper.editor.apply();
                handled = true;

                Intent intent = new Intent(getApplicationContext(), AppDrawer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                windowManager.removeView(mainPanelView);
                windowManager.addView(popupView, expandablePopupParameters);

                getApplicationContext().startActivity(intent);
            }


        });

        imgApp9.setOnTouchListener(new GestureTouchListener(this) {
            public boolean handled = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) handled = false;
                if (event.getAction() == MotionEvent.ACTION_UP && !handled) {
                    preferenceHelper.editor.putString("favApp", "app9");
                    preferenceHelper.editor.apply();
                    launchFavoriteApp(TEMP_SERVICE.this, "app9");
                }

                return detector.onTouchEvent(event);
            }


            @Override
            public void handleLongPress() {

                preferenceHelper.editor.putBoolean("appclick", true);
                preferenceHelper.editor.putString("favApp", "app9");
                preferenceHelper.editor.apply();
                handled = true;

                Intent intent = new Intent(getApplicationContext(), AppDrawer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                windowManager.removeView(mainPanelView);
                windowManager.addView(popupView, expandablePopupParameters);

                getApplicationContext().startActivity(intent);
            }


        });
        // fromUser is not checked, so refreshPanelState's setProgress also lands here and writes
        // each stream's current level back unchanged. The 0 flag shows no system volume UI.
        volRing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar volRing, int progress,
                                          boolean fromUser) {
                aManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar volRing) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar volRing) {
            }
        });

        volMedia.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar volMedia, int progress,
                                          boolean fromUser) {
                aManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar volMedia) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar volMedia) {

            }
        });
        volAlarm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar volAlarm, int progress,
                                          boolean fromUser) {
                aManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);

            }

            @Override
            public void onStartTrackingTouch(SeekBar volAlarm) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar volAlarm) {

            }
        });


        volCall.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar volCall, int progress,
                                          boolean fromUser) {
                aManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);

            }

            @Override
            public void onStartTrackingTouch(SeekBar volCall) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar volCall) {

            }
        });

        // The volume section's back control is handled by ShowMainPanelListener.
        vBack1.setOnClickListener(new ShowMainPanelListener(this));
        // Brightness is written only when the app holds the WRITE_SETTINGS grant. Without it,
        // moving the bar changes nothing and no prompt is shown.
        vBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (Settings.System.canWrite(getApplicationContext()))
                    Settings.System.putInt(getApplicationContext().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Maps the bar position to milliseconds and updates the label. For example, position 3
        // gives 60000 ms and "1m". Position 0 matches no case and writes 1800000 ms with the label
        // unchanged.
        vScreenTimeOut.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                int timeOut = 1800000;
                switch (progress) {
                    case 1:
                        tvCurrentTimeOut.setText("15s");
                        timeOut = 15000;
                        break;
                    case 2:
                        tvCurrentTimeOut.setText("30s");
                        timeOut = 30000;
                        break;
                    case 3:
                        tvCurrentTimeOut.setText("1m");
                        timeOut = 60000;
                        break;
                    case 4:
                        tvCurrentTimeOut.setText("2m");
                        timeOut = 120000;
                        break;
                    case 5:
                        tvCurrentTimeOut.setText("10m");
                        timeOut = 600000;
                        break;
                    case 6:
                        tvCurrentTimeOut.setText("30m");
                        // 30 times 60000 gives 1800000 ms, the same value as the default above.
                        timeOut = 30 * 60000;
                        break;

                }
                // The label updates even when the grant is missing, so the text can differ from
                // the system timeout.
                if (Settings.System.canWrite(getApplicationContext()))
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeOut);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The brightness section's back control is handled by ShowHomePanelListener.
        vBack.setOnClickListener(new ShowHomePanelListener(this));

        brightnessCheckBox.setOnCheckedChangeListener(new AutoBrightnessCheckListener(this));

    }

    /**
     * Creates the low-importance channel and posts an ongoing notification with Show and Hide
     * actions. Each action sends SHOW_POPUP or HIDE_POPUP back to this service, where
     * onStartCommand handles it. The notification class and channel exist only from Android 8,
     * which is why onCreate calls this only on that version or later.
     */
    public final void startForegroundNotification() {
        String CHANNEL_ID = "example.immanence";
        String CHANNEL_NAME = "Background Services";
        int importance = NotificationManager.IMPORTANCE_MIN;
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists with the same id does not reset it, so calling
        // this on every service start is harmless.
        mNotificationManager.createNotificationChannel(notificationChannel);
        Intent startForegroundIntent = new Intent(this, TEMP_SERVICE.class);
        startForegroundIntent.setAction("SHOW_POPUP");

        Intent stopForegroundIntent = new Intent(this, TEMP_SERVICE.class);
        stopForegroundIntent.setAction("HIDE_POPUP");

        // Both PendingIntents use request code 0, but their intents differ in action, so the
        // system keeps them as separate PendingIntents. Android 12 and later require a mutability
        // flag, which FLAG_IMMUTABLE provides.
        PendingIntent pendingIntentToStart = PendingIntent.getService(this, 0, startForegroundIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntentToStop = PendingIntent.getService(this, 0, stopForegroundIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setOngoing(true);
        builder.setContentTitle("Smile Assistive Touch");
        builder.setContentText("Expand to  show/hide  assistive touch popup.");
        builder.setSmallIcon(R.drawable.app_icon);


        builder.addAction(R.drawable.ic_play, "Show", pendingIntentToStart);
        builder.addAction(R.drawable.ic_pause, "Hide", pendingIntentToStop);


        // From Android 8 the channel's importance decides how the notification is shown, and the
        // per-notification priority only affects older versions.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE);

        Notification notification = builder.build();


        startForeground(2, notification);
    }

    /**
     * Notification actions arrive here as SHOW_POPUP or HIDE_POPUP and only change the button's
     * visibility. If the main panel is open and the popup is detached, the change shows only once
     * the popup is re-attached. An intent without an action just shows a toast.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent is skipped. That is how a restart by the system arrives.
        if (intent != null) {

            if (intent.getAction() != null) {
                if (intent.getAction().equals("HIDE_POPUP"))
                    popupView.setVisibility(View.GONE);
                else if (intent.getAction().equals("SHOW_POPUP"))
                    popupView.setVisibility(View.VISIBLE);
            } else
                Toast.makeText(this, "hello", Toast.LENGTH_SHORT).show();

        }


        // The default Service implementation returns START_STICKY for current targets, so after
        // being killed the service may be restarted with the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }


}
