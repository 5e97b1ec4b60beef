/*
 * Exercises PanelForegroundService, an overlay that shows a side handle and, after a downward
 * swipe on it, a full control panel. Helpers start the service, read the views attached to the
 * shadow window manager and synthesize drags. With them each test opens the panel, presses one
 * control and checks the system setting, started activity or window list that results. The static
 * AppDatabase singleton is cleared around every test. The last tests use MusicService as the
 * chosen player to check that the panel's media controls follow and drive a real session.
 */
package com.zentelin.assistivetouch.myServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.media.MediaBrowserService;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.media.MediaBrowserServiceCompat;

import com.google.gson.Gson;
import com.zentelin.assistivetouch.database.AppDatabase;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.assistive.touch.entities.AppEntity;
import app.control.panel.player.MediaAppDetails;

@RunWith(RobolectricTestRunner.class)
public class PanelForegroundServiceTest {
    private Application app;
    /**
     * Set by start(); tests read its public views and window manager directly.
     */
    private PanelForegroundService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AppDatabase.instance is static. Clearing it before and after each test keeps a database
        // holding rows from one test, such as the favourite inserted in
        // favouriteTileLaunchesItsApp, from reaching another.
        AppDatabase.instance = null;
    }

    @After
    public void tearDown() {
        AppDatabase.instance = null;
    }

    private void start() {
        // Runs onCreate and then onStartCommand with zero flags and start id, so the handle window
        // is attached before any test reads windows().
        service = Robolectric.buildService(PanelForegroundService.class).create().startCommand(0, 0).get();
    }

    private List<View> windows() {
        // The shadow lists every view added and not yet removed, which is how tests tell whether
        // the handle, the panel or an overlay is showing.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    private void drag(View v, float x1, float y1, float x2, float y2) {
        // Sends a down, three evenly spaced moves 10 ms apart and an up at 40 ms, all sharing one
        // down time. For example, drag(v, 10, 10, 10, 400) moves through y 140, 270 and 400.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 3; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 3, y1 + (y2 - y1) * i / 3, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private void openPanel() {
        // A 390-pixel downward drag on the handle is the gesture that opens the panel, and the
        // assertion fails at once if it did not.
        drag(service.floatingView, 10, 10, 10, 400);
        assertTrue(windows().contains(service.mainOverlay));
    }

    private void assertCollapsedAfterStarting(String action) {
        // getNextStartedActivity pops the oldest unread started intent, so each check consumes
        // exactly one launch.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // After launching a screen, the panel must have collapsed back to the handle.
        assertTrue(windows().contains(service.floatingView));
        assertFalse(windows().contains(service.mainOverlay));
    }

    private void setWriteSettingsMode(int mode) {
        // Sets the write-settings app-op for this uid and package, so a test can switch
        // Settings.System writes between failing and passing mid-test.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    private void allowWriteSettings() {
        // Grants WRITE_SETTINGS as a permission rather than as an app-op mode, which is enough for
        // the rotation and timeout writes.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_SETTINGS);
    }

    @Test
    public void handleIsDrawnFromHandleSettingsWithStopNotification() {
        // The three preference files set the side, length and colour. The handle must get gravity
        // LEFT and a width of 35, the stored 220 as both window and button height, and the stored
        // colour on its GradientDrawable.
        app.getSharedPreferences("MyPanelPositionSharedPref", Context.MODE_PRIVATE).edit().putString("panelPosition", "left").commit();
        app.getSharedPreferences("MyPanelSizeSharedPref", Context.MODE_PRIVATE).edit().putInt("panelSize", 220).commit();
        app.getSharedPreferences("MyPanelColorSharedPref", Context.MODE_PRIVATE).edit().putInt("panelColor", 0xFF336699).commit();
        start();

        assertTrue(windows().contains(service.floatingView));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();
        assertEquals(Gravity.LEFT, params.gravity);
        assertEquals(35, params.width);
        assertEquals(220, params.height);
        assertEquals(220, service.floatingButton.getLayoutParams().height);
        assertEquals(0xFF336699, ((GradientDrawable) service.floatingButton.getBackground()).getColor().getDefaultColor());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The foreground notification's first action is the Stop action.
        assertEquals("Stop", notification.actions[0].title.toString());
    }

    @Test
    public void swipeOpensPanelAndTapOnBackgroundReturnsHandle() {
        start();
        openPanel();
        // While the panel shows, the handle window is detached, and a click on the overlay
        // background reverses this.
        assertFalse(windows().contains(service.floatingView));

        service.mainOverlay.performClick();
        assertTrue(windows().contains(service.floatingView));
        assertFalse(windows().contains(service.mainOverlay));
    }

    @Test
    public void stoppingWithThePanelOpenRemovesIt() {
        start();
        openPanel();
        // onDestroy is called directly with the panel open, and both windows must be gone so no
        // overlay outlives the service.
        service.onDestroy();
        assertFalse(windows().contains(service.mainOverlay));
        assertFalse(windows().contains(service.floatingView));
    }

    @Test
    public void wifiAirplaneAndDataOpenTheirSystemScreens() {
        start();
        openPanel();
        // Each button launches its settings screen and collapses the panel, which is why openPanel
        // runs again before the next press.
        service.dataButton.performClick();
        assertCollapsedAfterStarting(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // The data button starts an animation on itself only, and the airplane button is left
        // unanimated.
        assertNotNull(service.dataButton.getAnimation());
        assertNull(service.airplaneButton.getAnimation());

        openPanel();
        service.airplaneButton.performClick();
        assertCollapsedAfterStarting("android.settings.AIRPLANE_MODE_SETTINGS");

        openPanel();
        // The drawable is kept so identity can show that tapping wifi does not swap the icon.
        Drawable wifiIcon = service.wifiButton.getDrawable();
        service.wifiButton.performClick();
        assertCollapsedAfterStarting(Settings.Panel.ACTION_WIFI);
        // The system panel, not the tap, changes the state, so the icon stays.
        assertSame(wifiIcon, service.wifiButton.getDrawable());
    }

    @Test
    public void bluetoothToggleSwitchesTheAdapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter starts disabled, so the first click must enable it and the second disable
        // it.
        shadowOf(adapter).setEnabled(false);
        start();
        openPanel();

        service.bluetoothButton.performClick();
        assertTrue(adapter.isEnabled());
        service.bluetoothButton.performClick();
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void doNotDisturbSetsFilterWhenGrantedElseOpensAccessScreen() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // zen_mode 0 means Do Not Disturb starts off. Without policy access the click opens the
        // access screen; once access is granted, a click sets the interruption filter to NONE.
        Settings.Global.putInt(app.getContentResolver(), "zen_mode", 0);
        start();
        openPanel();

        service.nightModeButton.performClick();
        assertCollapsedAfterStarting(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);

        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        openPanel();
        service.nightModeButton.performClick();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, nm.getCurrentInterruptionFilter());
    }

    @Test
    public void rotationToggleFlipsAutoRotate() {
        allowWriteSettings();
        // Auto rotate starts at 0, so two clicks must go 0 to 1 and back to 0.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        start();
        openPanel();

        service.rotationButton.performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        service.rotationButton.performClick();
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
    }

    @Test
    public void slidersSetMusicVolumeAndBrightness() {
        // Write-settings is errored here so the volume drags prove the sound sliders need no
        // grant. It is switched to allowed only before the brightness drag.
        setWriteSettingsMode(AppOpsManager.MODE_ERRORED);
        start();
        openPanel();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Volume needs no write-settings grant.
        service.volumeSlider.layout(0, 0, 50, 100);
        drag(service.volumeSlider, 25, 90, 25, 0);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        service.musicVolumeSlider.layout(0, 0, 50, 100);
        // The second slider is dragged down to the bottom at y 100 and must bring the same music
        // stream to 0.
        drag(service.musicVolumeSlider, 25, 10, 25, 100);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        setWriteSettingsMode(AppOpsManager.MODE_ALLOWED);
        service.brightnessSlider.layout(0, 0, 50, 100);
        // Ending at y 50 of 100 is halfway, so the stored brightness must be Math.round(0.5f *
        // 255), which is 128.
        drag(service.brightnessSlider, 25, 90, 25, 50);
        int brightness = Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        assertEquals(Math.round(0.5f * 255), brightness);
    }

    @Test
    public void autoBrightnessButtonSwitchesTheModeAndTheSliderWorksOnlyInManual() {
        // The mode starts as automatic, and no panel is opened because the icon acts on the
        // service directly. Each click flips the mode and enables sysBrightnessSlider only in
        // manual mode.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        start();
        service.autoBrightnessIcon.performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertTrue(service.sysBrightnessSlider.isEnabled());
        service.autoBrightnessIcon.performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertFalse(service.sysBrightnessSlider.isEnabled());
    }

    @Test
    public void longPressOverlaysReturnToPanelWithFullScreenParams() {
        // The stored background style is "transparent" before the panel is restored after each
        // overlay.
        app.getSharedPreferences("MyMainViewBGSharedPref", Context.MODE_PRIVATE).edit().putString("mainViewBG", "transparent").commit();
        start();
        openPanel();
        View[] sliders = {service.volumeSlider, service.brightnessSlider};
        View[] overlays = {service.volumeOverlay, service.brightnessControl};
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            // A down held for one second with no up is the long press that swaps the panel for the
            // slider's larger overlay.
            sliders[i].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(windows().contains(overlays[i]));
            assertFalse(windows().contains(service.mainOverlay));

            overlays[i].performClick();
            assertFalse(windows().contains(overlays[i]));
            // Once the overlay is dismissed, the panel must come back with MATCH_PARENT height.
            assertEquals(WindowManager.LayoutParams.MATCH_PARENT, service.mainOverlay.getLayoutParams().height);
        }
    }

    @Test
    public void timeoutChoiceWritesSettingAndClosesPicker() {
        allowWriteSettings();
        // The timeout starts at 60000 ms, so the one-minute option must show red when the picker
        // opens. Choosing ten minutes writes 600000 and closes the picker.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        start();
        openPanel();

        service.screenTimeoutButton.performClick();
        assertTrue(windows().contains(service.timeoutOverlay));
        assertEquals(Color.RED, service.timeout1mText.getCurrentTextColor());

        service.timeout10mText.performClick();
        assertEquals(600000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertFalse(windows().contains(service.timeoutOverlay));
    }

    @Test
    public void favouriteTileLaunchesItsApp() {
        String pkg = "com.example.player";
        // Installs a package with a launcher activity and an icon so it can be resolved and
        // started. It is then stored as an AppEntity so the panel's grid has exactly one
        // favourite.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.GREEN));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        AppEntity entity = new AppEntity();
        entity.packageName = pkg;
        AppDatabase.getDatabase(app).getAppDao().insert(entity);
        start();
        openPanel();

        // The grid is measured and laid out by hand at 800 by 400 so the RecyclerView creates its
        // child, which getChildAt(0) needs.
        service.appGrid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        service.appGrid.layout(0, 0, 800, 400);
        assertEquals(1, service.appGrid.getAdapter().getItemCount());
        service.appGrid.getChildAt(0).findViewById(R.id.btnApp).performClick();

        // Tapping the tile must start the package's launcher component and collapse the panel.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(windows().contains(service.floatingView));
    }

    /** The chosen music app: a browser service whose session holds a song and records the commands it gets. */
    public static class MusicService extends MediaBrowserServiceCompat {
        /**
         * Each session callback appends its command here, so the list order is the order in which
         * the session received commands.
         */
        final List<String> calls = new ArrayList<>();
        final MediaMetadataCompat song = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Song A")
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "Singer B").build();
        /**
         * Assigned in onCreate; the test reaches into its framework session to route controller
         * commands.
         */
        MediaSessionCompat session;

        @Override
        public void onCreate() {
            super.onCreate();
            session = new MediaSessionCompat(this, "music");
            session.setCallback(new MediaSessionCompat.Callback() {
                @Override public void onPlay() { calls.add("play"); }
                @Override public void onPause() { calls.add("pause"); }
                @Override public void onSkipToNext() { calls.add("next"); }
                @Override public void onSkipToPrevious() { calls.add("previous"); }
            });
            // A paused state at position 0 and speed 1, which the panel's controller must report
            // once it is connected.
            session.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 1f).build());
            session.setMetadata(song);
            // Publishing the token lets a connecting MediaBrowserCompat build a controller for
            // this session.
            setSessionToken(session.getSessionToken());
        }

        @Override
        public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
            // Returns the same root to every client, so the panel's browser connection is
            // accepted.
            return new BrowserRoot("root", null);
        }

        @Override
        public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
            // Sends an empty list, since the test needs only the session and not a media tree.
            result.sendResult(new ArrayList<>());
        }
    }

    @Test
    public void panelOpensWhenTheChosenMusicAppHasNoBrowserService() {
        // Points at a package with no registered browser service. The panel must still open with
        // its four player buttons bound.
        app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putString("package", "com.example.gone")
                .putString("appDetails", new Gson().toJson(new MediaAppDetails())).commit();
        start();
        openPanel();
        // The player's four buttons are still bound.
        assertEquals(4, service.mediaSessionMonitor.imageButtons.size());
    }

    @Test
    public void playerFollowsTheChosenAppsSessionAndSendsItTransportControls() throws Exception {
        // The component takes MusicService's class name under a made-up package. It is registered
        // with the browser interface filter and then bound, so a bind to it reaches this service
        // instance.
        ComponentName music = new ComponentName("com.example.music", MusicService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(music);
        shadowOf(app.getPackageManager()).addIntentFilterForService(music, new IntentFilter(MediaBrowserService.SERVICE_INTERFACE));
        MusicService musicService = Robolectric.buildService(MusicService.class).create().get();
        // onBind with SERVICE_INTERFACE returns the compat browser binder, which is handed to any
        // bindService for the music component.
        shadowOf(app).setComponentNameAndServiceForBindService(music, musicService.onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
        // What the player settings screen stores when this app is chosen.
        app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putString("package", music.getPackageName())
                .putString("appDetails", new Gson().toJson(new MediaAppDetails())).commit();
        start();
        openPanel();
        // Drains the looper so the browser connection and controller setup finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The panel's browser connected and its controller follows the music session; the paused
        // state it reads comes from that session. Robolectric has no media session server behind
        // the framework controller, so the test does that server's part: it delivers the session's
        // metadata and passes each command (play, pause, next, previous) on to the session's
        // callback binder (onPlay, onPause, onNext, onPrevious).
        MediaController controller = (MediaController) service.mediaSessionMonitor.controller.getMediaController();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, service.mediaSessionMonitor.controller.getPlaybackState().getState());
        // The shadow controller passes the song's framework metadata to registered callbacks, as a
        // session update would.
        shadowOf(controller).executeOnMetadataChanged((MediaMetadata) musicService.song.getMediaMetadata());
        Object sessionCallback = ReflectionHelpers.getField(musicService.session.getMediaSession(), "mCbStub");
        // The interface is loaded by name and implemented through a dynamic proxy.
        Class<?> binder = Class.forName("android.media.session.ISessionController");
        ReflectionHelpers.setField(controller, "mSessionBinder",
                Proxy.newProxyInstance(binder.getClassLoader(), new Class<?>[] {binder}, (proxy, method, args) -> {
                    // Adds "on" and capitalises the first letter, so a method named play maps to
                    // onPlay. The callback stub gets the package from args[0], pid 0 and this
                    // process's uid. Only methods with an on-counterpart taking (String, int, int)
                    // can be forwarded; any other name throws.
                    String name = "on" + Character.toUpperCase(method.getName().charAt(0)) + method.getName().substring(1);
                    return sessionCallback.getClass().getMethod(name, String.class, int.class, int.class)
                            .invoke(sessionCallback, args[0], 0, Process.myUid());
                }));
        shadowOf(Looper.getMainLooper()).idle();

        // currentSongText and currentArtistText are static views that must show the delivered
        // title and artist.
        assertEquals("Song A", PanelForegroundService.currentSongText.getText().toString());
        assertEquals("Singer B", PanelForegroundService.currentArtistText.getText().toString());
        // Clicks play, pause, next and previous in order and drains the looper after each, so the
        // session records them in that sequence.
        for (int id : new int[] {R.id.buttonPlay, R.id.buttonPause, R.id.buttonNext, R.id.buttonPrevious}) {
            service.mainOverlay.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("play", "pause", "next", "previous"), musicService.calls);
    }
}
