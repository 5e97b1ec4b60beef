/*
 * Runs as a foreground service that keeps a thin colored handle docked on one screen edge, and
 * builds several overlay windows: a main control panel, a screen-timeout picker, a volume mixer
 * and a brightness control. onCreate inflates every view and sizes and places the handle from the
 * saved position, size and color preferences. It then wires each control to a handler object that
 * is given this service and its public fields. The static helpers refresh those views from system
 * state: toggles, sliders, timeout highlight, backgrounds and the media area. onDestroy detaches
 * whatever is attached and releases media connections.
 */
package com.zentelin.assistivetouch.myServices;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hmomeni.verticalslider.VerticalSlider;
import com.zentelin.assistivetouch.database.AppDatabase;
import com.zentelin.assistivetouch.utils.FullscreenOverlayLayout;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.adapters.AppGridAdapter;
import app.ui.callback.TileListener;
import app.assistive.touch.entities.AppEntity;
import app.panel.handlers.AirplaneModeClick;
import app.panel.handlers.AutoBrightnessClickListener;
import app.panel.handlers.BluetoothToggleClickListener;
import app.panel.handlers.BrightnessSlider;
import app.panel.handlers.BrightnessSliderAlt;
import app.panel.handlers.BrightnessTouchListener;
import app.panel.handlers.CloseBrightnessClickListener;
import app.panel.handlers.ContainerFadeClick;
import app.panel.handlers.DoNotDisturbClick;
import app.panel.handlers.CollapsePanelClickListener;
import app.panel.handlers.LaunchPackageClickListener;
import app.panel.handlers.MediaVolumeSlider;
import app.panel.handlers.MobileDataClick;
import app.panel.handlers.MusicVolumeSliderAlt;
import app.panel.handlers.CloseVolumeClickListener;
import app.panel.handlers.Timeout2mClick;
import app.panel.handlers.Timeout30mClick;
import app.panel.handlers.Timeout10mClick;
import app.panel.handlers.PanelDragListener;
import app.panel.handlers.PanelSlideTransition;
import app.panel.handlers.RingVolumeSlider;
import app.panel.handlers.RotationToggleClickListener;
import app.panel.handlers.SystemVolumeSlider;
import app.panel.handlers.TextSlideAnimatorListener;
import app.panel.handlers.Timeout30sClick;
import app.panel.handlers.Timeout1mClick;
import app.panel.handlers.Timeout15sClick;
import app.panel.handlers.TimeoutOptionsClick;
import app.panel.handlers.VolumeTouchListener;
import app.panel.handlers.WifiToggleClickListener;
import app.media.control.PlayPauseListener;
import app.media.control.MediaSessionMonitor;
import app.control.panel.player.MediaAppDetails;
import app.control.panel.player.NextCommand;
import app.control.panel.player.PauseCommand;
import app.control.panel.player.PlayCommand;
import app.control.panel.player.PlaybackAction;
import app.control.panel.player.PreviousCommand;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PanelForegroundService extends Service implements TileListener {
    public View volumeGroup;
    /**
     * Package names shown in the app grid, rebuilt by setupMainView in the database's order,
     * keeping only packages the package manager still resolves.
     */
    public ArrayList<String> packageNames;

    /**
     * Shared media state: its controller, browsers and imageButtons are read and changed directly
     * by this class, and it also supplies the brightness maximum used for both brightness sliders.
     */
    public MediaSessionMonitor mediaSessionMonitor;

    public View screenTimeoutButton;
    public BluetoothAdapter bluetoothAdapter;

    public View wifiGroup;


    /**
     * Inflated once in onCreate and reused for every opening, so its child views and listeners
     * persist between openings; applyBackgrounds decides its background.
     */
    public FullscreenOverlayLayout mainOverlay;



    /**
     * Static, so these two views are reachable without a service reference; each onCreate
     * reassigns them to the newest service's views.
     */
    public static TextView currentSongText;
    public static TextView currentArtistText;

    public View playButton;
    public View pauseButton;

    /**
     * volumeSlider and brightnessSlider sit on the main panel, the system, music and ring sliders
     * in the volume mixer, and sysBrightnessSlider in the brightness control; the two music
     * sliders and the two brightness sliders share maxima and are refreshed from the same system
     * values in updateControls.
     */
    public VerticalSlider volumeSlider;
    public VerticalSlider brightnessSlider;
    public VerticalSlider systemVolumeSlider;
    public VerticalSlider musicVolumeSlider;
    public VerticalSlider ringVolumeSlider;
    public VerticalSlider sysBrightnessSlider;

    public ImageView mediaVolumeIcon;
    public ImageView brightnessIcon;
    public ImageView autoBrightnessIcon;
    public ImageView brightnessIconAlt;
    public ImageView systemVolumeIcon;
    public ImageView ringVolumeIcon;
    public ImageView musicVolumeIcon;
    public ImageView playerIcon;

    public FullscreenOverlayLayout timeoutOverlay;
    public FullscreenOverlayLayout volumeOverlay;

    /**
     * brightnessControl is the root inflated from the brightness layout and is what gets attached
     * or removed as a window; brightnessControlView is the group found inside it.
     */
    public View brightnessControl;
    public View brightnessControlView;
    public View animatedView;
    // The song title's slide; one at a time, cancelled when the panel reopens or the service stops.
    public ValueAnimator titleAnimator;
    public View containerView;
    public RecyclerView appGrid;
    public AudioManager audioManager;

    public ImageButton wifiButton;
    public ImageButton nightModeButton;
    public ImageButton rotationButton;
    public ImageButton bluetoothButton;
    public View airplaneButton;
    public View dataButton;
    public TextView timeout15Text;
    public TextView timeout30Text;
    public TextView timeout1mText;
    public TextView timeout2mText;
    public TextView timeout10mText;
    public TextView timeout30mText;

    /**
     * The edge handle window; its orientation follows the edge, vertical for left and right and
     * horizontal for top and bottom.
     */
    public LinearLayout floatingView;

    public WindowManager windowManager;
    /**
     * Kept so onTileClick can re-add the handle with the same place and size; the same object is
     * also handed to several click handlers.
     */
    public WindowManager.LayoutParams panelParams;
    /**
     * Built fresh on each onStartCommand and null until the first one arrives.
     */
    public WindowManager.LayoutParams overlayParams;

    /**
     * One drawable carries both the saved color and the edge-specific rounded corners of the
     * visible strip.
     */
    public GradientDrawable panelBackground;
    /**
     * Size of the visible strip inside the handle window, 15 px across and the saved size along
     * the edge; reapplied whenever the handle is added.
     */
    public LinearLayout.LayoutParams panelChildParams;
    public View floatingButton;

    /**
     * Ends as the last resolvable package of setupMainView's loop; an empty or fully unresolvable
     * list leaves it unchanged.
     */
    public String lastPackage;


    /**
     * Order matters here: the service goes foreground first, each layout is inflated before its
     * children are looked up, the media monitor exists before brightness maxima are read from it,
     * and the app grid is filled only after appGrid has been found.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // From O on the notification needs a channel; minimum importance keeps it quiet, and its
        // Stop action sends STOP_SERVICE back to onStartCommand. Below O an empty notification is
        // used to go foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "example.permanence";
            String channelName = "Background Service";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_MIN);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            Intent cancelIntent = new Intent(this, PanelForegroundService.class);
            cancelIntent.setAction("STOP_SERVICE");
            // FLAG_UPDATE_CURRENT reuses the pending intent for request code 0 instead of creating
            // a second one, and FLAG_IMMUTABLE keeps its contents fixed.
            PendingIntent cancelPendingIntent = PendingIntent.getService(this, 0,
                    cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setOngoing(true)
                    .setContentTitle("Smile Control Corner")
                    .setContentText("Expand to stop the service.")
                    .setSmallIcon(R.drawable.app_icon)
                    .addAction(R.drawable.custom_thumb, "Stop", cancelPendingIntent)
                    .setPriority(NotificationManager.IMPORTANCE_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            // The id differs from the pre-O branch; startForeground accepts any non-zero id.
            startForeground(2, notification);
        }
        else
            startForeground(1, new Notification());

        panelBackground = new GradientDrawable();
        // Inflated without a parent; it only appears once windowManager.addView attaches it.
        floatingView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.panel_view_layout, null);
        floatingButton = floatingView.findViewById(R.id.panelColor);
        floatingButton.setBackground(panelBackground);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The 35 by 325 size only stands until the position switch, where each known edge
        // overwrites both values.
        panelChildParams = new LinearLayout.LayoutParams(35, 325);

        params.format = PixelFormat.TRANSLUCENT;
        // TYPE_APPLICATION_OVERLAY is the overlay window type from O on; FLAG_NOT_FOCUSABLE and
        // FLAG_NOT_TOUCH_MODAL send key input and touches outside the small handle to whatever is
        // underneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            params.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        else {
            params.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }

        SharedPreferences positionPrefs = getSharedPreferences("MyPanelPositionSharedPref", MODE_PRIVATE);
        // Defaults are the right edge and 150 px along it. An unknown position string falls to the
        // default case, which leaves gravity unset and keeps the initial strip size.
        String position = positionPrefs.getString("panelPosition","right");

        SharedPreferences sizePrefs = getSharedPreferences("MyPanelSizeSharedPref", MODE_PRIVATE);
        int size = sizePrefs.getInt("panelSize",150);


        // setCornerRadii takes four x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each case rounds only the corners facing the screen's interior; for
        // left, {0,0,18,18,18,18,0,0} rounds top-right and bottom-right by 18 px. The window is 35
        // px thick while the strip is 15 px, so the touchable area is wider than what is drawn.
        switch (position)
        {
            case "left":
                params.gravity = Gravity.LEFT;
                floatingView.setOrientation(LinearLayout.VERTICAL);
                params.width = 35;
                params.height = size;

                panelChildParams.width = 15;
                panelChildParams.height = size;
                panelChildParams.gravity = Gravity.LEFT;

                panelBackground.setCornerRadii(new float[] {0, 0, 18, 18, 18,18,0,0});
                break;

            case "right":
                params.gravity = Gravity.RIGHT;
                floatingView.setOrientation(LinearLayout.VERTICAL);
                params.width = 35;
                params.height = size;

                panelChildParams.width = 15;
                panelChildParams.height = size;
                panelChildParams.gravity = Gravity.RIGHT;

                panelBackground.setCornerRadii(new float[] {18, 18,0,0,0,0, 18,18});
                break;
            case "top":
                params.gravity = Gravity.TOP;
                floatingView.setOrientation(LinearLayout.HORIZONTAL);
                params.width = size;
                params.height = 35;

                panelChildParams.width = size;
                panelChildParams.height = 15;
                panelChildParams.gravity = Gravity.TOP;

                panelBackground.setCornerRadii(new float[] {0, 0,0,0,18,18,18,18});
                break;
            case "bottom":
                params.gravity = Gravity.BOTTOM;
                floatingView.setOrientation(LinearLayout.HORIZONTAL);
                params.width = size;
                params.height = 35;

                panelChildParams.width = size;
                panelChildParams.height = 15;
                panelChildParams.gravity = Gravity.BOTTOM;

                panelBackground.setCornerRadii(new float[] {18,18,18,18,0,0,0,0});
                break;
            default:
                break;

        }

        // panelParams, params and later paramsPanel all refer to one object, so a change through
        // any of them shows in the others.
        panelParams = params;
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);

        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        // None of these four layouts is attached here; they stay inflated and parentless until
        // added as windows.
        mainOverlay = (FullscreenOverlayLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.main_overlay, null);
        timeoutOverlay = (FullscreenOverlayLayout) LayoutInflater.from(this).inflate(R.layout.screentimeout, null);
        volumeOverlay = (FullscreenOverlayLayout) LayoutInflater.from(this).inflate(R.layout.volumecontrol, null);

        brightnessControl = LayoutInflater.from(this).inflate(R.layout.brightness_control, null);

        int color;
        WindowManager.LayoutParams paramsPanel = panelParams;
        SharedPreferences colorPrefs = getSharedPreferences("MyPanelColorSharedPref", MODE_PRIVATE);
         // The saved color goes onto the shared drawable, so the strip shows it as soon as the
         // handle is added.
         color = colorPrefs.getInt("panelColor", 0x9B05A6F2);

        Log.e("code", Integer.toString(color));
        panelBackground.setColor(color);

        floatingView.setLayoutParams(paramsPanel);

        wifiButton =mainOverlay.findViewById(R.id.btnwifi);
        wifiGroup = mainOverlay.findViewById(R.id.groupWifi);
         bluetoothButton = mainOverlay.findViewById(R.id.btnBluetooth);
        airplaneButton = mainOverlay.findViewById(R.id.btnAirplane);
        dataButton = mainOverlay.findViewById(R.id.btndata);

        nightModeButton = mainOverlay.findViewById(R.id.btnNightMode);
        rotationButton = mainOverlay.findViewById(R.id.btnOrientation);


        // Created before the setMax calls below, which read the brightness maximum from it.
        mediaSessionMonitor = new MediaSessionMonitor(this);

        volumeSlider = mainOverlay.findViewById(R.id.btnVolume);
        brightnessSlider = mainOverlay.findViewById(R.id.btnBrightness);

        systemVolumeSlider = volumeOverlay.findViewById(R.id.btnSystemControl);
        musicVolumeSlider = volumeOverlay.findViewById(R.id.btnMusicControl);
        ringVolumeSlider = volumeOverlay.findViewById(R.id.btnRingtoneControlControl);

        sysBrightnessSlider = brightnessControl.findViewById(R.id.sysBrightnessControl);




        // Both brightness sliders share this max, so updateControls can set the same
        // SCREEN_BRIGHTNESS value on each.
        brightnessSlider.setMax(mediaSessionMonitor.getBrightnessOn(0));
        // Each volume slider's max is its stream's maximum index, so slider progress maps one to
        // one onto AudioManager volume steps; music appears twice, on the main panel and in the
        // mixer.
        volumeSlider.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        Log.e("vol", Integer.toString((audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM))));

        sysBrightnessSlider.setMax(mediaSessionMonitor.getBrightnessOn(0));
        systemVolumeSlider.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
        musicVolumeSlider.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        ringVolumeSlider.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));


        mediaVolumeIcon = mainOverlay.findViewById(R.id.volumeIcon);
        brightnessIcon = mainOverlay.findViewById(R.id.brightnessIcon);
        brightnessIconAlt = brightnessControl.findViewById(R.id.brightnessControlIcon);
        systemVolumeIcon = volumeOverlay.findViewById(R.id.systemControlIcon);
        musicVolumeIcon = volumeOverlay.findViewById(R.id.musicControlIcon);
        ringVolumeIcon = volumeOverlay.findViewById(R.id.ringtoneControlIcon);
        volumeGroup = volumeOverlay.findViewById(R.id.groupVolumeControl);
        brightnessControlView = brightnessControl.findViewById(R.id.groupBrightnessControl);
        screenTimeoutButton = mainOverlay.findViewById(R.id.btn_screentimeout);


        timeout15Text = timeoutOverlay.findViewById(R.id.btn15S);
        timeout30Text = timeoutOverlay.findViewById(R.id.btn30S);
        timeout1mText = timeoutOverlay.findViewById(R.id.btn1M);
        timeout2mText = timeoutOverlay.findViewById(R.id.btn2M);
        timeout10mText = timeoutOverlay.findViewById(R.id.btn10M);
        timeout30mText = timeoutOverlay.findViewById(R.id.btn30M);

        appGrid = mainOverlay.findViewById(R.id.myApps);
        autoBrightnessIcon = brightnessControl.findViewById(R.id.autoBrightnessIcon);
        playerIcon = mainOverlay.findViewById(R.id.playerIcon);

        screenTimeoutButton = mainOverlay.findViewById(R.id.btn_screentimeout);


        currentSongText = mainOverlay.findViewById(R.id.currentSong);
        currentArtistText = mainOverlay.findViewById(R.id.currentArtist);
        playButton = mainOverlay.findViewById(R.id.buttonPlay);
        pauseButton = mainOverlay.findViewById(R.id.buttonPause);


        // Every handler below is constructed with this service, giving it access to the public
        // views and fields declared above.
        floatingView.setOnTouchListener(new PanelSlideTransition(this, this));

        autoBrightnessIcon.setOnClickListener(new AutoBrightnessClickListener(this));


        // These listeners sit on the overlay roots, so they receive taps that no child control
        // consumes; the timeout and main overlays below follow the same pattern.
        volumeOverlay.setOnClickListener(new CloseVolumeClickListener(this));
        brightnessControl.setOnClickListener(new CloseBrightnessClickListener(this));

        wifiButton.setOnClickListener(new WifiToggleClickListener(this));

        bluetoothButton.setOnClickListener(new BluetoothToggleClickListener(this));

        airplaneButton.setOnClickListener(new AirplaneModeClick(this, paramsPanel));

        nightModeButton.setOnClickListener(new DoNotDisturbClick(this, paramsPanel));

        dataButton.setOnClickListener(new MobileDataClick(this, paramsPanel));


        rotationButton.setOnClickListener(new RotationToggleClickListener(this));


        // Only the two main-panel sliders get a touch listener in addition to a progress listener;
        // the mixer and brightness-control sliders get progress listeners only.
        volumeSlider.setOnTouchListener(new VolumeTouchListener(this, this));
        volumeSlider.setOnProgressChangeListener(new MediaVolumeSlider(this));

        brightnessSlider.setOnTouchListener(new BrightnessTouchListener(this, this));
        brightnessSlider.setOnProgressChangeListener(new BrightnessSlider(this));

        systemVolumeSlider.setOnProgressChangeListener(new SystemVolumeSlider(this));
        musicVolumeSlider.setOnProgressChangeListener(new MusicVolumeSliderAlt(this));
        ringVolumeSlider.setOnProgressChangeListener(new RingVolumeSlider(this));

        sysBrightnessSlider.setOnProgressChangeListener(new BrightnessSliderAlt(this));


        screenTimeoutButton.setOnClickListener(new TimeoutOptionsClick(this));

        timeoutOverlay.setOnClickListener(new ContainerFadeClick(this));

        // Six timeout choices, each with its own handler; setScreenTimeout maps positions 0 to 5
        // to the same six durations and highlightTimeout colors the matching one.
        timeout15Text.setOnClickListener(new Timeout15sClick(this));
        timeout30Text.setOnClickListener(new Timeout30sClick(this));
        timeout1mText.setOnClickListener(new Timeout1mClick(this));
        timeout2mText.setOnClickListener(new Timeout2mClick(this));
        timeout10mText.setOnClickListener(new Timeout10mClick(this));
        timeout30mText.setOnClickListener(new Timeout30mClick(this));

        mainOverlay.setOnDragListener(new PanelDragListener(this));

        mainOverlay.setOnClickListener(new CollapsePanelClickListener(this, paramsPanel));

        // If the window cannot be added, for example without overlay permission, the trace is
        // printed and setup continues; the handle then has no parent, which onDestroy checks
        // before removing.
        try {windowManager.addView(floatingView, paramsPanel);}
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The strip gets its edge-specific size once the handle window has been added.
        floatingButton.setLayoutParams(panelChildParams);

        // Fills appGrid from the saved app list; this reads the database on the calling thread,
        // the main thread for a service's onCreate.
        setupMainView();
    }

    /**
     * Removes whichever of the handle and the panel's overlays is attached; a view that failed to
     * attach, or was swapped out, has no parent.
     */
    @Override
    public void onDestroy() {
        for (View view : new View[] {floatingView, mainOverlay, volumeOverlay, brightnessControl, timeoutOverlay}) {
            if (view.getParent() != null) windowManager.removeView(view);
        }
        if (titleAnimator != null) titleAnimator.cancel();
        // Media teardown: the callback is unregistered before the controller reference is dropped,
        // the browser is disconnected only while connected, and the suggested browser is
        // disconnected whenever it exists.
        MediaSessionMonitor monitor = mediaSessionMonitor;
        if (monitor.controller != null) {
            monitor.controller.unregisterCallback(monitor.callback);
            monitor.controller = null;
        }
        if (monitor.browser != null && monitor.browser.isConnected()) {
            monitor.browser.disconnect();
        }
        monitor.browser = null;
        if (monitor.suggestedBrowser != null) monitor.suggestedBrowser.disconnect();

        super.onDestroy();
    }

    public PanelForegroundService() {
        new ArrayList<>();
        new SparseArray<>();
    }

    /**
     * A null intent arrives when the system restarts the service, so it is checked first.
     * STOP_SERVICE only comes from the notification action built on O and later, so it is only
     * looked for there; stopSelf does not return early, and the overlay params are still rebuilt.
     * The inherited return value keeps the default restart behaviour.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String action = intent.getAction();
            if ("STOP_SERVICE".equals(action))
            {
                Log.d("hello", "called to cancel service");
                stopSelf();
            }

        }
        int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            type = WindowManager.LayoutParams.TYPE_PHONE;
        // Overlay params: content width and full screen height, laid out over system bars and
        // decor insets, letting outside touches and key focus pass through, and fixed to portrait.
        overlayParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        overlayParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    /**
     * Reads SCREEN_OFF_TIMEOUT in milliseconds and turns the matching choice red. Only the six
     * exact values match: a timeout of 45000 ms, or the fallback of 15 left when the setting is
     * missing, highlights nothing. Choices that are not matched keep whatever color they already
     * had.
     */
    public static void highlightTimeout(PanelForegroundService panelForegroundService)
    {
        int timeoutSelectedValue = 15;
        try { timeoutSelectedValue = Settings.System.getInt(panelForegroundService.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT); }
        catch (Settings.SettingNotFoundException e) { e.printStackTrace(); }
        Log.e("btncolor", Integer.toString(timeoutSelectedValue));
        switch (timeoutSelectedValue)
        {
            case 15000:// 15 sec
                panelForegroundService.timeout15Text.setTextColor(Color.RED);

                break;
            case 30000://30 sec
                panelForegroundService.timeout30Text.setTextColor(Color.RED);
                break;
            case 60000://1 min
                panelForegroundService.timeout1mText.setTextColor(Color.RED);
                break;
            case 120000://2m
                panelForegroundService.timeout2mText.setTextColor(Color.RED);
                break;
            case 600000://10m
                panelForegroundService.timeout10mText.setTextColor(Color.RED);
                break;
            case 1800000://30m
                panelForegroundService.timeout30mText.setTextColor(Color.RED);
                break;
        }

    }

    /**
     * Repaints each quick toggle from current system state without changing any setting. Every
     * toggle picks one of two looks, so calling this again after a state change switches the icon
     * and background.
     */
    public static void updateToggles(PanelForegroundService panelForegroundService)
    {
        android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) panelForegroundService.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        panelForegroundService.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (wifiManager.isWifiEnabled())
        {
            panelForegroundService.wifiButton.setBackground(panelForegroundService.getDrawable(R.drawable.bg_wifi_on));
            panelForegroundService.wifiButton.setImageDrawable(panelForegroundService.getDrawable(R.drawable.ic_wifi_on));
        }
        else
        {
            panelForegroundService.wifiButton.setBackground(panelForegroundService.getDrawable(R.drawable.wifi_off_bg));
            panelForegroundService.wifiButton.setImageDrawable(panelForegroundService.getDrawable(R.drawable.ic_wifi));
        }

        if (panelForegroundService.bluetoothAdapter.isEnabled())
        {
            panelForegroundService.bluetoothButton.setBackground(panelForegroundService.getDrawable(R.drawable.bg_wifi_on));
            panelForegroundService.bluetoothButton.setImageDrawable(panelForegroundService.getDrawable(R.drawable.ic_bluetooth));
        }
        else
        {
            panelForegroundService.bluetoothButton.setBackground(panelForegroundService.getDrawable(R.drawable.wifi_off_bg));
            panelForegroundService.bluetoothButton.setImageDrawable(panelForegroundService.getDrawable(R.drawable.ic_bluetooth_off));
        }

        // Any non-zero value counts as on; a missing value reads as 0, off.
        boolean state = Settings.System.getInt(panelForegroundService.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        if (state)
        {
            panelForegroundService.airplaneButton.setBackground(panelForegroundService.getDrawable(R.drawable.bg_airplane_on));
        }
        else {
            panelForegroundService.airplaneButton.setBackground(panelForegroundService.getDrawable(R.drawable.airplane_off_bg));
        }

        // Only 1 means auto-rotate; 0 or a missing value shows the locked look.
        int value = Settings.System.getInt(panelForegroundService.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0 );
        if (value == 1)
        {
            panelForegroundService.rotationButton.setBackground(panelForegroundService.getDrawable(R.drawable.rotationbg));

            panelForegroundService.rotationButton.setImageDrawable(panelForegroundService.getDrawable(R.drawable.ic_auto_rotation));
        }
        else {
            panelForegroundService.rotationButton.setBackground(panelForegroundService.getDrawable(R.drawable.ic_rectangle_12));

            panelForegroundService.rotationButton.setImageDrawable(panelForegroundService.getDrawable(R.drawable.ic_auto_rotation_off));
        }
        // zen_mode 0 means off and every other mode shows the night look. If the setting is
        // missing, the exception skips both branches and the button keeps its current look.
        int zenMode = 0;
        try {
            NotificationManager notificationManager = (NotificationManager) panelForegroundService.getSystemService(Context.NOTIFICATION_SERVICE);
            zenMode = Settings.Global.getInt(panelForegroundService.getContentResolver(), "zen_mode");
            if (zenMode == 0) {
                panelForegroundService.nightModeButton.setBackground(panelForegroundService.getDrawable(R.drawable.ic_rectangle_12));

                panelForegroundService.nightModeButton.setImageDrawable(panelForegroundService.getDrawable(R.drawable.ic_nightmode_off));
            } else {
                panelForegroundService.nightModeButton.setBackground(panelForegroundService.getDrawable(R.drawable.rotationbg));
                panelForegroundService.nightModeButton.setImageDrawable(panelForegroundService.getDrawable(R.drawable.ic_night_mode));
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // getMobileDataEnabled is hidden, so it is looked up by reflection on the manager's
        // runtime class, where getDeclaredMethod only finds it if that exact class declares it.
        // Any failure, including a null result failing to unbox, leaves the value false.
        boolean mobileDataEnabled = false; // Assume disabled
        ConnectivityManager cm = (ConnectivityManager) panelForegroundService.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean)method.invoke(cm);
        } catch (Exception e) {
            // Hidden API not reachable; treat mobile data as disabled
        }

        if (mobileDataEnabled)
            panelForegroundService.dataButton.setBackground(panelForegroundService.getDrawable(R.drawable.bg_data_on));
        else
            panelForegroundService.dataButton.setBackground(panelForegroundService.getDrawable(R.drawable.airplane_off_bg));

    }

    /**
     * Refreshes the main panel's media area: loads the saved player details, rewires the four
     * playback buttons, restarts the title slide, sets the player icon and chooses play or pause.
     * Calling it again does not pile up state, because imageButtons is cleared and each button's
     * listener replaced.
     */
    public static void startPanelUpdates(PanelForegroundService panelForegroundService)
    {
        MediaSessionMonitor monitor = panelForegroundService.mediaSessionMonitor;
        // The details are read through the monitor's context and the player package below through
        // the service, both from the MySharedPref file.
        SharedPreferences detailsPrefs = monitor.context.getSharedPreferences("MySharedPref", MODE_PRIVATE);
        String appDetailsJson = detailsPrefs.getString("appDetails", null);
        // A missing entry parses to null and leaves the media browser unconnected
        monitor.appDetails = new Gson().fromJson(appDetailsJson, MediaAppDetails.class);
        if (monitor.appDetails != null) {
            monitor.connectBrowser();
        }

        View overlay = panelForegroundService.mainOverlay;
        monitor.imageButtons.clear();
        // Each action pairs a button id with a command singleton; the id is both the view lookup
        // key and the key under which the button goes into imageButtons.
        ArrayList<PlaybackAction> actions = new ArrayList<>();
        PlaybackAction playAction = new PlaybackAction(R.id.buttonPlay);
        playAction.command = PlayCommand.INSTANCE;
        actions.add(playAction);
        PlaybackAction pauseAction = new PlaybackAction(R.id.buttonPause);
        pauseAction.command = PauseCommand.INSTANCE;
        actions.add(pauseAction);
        PlaybackAction nextAction = new PlaybackAction(R.id.buttonNext);
        nextAction.command = NextCommand.INSTANCE;
        actions.add(nextAction);
        PlaybackAction previousAction = new PlaybackAction(R.id.buttonPrevious);
        previousAction.command = PreviousCommand.INSTANCE;
        actions.add(previousAction);
        // The cast needs each of the four ids to be an ImageButton inside the main overlay; an id
        // not found there gives a null button and fails at setOnClickListener.
        for (PlaybackAction action : actions) {
            View button = overlay.findViewById(action.id);
            button.setOnClickListener(new PlayPauseListener(monitor, button, overlay, action));
            monitor.imageButtons.put(action.id, (ImageButton) button);
        }
        monitor.updateMediaInfo();

        if (panelForegroundService.titleAnimator != null) panelForegroundService.titleAnimator.cancel();
        // The check reads the title after updateMediaInfo has run; the text "Current Song" counts
        // as no track, so only a real title gets the slide.
        if (!currentSongText.getText().toString().equals("Current Song")) {
            TextView text = currentSongText;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            panelForegroundService.titleAnimator = animator;
            // The 0 to 1 fraction repeats without end, every 6000 ms with linear
            // timing, and the listener turns it into the text slide.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(6000);
            animator.addUpdateListener(new TextSlideAnimatorListener(panelForegroundService, text));

            animator.start();
        }

        // The package key holds the saved player's package name, with "empty" meaning none; a
        // package that is no longer installed leaves the previous icon in place.
        SharedPreferences playerPrefs = panelForegroundService.getSharedPreferences("MySharedPref", MODE_PRIVATE);

        if (!playerPrefs.getString("package","empty").equals("empty"))
        {
            try {
                Drawable drawable = panelForegroundService.getApplicationContext().getPackageManager().getApplicationIcon(playerPrefs.getString("package","empty"));
                panelForegroundService.playerIcon.setImageDrawable(drawable);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The launch listener gets the preferences object itself rather than the package string
        // read above.
        panelForegroundService.playerIcon.setOnClickListener(new LaunchPackageClickListener(panelForegroundService, playerPrefs));

        // Pause shows only when the state name is exactly STATE_PLAYING; stopped, paused,
        // buffering or any other name shows play. INVISIBLE keeps each button's layout space.
        if (!panelForegroundService.mediaSessionMonitor.getPlaybackStateName().equals("STATE_STOPPED") &&
                !panelForegroundService.mediaSessionMonitor.getPlaybackStateName().equals("STATE_PAUSED") &&
                panelForegroundService.mediaSessionMonitor.getPlaybackStateName().equals("STATE_PLAYING")) {
            panelForegroundService.playButton.setVisibility(View.INVISIBLE);
            panelForegroundService.pauseButton.setVisibility((View.VISIBLE));
        }
        else {
            panelForegroundService.playButton.setVisibility(View.VISIBLE);
            panelForegroundService.pauseButton.setVisibility((View.INVISIBLE));
        }
    }

    /**
     * Lists the saved apps in a four-column grid. An entry is kept only if getApplicationInfo and
     * getApplicationIcon both resolve its package; an uninstalled app is skipped with a printed
     * trace. For example, saved a, b, c with b uninstalled gives packageNames [a, c] and
     * lastPackage c. The adapter gets this service as its tile listener, so tile taps arrive at
     * onTileClick.
     */
    public final void setupMainView() {
        List<AppEntity> myApps = AppDatabase.getDatabase(this).getAppDao().getAll();

        GridLayoutManager layout = new GridLayoutManager(getApplicationContext(), 4);

        appGrid.setLayoutManager(layout);
        packageNames = new ArrayList<String>();
        for (AppEntity app : myApps) {
            PackageManager pm = getApplicationContext().getPackageManager();
            ApplicationInfo ai = null;
            try {
                ai = pm.getApplicationInfo(app.packageName, (PackageManager.GET_META_DATA));

                String name = pm.getApplicationLabel(ai).toString();
                Drawable icon = pm.getApplicationIcon(app.packageName);
                lastPackage = app.packageName;
                packageNames.add(app.packageName);

            } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

        }

        AppGridAdapter adapter = new AppGridAdapter(packageNames, getApplicationContext(), this);
        appGrid.setAdapter(adapter);

    }
    /**
     * Collapses the panel back to the handle, then launches the tapped app. It expects mainOverlay
     * attached and floatingView detached, since removeView and addView throw otherwise. A package
     * without a launch intent is turned into NameNotFoundException and ignored, so that tap only
     * collapses the panel.
     */
    @Override
    public void onTileClick(View view, int position, String packageName) {

        windowManager.removeView(mainOverlay);
        windowManager.addView(floatingView, panelParams);
        floatingButton.setLayoutParams(panelChildParams);
        PackageManager manager = getPackageManager();

        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            if (i == null) {
                throw new PackageManager.NameNotFoundException();
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {

        }

    }

    @Override
    public void onTileUpdate(View view, int appIcon, String appName) {

    }

    /**
     * Sets overlay backgrounds from the saved style, default "default". mainOverlay is first reset
     * to default_bg, so an unknown style leaves it there while the other three overlays keep their
     * previous backgrounds. Transparent and blur change only the main panel's look; the three
     * sub-overlays use current_bg1 in both.
     */
    public static void applyBackgrounds(PanelForegroundService panelForegroundService)
    {
        SharedPreferences sharedPref = panelForegroundService.getSharedPreferences("MyMainViewBGSharedPref", MODE_PRIVATE);
        String bgString = sharedPref.getString("mainViewBG", "default");
        panelForegroundService.mainOverlay.setBackgroundResource(R.drawable.default_bg);

        switch (bgString)
        {
            case "transparent":
                panelForegroundService.mainOverlay.setBackgroundResource(R.drawable.transparent);
                panelForegroundService.timeoutOverlay.setBackgroundResource(R.drawable.current_bg1);
                panelForegroundService.brightnessControl.setBackgroundResource(R.drawable.current_bg1);
                panelForegroundService.volumeOverlay.setBackgroundResource(R.drawable.current_bg1);

                break;
            case "blur":
                panelForegroundService.mainOverlay.setBackgroundResource(R.drawable.screen_blur);
                panelForegroundService.timeoutOverlay.setBackgroundResource(R.drawable.current_bg1);
                panelForegroundService.brightnessControl.setBackgroundResource(R.drawable.current_bg1);
                panelForegroundService.volumeOverlay.setBackgroundResource(R.drawable.current_bg1);
                break;
            case "default":
                panelForegroundService.mainOverlay.setBackgroundResource(R.drawable.default_bg);
                panelForegroundService.timeoutOverlay.setBackgroundResource(R.drawable.default_bg);
                panelForegroundService.brightnessControl.setBackgroundResource(R.drawable.default_bg);
                panelForegroundService.volumeOverlay.setBackgroundResource(R.drawable.default_bg);
                break;
            case "current":
                panelForegroundService.mainOverlay.setBackgroundResource(R.drawable.current_bg1);
                panelForegroundService.timeoutOverlay.setBackgroundResource(R.drawable.current_bg1);
                panelForegroundService.brightnessControl.setBackgroundResource(R.drawable.current_bg1);
                panelForegroundService.volumeOverlay.setBackgroundResource(R.drawable.current_bg1);
                break;
            default:
                break;
        }

    }

    /**
     * Maps a choice position to milliseconds and writes SCREEN_OFF_TIMEOUT; for example, position
     * 2 writes 60000. Positions follow the order of the six timeout buttons. Writing system
     * settings needs the app's write-settings permission to be granted.
     */
    public static void setScreenTimeout(PanelForegroundService panelForegroundService, int pos)
    {
        int finalValue = -1;
        switch (pos) {
            case 0://15 sec
                finalValue = 15000;
                break;
            case 1://30 sec
                finalValue = 30000;
                break;
            case 2://1 min
                finalValue = 60000;
                break;
            case 3:
                finalValue = 120000;//2m
                break;
            case 4:
                finalValue = 600000;//10m
                break;
            case 5:
                finalValue = 1800000;//30m
                break;
        }

        Settings.System.putInt(panelForegroundService.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, finalValue);

    }

    /**
     * Buzzes for 100 ms only when the VibrationPref flag is on, which defaults to off. O and later
     * use a one-shot VibrationEffect at default amplitude, while older versions use the plain
     * millisecond call; with the flag off neither path does anything.
     */
    public static void vibrateIfEnabled(PanelForegroundService panelForegroundService)
    {
        SharedPreferences vibrationPrefs = panelForegroundService.getSharedPreferences("VibrationPref",MODE_PRIVATE);
        boolean vibrate = vibrationPrefs.getBoolean("vibrate", false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Vibrator v = (Vibrator) panelForegroundService.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 100 milliseconds
            if (vibrate) {

                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));

                Log.e("vib1", "yes");
            }
        } else {
            if (vibrate) {
                Vibrator v = (Vibrator) panelForegroundService.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);


                Log.e("vib2", "yes");
            }
        }
    }

    /**
     * Moves every slider to the current system value: both brightness sliders to SCREEN_BRIGHTNESS
     * and each volume slider to its stream's current index, within the maxima set in onCreate. A
     * missing brightness setting leaves that slider where it was, and the two brightness reads
     * succeed or fail independently.
     */
    public static void updateControls(PanelForegroundService panelForegroundService) {
        try {
            panelForegroundService.brightnessSlider.setProgress(android.provider.Settings.System.getInt(panelForegroundService.getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }
        panelForegroundService.volumeSlider.setProgress(panelForegroundService.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        Log.e("volume", Integer.toString(panelForegroundService.audioManager.getStreamVolume(AudioManager.STREAM_RING)));

        panelForegroundService.systemVolumeSlider.setProgress(panelForegroundService.audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
        panelForegroundService.musicVolumeSlider.setProgress(panelForegroundService.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        panelForegroundService.ringVolumeSlider.setProgress(panelForegroundService.audioManager.getStreamVolume(AudioManager.STREAM_RING));

        try {
            panelForegroundService.sysBrightnessSlider.setProgress(android.provider.Settings.System.getInt(panelForegroundService.getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }

    }


}
