/*
 * Checks that GlobalActionBarService turns each local broadcast action string into the matching
 * accessibility global action. Seven broadcasts are sent in a fixed order. The shadow's record of
 * performed actions must then list the seven GLOBAL_ACTION constants in that same order, which
 * pins both the mapping and its one-to-one ordering.
 */
package com.zentelin.assistivetouch.myServices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalActionBarServiceTest {

    @Test
    public void eachBroadcastPerformsItsGlobalAction() {
        // Only create() runs, so whatever receives these broadcasts must already be registered by
        // the service's creation.
        AccessibilityService service = Robolectric.buildService(GlobalActionBarService.class).create().get();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        for (String action : new String[]{"ACTION_BACK", "ACTION_HOME", "ACTION_RECENT", "ACTION_NOTIFICATION",
                "ACTION_POWER", "ACTION_LOCK", "ACTION_SCREENSHOT"}) {
            broadcasts.sendBroadcast(new Intent(action));
        }
        // LocalBroadcastManager.sendBroadcast queues delivery on the main looper, so the looper is
        // drained before the performed actions are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The list is compared in order, so a broadcast mapped to the wrong action or run twice
        // fails here.
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME,
                AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS,
                AccessibilityService.GLOBAL_ACTION_POWER_DIALOG, AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN,
                AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT), shadowOf(service).getGlobalActionsPerformed());
    }
}
