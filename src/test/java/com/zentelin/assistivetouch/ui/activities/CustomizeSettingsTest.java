/*
 * Holds shared helpers that the other activity tests call: one installs fake launcher apps, one
 * waits for a background-filled RecyclerView and lays it out, and one taps a view inside a row. It
 * also tests the favourites screen against AppDatabase's AppDao. The test seeds seven favourites
 * and adds one from the installed list to reach eight. It then checks that a further add is
 * refused and removes one from the selected list. Finally it reopens the database to confirm the
 * removal was written.
 */
package com.zentelin.assistivetouch.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.assistivetouch.database.AppDatabase;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import app.assistive.touch.entities.AppEntity;
import app.database.AppDao;

@RunWith(RobolectricTestRunner.class)
public class CustomizeSettingsTest {

    /** Installs launcher apps named app.fav0 .. app.fav(count-1), labelled "App 0" .. with a bold "App", as a label may be styled text. */
    public static void installLauncherApps(int count) throws Exception {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < count; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = "app.fav" + i;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // The span covers characters 0 to 3, the word "App", so the label is styled text while
            // its toString is still "App 0" and so on.
            SpannableString label = new SpannableString("App " + i);
            label.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, 0);
            info.applicationInfo.nonLocalizedLabel = label;
            packageManager.installPackage(info);
            // Gives every fake package an icon, so icon lookups for these apps return a drawable.
            packageManager.setApplicationIcon(info.packageName, new ColorDrawable(Color.GRAY));
            ComponentName component = new ComponentName(info.packageName, info.packageName + ".Main");
            packageManager.addActivityIfNotPresent(component);
            // Without the MAIN and LAUNCHER filter, a query for launcher activities would not
            // return this component, so the app would be missing from the screens' lists.
            packageManager.addIntentFilterForActivity(component, launcher);
        }
    }

    /** Waits for the screen's background app scan to hand the list its adapter, then lays the list out. */
    public static void await(RecyclerView list) throws InterruptedException {
        // Polls up to 200 times at 10 ms apart, about 2 seconds in all. The sleep lets the
        // background scan run, and idling the main looper delivers what it posted there. If no
        // adapter ever arrives, the loop ends and the list is laid out anyway.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measuring at 1000 by 3000 pixels gives rows a real size, so
        // findViewHolderForAdapterPosition has holders to return; rows below that height would get
        // none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
    }

    /**
     * Awaits and lays the list out again first, so rows changed by an earlier tap are bound before
     * the view inside the row at this adapter position is clicked.
     */
    public static void tap(RecyclerView list, int position, int viewId) throws InterruptedException {
        await(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /**
     * Returns package names in the order dao.getAll gives them; the add check below expects a
     * newly inserted entity to come last.
     */
    private static List<String> stored(AppDao dao) {
        List<String> packages = new ArrayList<>();
        for (AppEntity entity : dao.getAll()) {
            packages.add(entity.packageName);
        }
        return packages;
    }

    @Test
    public void favouritesAreAddedUpToEightAndRemoved() throws Exception {
        // Clears the static singleton so getDatabase opens a database for this test's application
        // rather than reusing one left by an earlier test.
        AppDatabase.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        installLauncherApps(9);
        AppDao dao = AppDatabase.getDatabase(context).getAppDao();
        // Seeds seven favourites, one short of the limit of eight the test name gives.
        for (int i = 0; i < 7; i++) {
            AppEntity entity = new AppEntity();
            entity.packageName = "app.fav" + i;
            dao.insert(entity);
        }
        CustomizeSettings activity = Robolectric.buildActivity(CustomizeSettings.class).setup().get();
        await(activity.appsRecycler);
        assertEquals(7, activity.selectedApps.size());
        assertEquals("App 0", activity.selectedApps.get(0).title);

        // Records which package row 0 of the installed list holds before the tap, because the
        // stored order is checked against it.
        String added = activity.installedApps.get(0).packageName;
        tap(activity.appsRecycler, 0, R.id.imgAddRemove);
        assertEquals(8, stored(dao).size());
        assertEquals(added, stored(dao).get(7));
        assertEquals(8, activity.selectedApps.size());

        // A second add at eight favourites is refused, so the stored count stays at 8.
        tap(activity.appsRecycler, 0, R.id.imgAddRemove);
        assertEquals(8, stored(dao).size());

        // Removes row 0 of the selected list, which was checked above to be App 0, that is
        // app.fav0.
        tap(activity.selectedAppsRecycler, 0, R.id.imgAddRemove);
        assertEquals(7, stored(dao).size());
        assertFalse(stored(dao).contains("app.fav0"));
        assertEquals(7, activity.selectedApps.size());

        // Closing the database and clearing the singleton makes getDatabase open it again, so the
        // count of 7 shows the delete was written to storage and not only kept in the old
        // instance.
        AppDatabase.instance.close();
        AppDatabase.instance = null;
        assertEquals(7, stored(AppDatabase.getDatabase(context).getAppDao()).size());
    }
}
