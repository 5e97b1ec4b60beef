/*
 * Lets the user choose launchable apps for a selected list whose package names are kept in
 * AppDatabase. loadSelectedApps turns stored package names into labelled, iconed items and binds a
 * fresh adapter. loadInstalledApps lists launcher activities, leaving out packages already in
 * selectedApps. The TileListener callbacks move an app between the two lists: onTileUpdate inserts
 * a row and reloads the selected list, and onTileClick deletes a row and rebuilds the installed
 * list. onCreate loads the selected apps first, then fills the installed list on a background
 * thread before attaching its adapter.
 */
package com.zentelin.assistivetouch.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentelin.assistivetouch.database.AppDatabase;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.adapters.AppListAdapter;
import app.adapters.SelectedAppAdapter;
import app.billing.BillingManager;
import app.assistive.touch.entities.AppEntity;
import app.ui.callback.TileListener;
import app.media.control.AppItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomizeSettings extends AppCompatActivity implements TileListener {

    public RecyclerView appsRecycler;
    public RecyclerView selectedAppsRecycler;
    /**
     * Backs installedAppsAdapter. It is filled on a background thread during onCreate, and on the
     * UI thread in onTileClick.
     */
    public ArrayList<AppItem> installedApps = new ArrayList<>();
    public View progressBar;
    public AppListAdapter installedAppsAdapter;
    public ArrayList<AppItem> selectedApps = new ArrayList<>();
    public SelectedAppAdapter selectedAppsAdapter;
    /**
     * Holds the item built from the last database row whose package still resolved.
     */
    public AppItem lastAddedApp;
    public View backButton;
    public View includedLabel;
    public View moreControlsLabel;

    public FrameLayout adContainer;


    /**
     * Appends to installedApps without clearing it, so callers must empty the list first. A
     * NameNotFoundException from getResourcesForApplication stops the loop and leaves the apps
     * added so far.
     */
    public void loadInstalledApps() throws PackageManager.NameNotFoundException {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Yields one ResolveInfo per launcher activity, so a package with two launcher activities
        // gives two items.
        List pkgAppsList = getPackageManager().queryIntentActivities(mainIntent, 0);

        ArrayList<AppItem> apps = new ArrayList<>();

        for (Object obj : pkgAppsList) {

            ResolveInfo info = (ResolveInfo) obj;

            if (info.activityInfo != null) {
                Resources resources = getPackageManager().getResourcesForApplication(info.activityInfo.applicationInfo);
                AppItem application = new AppItem(
                        info.activityInfo.applicationInfo.loadLabel(getPackageManager()).toString(),
                        info.activityInfo.applicationInfo.loadIcon(getPackageManager()),
                        info.activityInfo.applicationInfo.packageName);

                // Skip apps that are already selected
                boolean found = false;
                // The check compares package names only; it reads selectedApps as it stands at
                // call time.
                for (int i = 0; i < selectedApps.size(); i++) {
                    Log.e("apps2", selectedApps.get(i).packageName);
                    if (Objects.equals(application.packageName, selectedApps.get(i).packageName)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    installedApps.add(application);
                }
            }

        }
    }

    /**
     * Appends to selectedApps without clearing it, and runs the database query on the calling
     * thread. A package that no longer resolves throws NameNotFoundException, which is logged, and
     * that row is skipped.
     */
    public void loadSelectedApps() {
        final List<AppEntity> appEntities = AppDatabase.getDatabase(this).getAppDao().getAll();
        for (int i = 0; i < appEntities.size(); i++) {

            PackageManager pm = getApplicationContext().getPackageManager();
            try {
                String appName = pm.getApplicationLabel(
                        pm.getApplicationInfo(appEntities.get(i).packageName, PackageManager.GET_META_DATA)).toString();
                Drawable applicationIcon = pm.getApplicationIcon(appEntities.get(i).packageName);

                lastAddedApp = new AppItem(appName, applicationIcon, appEntities.get(i).packageName);
                selectedApps.add(lastAddedApp);
                Log.e("apps1", appEntities.get(i).packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }


        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        selectedAppsRecycler.setLayoutManager(manager);

        // Each call creates a new adapter and layout manager, so selectedAppsAdapter always refers
        // to the one built last.
        selectedAppsAdapter = new SelectedAppAdapter(selectedApps, getApplicationContext(), this);
        selectedAppsRecycler.setAdapter(selectedAppsAdapter);
    }


    /**
     * Deletes the tapped package's row, drops the item at position and rebuilds installedApps so
     * the app reappears there. Nothing happens when the table is empty. Any exception is logged,
     * which can leave the lists partly updated.
     */
    @Override
    public void onTileClick(View tile, int position, String packageName) {
        AppDatabase db = AppDatabase.getDatabase(CustomizeSettings.this);
        if (db.getAppDao().getAll().size() > 0) {
            try {

                db.getAppDao().deleteByPackage(packageName);
                selectedApps.remove(position);
                selectedAppsAdapter.notifyDataSetChanged();
                // Removing the list from itself empties it before loadInstalledApps refills it.
                installedApps.removeAll(installedApps);
                loadInstalledApps();
                installedAppsAdapter.notifyDataSetChanged();
                Log.e("hello", "Remove App Method" + packageName);

            } catch (Exception e) {
                Log.e("hello", "deletion failed");
                e.printStackTrace();
            }
        }
    }

    /**
     * The limit is checked on the row count before the insert, so at most 8 rows can exist. With 7
     * stored, 7 <= 7 passes and the insert makes 8; the next attempt sees 8 and logs "Apps memory
     * full".
     */
    @Override
    public void onTileUpdate(View tile, int position, String packageName) {
        String message;

        AppDatabase db = AppDatabase.getDatabase(CustomizeSettings.this);



        AppEntity entity = new AppEntity();
        entity.packageName = packageName;



        final List<AppEntity> appEntities = db.getAppDao().getAll();
        if (appEntities.size() <= 7) {


            db.getAppDao().insert(entity);
            message = "inserted successfully";
            installedApps.remove(position);
            // The count uses the row total from before the insert. A full notifyDataSetChanged
            // follows in any case.
            installedAppsAdapter.notifyItemRangeChanged(position, (appEntities.size()-position), null);

            installedAppsAdapter.notifyDataSetChanged();
            // Cleared and reloaded from the database, so the new app shows up in the order the DAO
            // returns.
            selectedApps.removeAll(selectedApps);
            loadSelectedApps();
            selectedAppsAdapter.notifyItemRangeChanged(position, (appEntities.size()-position), null);
            selectedAppsAdapter.notifyDataSetChanged();
        } else {
            message = "Apps memory full";
        }
        Log.e("hello", message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.customize_settings);

        adContainer = findViewById(R.id.fl_adplaceholder);

        d.d.b.c.a.i0(this, R.color.purple_500, R.color.nav_bar_color);

        progressBar = findViewById(R.id.progressBar);
        appsRecycler = findViewById(R.id.rvApps);
        selectedAppsRecycler = findViewById(R.id.rvSelectedApps);
        backButton = findViewById(R.id.btnBack);
        includedLabel = findViewById(R.id.txtIncluded);
        moreControlsLabel = findViewById(R.id.txtMoreControls);
        includedLabel.setVisibility(View.INVISIBLE);
        moreControlsLabel.setVisibility(View.INVISIBLE);


        // With the premium flag set, the ad placeholder is removed from the layout.
        if (BillingManager.premium) {
            adContainer.setVisibility(View.GONE);
        }



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });


        LinearInterpolator linearInterpolator = new LinearInterpolator();
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        getResources().getDisplayMetrics();

        appsRecycler.setNestedScrollingEnabled(false);

        // canScrollVertically is overridden to return true in every case.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        appsRecycler.setLayoutManager(layoutManager);
        installedAppsAdapter = new AppListAdapter(installedApps, getApplicationContext(), this);

        // Runs on the UI thread before the background load, so loadInstalledApps can filter out
        // the apps already selected.
        loadSelectedApps();


        progressBar.setVisibility(View.VISIBLE);
        selectedAppsRecycler.setVisibility(View.GONE);
        // The adapter is attached only after loadInstalledApps returns, so the RecyclerView does
        // not read installedApps while it is still growing. If loading stops on an exception, the
        // partial list is still shown.
        Thread thread = new Thread() {

            @Override
            public void run() {
                try {
                    loadInstalledApps();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                CustomizeSettings.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        appsRecycler.setAdapter(installedAppsAdapter);
                        includedLabel.setVisibility(View.VISIBLE);
                        moreControlsLabel.setVisibility(View.VISIBLE);
                        selectedAppsRecycler.setVisibility(View.VISIBLE);
                        // Hiding the progress bar and showing both lists here keeps the screen in
                        // its loading state until the installed apps are bound.
                        progressBar.setVisibility(View.GONE);
                    }
                });

            }
        };
        thread.start();
    }


}
