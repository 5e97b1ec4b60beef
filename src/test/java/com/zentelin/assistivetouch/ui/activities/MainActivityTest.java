/*
 * Exercises the main screen. The panel and assistive switches start and stop their services and
 * come back checked when the screen is reopened. The handle row stops a running panel and opens
 * Handle_Settings. Back shows an exit dialog with no, rate and yes paths. Billing stays unpaid
 * unless the client records a test purchase. setUp grants overlay permission and resets the static
 * premium flag.
 */
package com.zentelin.assistivetouch.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.SwitchCompat;

import com.zentelin.assistivetouch.ad_helper_Master.InAppPurchaseActivity;
import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.assistivetouch.myServices.TEMP_SERVICE;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // premium is static and one test sets it to true, so it is reset before every test to keep
        // that state from carrying over.
        BillingManager.premium = false;
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the class name of a started or stopped service intent; if the shadow has no such
     * intent, the null intent makes getComponent throw.
     */
    private String nextService(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void panelSwitchStartsStopsAndIsRestored() {
        SharedPreferences status = app.getSharedPreferences("myServiceStatus", 0);
        open().findViewById(R.id.swOnOff).performClick();
        assertEquals(PanelForegroundService.class.getName(), nextService(shadowOf(app).getNextStartedService()));
        assertTrue(status.getBoolean("serviceStatus", false));

        // Reopening with serviceStatus still true should show the switch on and start the panel
        // service again.
        MainActivity again = open();
        assertTrue(((SwitchCompat) again.findViewById(R.id.swOnOff)).isChecked());
        assertEquals(PanelForegroundService.class.getName(), nextService(shadowOf(app).getNextStartedService()));
        again.findViewById(R.id.swOnOff).performClick();
        // getNextStoppedService reads the queue of stopService calls, which is kept apart from the
        // started-service queue.
        assertEquals(PanelForegroundService.class.getName(), nextService(shadowOf(app).getNextStoppedService()));
        assertFalse(status.getBoolean("serviceStatus", true));
    }

    @Test
    public void assistiveSwitchStartsStopsAndIsRestored() {
        SharedPreferences prefs = app.getSharedPreferences("mySharedPreferences", 0);
        open().findViewById(R.id.swAssistive).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TEMP_SERVICE.class.getName(), nextService(started));
        // The flag follows the service, not the switch: it is expected true only after the service
        // is created and given a start command, and false only after destroy.
        ServiceController<TEMP_SERVICE> service = Robolectric.buildService(TEMP_SERVICE.class, started).create().startCommand(0, 1);
        assertTrue(prefs.getBoolean("assistiveServiceStatus", false));

        MainActivity again = open();
        assertTrue(((SwitchCompat) again.findViewById(R.id.swAssistive)).isChecked());
        assertEquals(TEMP_SERVICE.class.getName(), nextService(shadowOf(app).getNextStartedService()));
        again.findViewById(R.id.swAssistive).performClick();
        assertEquals(TEMP_SERVICE.class.getName(), nextService(shadowOf(app).getNextStoppedService()));
        service.destroy();
        assertFalse(prefs.getBoolean("assistiveServiceStatus", true));
    }

    @Test
    public void handleRowStopsPanelAndOpensSettingsWithoutAd() {
        // Marks the panel as running before the screen opens, so the row has a service to stop.
        app.getSharedPreferences("myServiceStatus", 0).edit().putBoolean("serviceStatus", true).commit();
        MainActivity main = open();
        main.findViewById(R.id.option1).performClick();
        // Runs whatever the click posted to the main looper before the stopped service and the
        // started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PanelForegroundService.class.getName(), nextService(shadowOf(app).getNextStoppedService()));
        assertFalse(main.serviceEnabled);
        assertEquals(Handle_Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidUsersRowOpensItsScreenWithoutAd() {
        // For a paid user, the same row should lead straight to Handle_Settings.
        BillingManager.premium = true;
        MainActivity main = open();
        main.findViewById(R.id.option1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Handle_Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsAndRatingWork() {
        MainActivity main = open();
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        main.exitDialog.findViewById(R.id.textViewNo).performClick();
        assertFalse(main.exitDialog.isShowing());

        main.onBackPressed();
        RatingBar bar = main.exitDialog.findViewById(R.id.rating_Bar);
        // Calls the listener directly with a rating of 5 marked as coming from the user. The
        // dialog should then close and a view intent for the store's details page should start.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 5f, true);
        assertFalse(main.exitDialog.isShowing());
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().startsWith("https://play.google.com/store/apps/details"));

        main.onBackPressed();
        main.exitDialog.findViewById(R.id.textViewYes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void billingStaysUnpaidAndOnlyATestPurchaseHidesTheBanner() {
        // Clears the static client so the splash's billing setup does not reuse one left by
        // another test.
        BillingManager.billingClient = null;
        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Billing never connects here, so the banner stays visible and a purchase attempt reports
        // "Service not connected.".
        assertFalse(BillingManager.connected);
        assertEquals(View.VISIBLE, open().findViewById(R.id.bannerMain).getVisibility());

        InAppPurchaseActivity offer = Robolectric.buildActivity(InAppPurchaseActivity.class).setup().get();
        offer.findViewById(R.id.btnBuy).performClick();
        assertFalse(BillingManager.premium);
        assertEquals("Service not connected.", ShadowToast.getTextOfLatestToast());

        ((d.a.a.a.d_2) BillingManager.billingClient).addPurchaseForTest();
        // The client's addPurchaseForTest sets premium at once. After premium is cleared, a new
        // BillingManager is expected to read the recorded purchase back and set it again, and only
        // then is the banner gone.
        assertTrue(BillingManager.premium);
        BillingManager.premium = false;
        new BillingManager(app);
        assertTrue(BillingManager.premium);
        assertEquals(View.GONE, open().findViewById(R.id.bannerMain).getVisibility());
    }
}
