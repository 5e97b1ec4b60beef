/*
 * Tests TEMP_SERVICE, a floating assistive button with a panel of configurable cells, through its
 * overlays, notification, gestures and cells. The mySharedPreferences file holds both the settings
 * the tests seed and the state the service stores. setUp allows overlay drawing, and start() runs
 * create and start and then drains due tasks. A tap is a down and an up followed by 400 ms of idle
 * time, and a long press holds a down for 1000 ms. Global actions are read from a separately
 * created GlobalActionBarService after accessibilityOn() has written the settings that enable it.
 */
package com.zentelin.assistivetouch.myServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zentelin.assistivetouch.ui.activities.AppDrawer;
import com.zentelin.assistivetouch.ui.activities.CustomizeSettingsTest;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TempServiceTest {
    private Application app;
    private SharedPreferences prefs;
    private ServiceController<TEMP_SERVICE> controller;
    private TEMP_SERVICE service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("mySharedPreferences", 0);
        // Reports overlay drawing as allowed for every test.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void start() {
        controller = Robolectric.buildService(TEMP_SERVICE.class).create().startCommand(0, 0);
        service = controller.get();
        // idle(0) runs the tasks already due, so posted setup work finishes before assertions.
        idle(0);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    private void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 10, 10);
        touch(v, MotionEvent.ACTION_UP, 10, 10);
        // The 400 ms wait lets delayed tap handling posted by the service run before effects are
        // checked.
        idle(400);
    }

    private void accessibilityOn() {
        // Turns accessibility on and lists GlobalActionBarService as package/canonical-name in the
        // enabled-services setting.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + GlobalActionBarService.class.getCanonicalName());
    }

    private List<Integer> actionsOf(GlobalActionBarService accessibility) {
        // Drains due tasks first so actions posted by a tap have been performed before the list is
        // read.
        idle(0);
        return shadowOf((AccessibilityService) accessibility).getGlobalActionsPerformed();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the App Drawer and, once its app scan is done, taps the app. */
    private void tapInAppDrawer(String packageName) throws InterruptedException {
        // await waits for the drawer's background app scan, because indexOf on packageNames needs
        // the filled list.
        AppDrawer drawer = Robolectric.buildActivity(AppDrawer.class).setup().get();
        CustomizeSettingsTest.await(drawer.recyclerView);
        CustomizeSettingsTest.tap(drawer.recyclerView, drawer.packageNames.indexOf(packageName), R.id.imgAppIcon);
    }

    @Test
    public void notificationShowAndHideToggleThePopup() {
        start();
        assertTrue(overlays().contains(service.popupView));
        Notification n = shadowOf(service).getLastForegroundNotification();
        // Show is action 0 and Hide is action 1. Replaying each saved intent with start ids 1 and
        // 2 hides and then shows the popup, and the running flag stays stored as true.
        assertEquals("Show", n.actions[0].title.toString());
        assertEquals("Hide", n.actions[1].title.toString());

        controller.withIntent(shadowOf(n.actions[1].actionIntent).getSavedIntent()).startCommand(0, 1);
        assertEquals(View.GONE, service.popupView.getVisibility());
        controller.withIntent(shadowOf(n.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertEquals(View.VISIBLE, service.popupView.getVisibility());
        assertTrue(prefs.getBoolean("assistiveServiceStatus", false));
    }

    @Test
    public void stoppingWithThePanelOpenRemovesItAndStoresTheStop() {
        start();
        tap(service.popupView);
        assertTrue(overlays().contains(service.mainPanelView));
        // Destroying with the panel open must detach it and store assistiveServiceStatus as false.
        controller.destroy();
        assertFalse(overlays().contains(service.mainPanelView));
        assertFalse(prefs.getBoolean("assistiveServiceStatus", true));
    }

    @Test
    public void dragSnapsToTheNearEdgeAndStoresThePosition() {
        start();
        View popup = service.popupView;
        // Down at (100, 500), then a move and an up at (-600, 700). The button must end with START
        // gravity and y 200, store y 200, store updatedX as false and store "start" as its side.
        touch(popup, MotionEvent.ACTION_DOWN, 100, 500);
        touch(popup, MotionEvent.ACTION_MOVE, -600, 700);
        touch(popup, MotionEvent.ACTION_UP, -600, 700);

        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) popup.getLayoutParams();
        assertEquals(Gravity.START, lp.gravity);
        assertEquals(200, lp.y);
        assertFalse(prefs.getBoolean("updatedX", true));
        assertEquals(200, prefs.getInt("paramsY", 0));
        assertEquals("start", prefs.getString("updatedXCoordinate", ""));
    }

    @Test
    public void singleTapOpensThePanelByDefaultAndRunsAStoredHome() {
        accessibilityOn();
        start();
        GlobalActionBarService accessibility = Robolectric.buildService(GlobalActionBarService.class).create().get();

        // With no Single Tab preference a tap replaces the button with the panel, and clicking the
        // panel restores the button. Once "Home" is stored, a tap performs GLOBAL_ACTION_HOME
        // instead.
        tap(service.popupView);
        assertTrue(overlays().contains(service.mainPanelView));
        assertFalse(overlays().contains(service.popupView));

        service.mainPanelView.performClick();
        assertTrue(overlays().contains(service.popupView));
        prefs.edit().putString("Single Tab", "Home").commit();
        tap(service.popupView);
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_HOME), actionsOf(accessibility));
    }

    @Test
    public void gestureActionWithAccessibilityOffPromptsAndOkOpensSettings() {
        // Long Press is Back while accessibility is off, so the one-second hold shows a dialog
        // overlay. Its OK button is found by scanning the attached views for the one holding
        // mainDialog.
        prefs.edit().putString("Long Press", "Back").commit();
        start();
        touch(service.popupView, MotionEvent.ACTION_DOWN, 10, 10);
        idle(1000);
        View ok = null;
        for (View v : overlays())
            if (v.findViewById(R.id.mainDialog) != null) ok = v.findViewById(R.id.txtOk);
        ok.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void panelCellsRunTheirStoredActions() {
        accessibilityOn();
        // action1 is Lock and setting9 is "Auto\nRotate". imgAction5 must show the second panel,
        // whose ninth cell turns auto rotate on.
        prefs.edit().putString("action1", "Lock").putString("setting9", "Auto\nRotate").commit();
        start();
        GlobalActionBarService accessibility = Robolectric.buildService(GlobalActionBarService.class).create().get();
        tap(service.popupView);

        service.imgAction1.performClick();
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN), actionsOf(accessibility));

        service.imgAction5.performClick();
        assertEquals(View.VISIBLE, service.assistivePanel2BG.getVisibility());
        service.imgSetting9.performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
    }

    @Test
    public void cellWithAccessibilityOffShowsTheDialogWhoseOkOpensSettings() {
        // With accessibility off, the Recent cell hides panel 1 and shows accessibilityDialog. OK
        // restores panel 1, collapses to the button and opens accessibility settings.
        prefs.edit().putString("action1", "Recent").commit();
        start();
        tap(service.popupView);
        service.imgAction1.performClick();
        assertEquals(View.GONE, service.assistivePanel1BG.getVisibility());
        assertEquals(View.VISIBLE, service.accessibilityDialog.getVisibility());

        service.tvOk.performClick();
        assertEquals(View.VISIBLE, service.assistivePanel1BG.getVisibility());
        assertTrue(overlays().contains(service.popupView));
        assertFalse(overlays().contains(service.mainPanelView));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void favouritesLaunchAnAssignedAppAndAskTheDrawerForAnEmptySlot() throws Exception {
        CustomizeSettingsTest.installLauncherApps(1);
        // installLauncherApps(1) provides app.fav0, which is stored in slot app1, so tapping
        // imgApp1 launches it and brings back the button.
        prefs.edit().putString("action1", "Favorites").putString("app1", "app.fav0").commit();
        start();

        tap(service.popupView);
        service.imgAction1.performClick();
        assertEquals(View.VISIBLE, service.assistiveFavAppsBG.getVisibility());
        tap(service.imgApp1);
        assertEquals("app.fav0", nextStarted().getComponent().getPackageName());
        assertTrue(overlays().contains(service.popupView));
        // After a launch the App Drawer launches the tapped app instead of filling a slot.
        tapInAppDrawer("app.fav0");
        assertEquals("app.fav0", nextStarted().getComponent().getPackageName());

        tap(service.popupView);
        // Slot 2 has no app, so the tap opens AppDrawer and stores appclick as true and favApp as
        // "app2".
        tap(service.imgApp2);
        assertEquals(AppDrawer.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(prefs.getBoolean("appclick", false));
        assertEquals("app2", prefs.getString("favApp", ""));
    }

    @Test
    public void aTapAfterALongPressLaunchesTheReassignedApp() throws Exception {
        CustomizeSettingsTest.installLauncherApps(1);
        prefs.edit().putString("action1", "Favorites").commit();
        start();
        tap(service.popupView);
        service.imgAction1.performClick();
        // Slot 1 starts empty here. Holding it for 1000 ms opens the drawer, and picking app.fav0
        // there fills the slot, so the next tap launches it.
        touch(service.imgApp1, MotionEvent.ACTION_DOWN, 10, 10);
        idle(1000);
        touch(service.imgApp1, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(AppDrawer.class.getName(), nextStarted().getComponent().getClassName());
        tapInAppDrawer("app.fav0");

        tap(service.popupView);
        tap(service.imgApp1);
        assertEquals("app.fav0", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void volumeSliderSetsItsStream() {
        start();
        // Each seek bar sets its own stream, and progress maps one to one onto volume steps: 4 for
        // music and 6 for alarm.
        service.volMedia.setProgress(4);
        service.volAlarm.setProgress(6);
        AudioManager audio = app.getSystemService(AudioManager.class);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }
}
