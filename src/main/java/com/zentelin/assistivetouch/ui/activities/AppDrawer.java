/*
 * Shows every launchable app in a four-column grid and reacts to a tap in one of two ways. It
 * either opens the tapped app or, when the appclick flag is set, stores the pick and closes.
 * onCreate shows a progress bar while a background thread queries launcher activities and fills
 * apps and packageNames. It then builds the adapter and posts back to the UI thread to swap the
 * bar for the list. onTileClick is reached through TileListener, with this activity passed to the
 * adapter as the listener.
 */
package com.zentelin.assistivetouch.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.adapters.AppDrawerAdapter;
import app.media.control.AppItem;
import app.media.control.PrefsHolder;
import app.ui.callback.TileListener;

import java.util.ArrayList;
import java.util.List;

public class AppDrawer extends AppCompatActivity implements TileListener {
    public RecyclerView recyclerView;
    public AppDrawerAdapter adapter;
    public PrefsHolder prefs;
    public ArrayList<AppItem> apps = new ArrayList<>();
    public ArrayList<String> packageNames;
    public View progressBar;

    @Override
    public void onTileClick(View v, int position, String packageName) {

        PackageManager manager = getPackageManager();
        // The flag is cleared and the package is stored under the key held in favApp. For example,
        // if favApp holds "slot1", the package goes under "slot1"; with nothing stored the key is
        // "None".
        if(prefs.prefs.getBoolean("appclick",false)){
            prefs.editor.putBoolean("appclick",false);
            prefs.editor.putString(prefs.prefs.getString("favApp","None"),packageName);
            prefs.editor.apply();
            finish();
        }
        else{
            try {
                Intent i = manager.getLaunchIntentForPackage(packageName);
                // A package with no launchable activity returns null. Throwing here sends that
                // case to the empty catch, so the tap does nothing.
                if (i == null) {
                        throw new PackageManager.NameNotFoundException();

                }
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivity(i);
            } catch (PackageManager.NameNotFoundException e) {

            }
        }

    }

    @Override
    public void onTileUpdate(View v, int position,String packageName) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_drawer_layout);
        //Initialise PrefsHolder
        prefs = new PrefsHolder(getApplicationContext());
        //Initialise Recycler View
        recyclerView = findViewById(R.id.RVmyAllApps);
        //initialise progress bar
        progressBar = findViewById(R.id.progressBar);
        //Initialise GridLayoutManager with column span of 4
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),4);
        recyclerView.setLayoutManager(layoutManager);
        //set visibility of recyclerview and progressbar
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        //Initialize thread to query all launchable applications
        Thread queryInstalledPackages = new Thread(){
            @Override
            public void run(){
                Intent filter = new Intent(Intent.ACTION_MAIN,null);
                filter.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> untouchedActivities = getPackageManager().queryIntentActivities(filter,0);
                ArrayList<Drawable> icons = new ArrayList<>();
                // packageNames gets a fresh list on this thread, and it is what the adapter is
                // given. apps keeps the labels and icons but is not passed to the adapter.
                packageNames = new ArrayList<>();
                for(ResolveInfo activity:untouchedActivities){
                    // Entries without activityInfo are skipped and add nothing to either list.
                    if(activity.activityInfo != null){
                        try{
                            Resources resources = getPackageManager().getResourcesForApplication(activity.activityInfo.applicationInfo);
                        }
                        catch (PackageManager.NameNotFoundException e){
                            e.printStackTrace();
                        }
                        AppItem appItem = new AppItem(
                                activity.activityInfo.applicationInfo.loadLabel(getPackageManager()).toString(),
                                activity.activityInfo.applicationInfo.loadIcon(getPackageManager()),
                                activity.activityInfo.applicationInfo.packageName);
                        apps.add(appItem);
                        packageNames.add(appItem.packageName);

                    }
                    adapter = new AppDrawerAdapter(packageNames,getApplicationContext(),AppDrawer.this);

                }

                //Update UI
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be touched on the main thread, which is why this step is
                        // posted through runOnUiThread after the whole list is built.
                        recyclerView.setAdapter(adapter);
                        recyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        };
        queryInstalledPackages.start();

    }

}
