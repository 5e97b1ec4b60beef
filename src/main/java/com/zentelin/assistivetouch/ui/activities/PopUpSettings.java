/*
 * Hosts a two-page settings screen in a ViewPager: ActionsFragment on the first page and
 * SettingsFragment on the second. The heading text comes from the "title" extra of the launching
 * intent. The back button closes the screen through its listener, and the ad placeholder is hidden
 * for premium users.
 */
package com.zentelin.assistivetouch.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import app.settings.listeners.FinishPopUpSettingsListener;
import app.settings.ui.ActionsFragment;
import app.settings.ui.SettingsFragment;
import app.billing.BillingManager;

public class PopUpSettings extends FragmentActivity {
    public View backButton;
    public FrameLayout adPlaceholder;
    public TextView headingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_up_settings);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.purple_500));
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.nav_bar_color));

        ViewPager viewPager = findViewById(R.id.viewPager);
        // Uses the activity's support FragmentManager, which keeps the page fragments across
        // swipes.
        viewPager.setAdapter(new SettingsPagerAdapter(getSupportFragmentManager()));

        backButton = findViewById(R.id.btnBack);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        headingText = findViewById(R.id.heading1);
        backButton.setOnClickListener(new FinishPopUpSettingsListener(PopUpSettings.this));

        // Only hides the placeholder; non-premium users keep it visible and this screen loads no
        // ad into it.
        if (BillingManager.premium) {
            adPlaceholder.setVisibility(View.GONE);
        }


        Intent intent = getIntent();
        // If the extra is absent, "" + title yields the text "null" in the heading.
        String title = intent.getStringExtra("title");
        headingText.setText("" + title);


    }


    /**
     * Pages are fixed at two; FragmentPagerAdapter calls getItem only for a position whose
     * fragment the manager does not already hold.
     */
    public class SettingsPagerAdapter extends FragmentPagerAdapter {

        public SettingsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives ActionsFragment; any other position, in practice only 1, gives
            // SettingsFragment.
            if (position == 0) {
                return new ActionsFragment();
            }
            return new SettingsFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

}
