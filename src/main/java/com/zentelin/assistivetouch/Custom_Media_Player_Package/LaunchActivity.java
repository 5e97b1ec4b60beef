/*
 * The list is built once in onCreate and shown four tiles per row through AppDrawerAdapter, with
 * this activity receiving the tile callbacks.
 */
package com.zentelin.assistivetouch.Custom_Media_Player_Package;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.adapters.AppDrawerAdapter;
import app.control.panel.player.MediaAppDetails;
import app.ui.callback.TileListener;

import java.util.ArrayList;

/**
 * Lists the installed apps that offer a media browser service. A tap stores the app's package and
 * its player details in "MySharedPref", where the control centre reads them, and closes the screen.
 */
public class LaunchActivity extends AppCompatActivity implements TileListener {
    public RecyclerView recyclerView;
    public ArrayList<String> packageNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        recyclerView = findViewById(R.id.rvMediaApps);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        // One entry is added per matching service, so an app with two browser services appears
        // twice, and with none installed the grid is empty.
        for (ResolveInfo info : getPackageManager().queryIntentServices(new Intent(MediaBrowserService.SERVICE_INTERFACE), 0)) {
            packageNames.add(info.serviceInfo.packageName);
        }
        recyclerView.setAdapter(new AppDrawerAdapter(packageNames, getApplicationContext(), this));
    }

    @Override
    public void onTileClick(View v, int position, String packageName) {
        SharedPreferences.Editor editor = getSharedPreferences("MySharedPref", MODE_PRIVATE).edit();
        editor.putString("package", packageName);
        // A new MediaAppDetails has a null token, and Gson leaves null fields out by default, so
        // the stored value is "{}".
        editor.putString("appDetails", new Gson().toJson(new MediaAppDetails()));
        // apply updates the in-memory preferences at once and writes to disk later, so finishing
        // right after does not lose the values.
        editor.apply();
        finish();
    }

    @Override
    public void onTileUpdate(View v, int position, String packageName) {

    }
}
