/*
 * Lets the user set the edge panel's color, transparency, length and screen edge while a live
 * preview floats over the screen as an overlay window. onCreate inflates the preview, adds it
 * through the WindowManager and restores saved values from five SharedPreferences files. The
 * slider, seek bar and radio callbacks write their changes straight back to those files.
 * buildPanelParams turns the saved position and size into window params, child params, orientation
 * and corner radii, so each size or position change removes the preview and re-adds it. Leaving
 * through Back or the back button takes the preview down and asks PanelForegroundService to start;
 * onStop and onRestart hide and restore the preview.
 */
package com.zentelin.assistivetouch.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentelin.assistivetouch.myServices.PanelForegroundService;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;
import app.settings.listeners.HandleAdListener;
import app.billing.BillingManager;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

public class Handle_Settings extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Obtained in onCreate, and every add and remove of the preview goes through it. removeView
     * throws when the preview is not attached, which is why most of those calls sit in try blocks.
     */
    public WindowManager windowManager;
    /**
     * Set only once, in onCreate. Later re-adds build fresh params through buildPanelParams
     * instead of reusing this object.
     */
    public WindowManager.LayoutParams panelLayoutParams;
    /**
     * Replaced on each buildPanelParams call, so callers must read it after that call before
     * applying it to panelColorLayout. Read any earlier, it gives the previous size and edge.
     */
    public LinearLayout.LayoutParams childLayoutParams;
    /**
     * One drawable shared by the preview strip: the color slider sets its color and
     * buildPanelParams sets its corner radii, so both changes show without re-inflating.
     */
    public GradientDrawable panelBackground;
    /**
     * panelView is the root of the preview window: it is inflated without a parent and added to
     * the WindowManager, not to the activity layout. panelColorLayout is its colored strip.
     */
    public LinearLayout panelView, panelColorLayout;
    public ColorSeekBar colorSlider;

    public SeekBar sizeSeekBar;
    public RadioButton bottomRadio, topRadio, rightRadio, leftRadio;
    public View backButton;
    public TextView heading;
    public FrameLayout adPlaceholder;

    public final void startPanelService() {
        SharedPreferences sharedPreferences = getSharedPreferences("myServiceStatus", Context.MODE_PRIVATE);
        // Defaults to true, so with nothing saved the service is treated as enabled.
        boolean status = sharedPreferences.getBoolean("serviceStatus", true);
        if (status) {
            try {
                // Without overlay permission nothing starts and no error is raised.
                if (Settings.canDrawOverlays(this)) {
                    // From Android O on, the start goes through startForegroundService and the
                    // intent carries the action string. Older versions use a plain startService
                    // with no action.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent stopIntent = new Intent(this, PanelForegroundService.class);
                        stopIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                        startForegroundService(stopIntent);
                    } else {
                        Intent intent = new Intent(this, PanelForegroundService.class);
                        startService(intent);
                    }
                }
            } catch (Exception e) {

                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void loadBannerAd(Activity activity, LinearLayout layout) {
        // A new ad view is made on each call, so calling this twice adds two banners to the
        // layout.
        layout.setGravity(Gravity.CENTER);
        BaseAdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.bannerid));
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        layout.addView(adView);

        // Set an AdListener.

        adView.setAdListener(new HandleAdListener(this));
    }

    @Override
    public void onBackPressed() {
        try {
            // Throws if the preview was never attached, for example when the addView in onCreate
            // failed. The catch lets the rest of the back handling go on.
            windowManager.removeView(panelView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The panel service is started before the dispatcher runs the normal back handling. When
        // the activity then stops, onStop finds the preview already detached and skips its own
        // removal.
        startPanelService();
        getOnBackPressedDispatcher().onBackPressed();
    }

    // Home, or a finish without Back, takes the preview off the screen with this activity; a
    // return puts it back.
    @Override
    public void onStop() {
        super.onStop();
        // The parent check keeps this from removing a preview that Back or the back button already
        // took down, since this removeView has no catch.
        if (panelView.getParent() != null) windowManager.removeView(panelView);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        try {
            // Fresh params reflect whatever position and size are saved at this moment. addView
            // throws if the preview is still attached or overlays aren't allowed, and the catch
            // swallows that.
            windowManager.addView(panelView, buildPanelParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_handle_settings);
        d.d.b.c.a.i0(this, R.color.purple_500, R.color.nav_bar_color);
        panelBackground = new GradientDrawable();
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        heading = findViewById(R.id.heading);
        // Uses the application context and no parent because the preview becomes its own overlay
        // window, not part of this activity's content.
        panelView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.panel_view_layout, null);
        panelColorLayout = panelView.findViewById(R.id.panelColor);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        backButton = findViewById(R.id.btnBack);
        String panelName = getIntent().getStringExtra("title");
        // The concatenation turns a missing title extra into the text null instead of failing.
        heading.setText("" + panelName);
        // Runs the same steps as onBackPressed, for the on-screen back button.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    windowManager.removeView(panelView);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                startPanelService();
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        LinearLayout bannerLayout = findViewById(R.id.bannerHandelSetting);

        // Premium users get neither the banner nor the placeholder. Otherwise the placeholder
        // stays visible and a banner is loaded into bannerLayout.
        if (BillingManager.premium) {
            adPlaceholder.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
        } else {

            loadBannerAd(this, bannerLayout);

        }



        SharedPreferences colorSharedPref = getSharedPreferences("MyPanelColorSharedPref", Context.MODE_PRIVATE);
        SharedPreferences positionSharedPref = getSharedPreferences("MyPanelPositionSharedPref", Context.MODE_PRIVATE);
        SharedPreferences sizeSharedPref = getSharedPreferences("MyPanelSizeSharedPref", Context.MODE_PRIVATE);
        SharedPreferences colorPosSharedPref = getSharedPreferences("MyColorPosSharedPref", Context.MODE_PRIVATE);
        SharedPreferences alphaSharedPref = getSharedPreferences("MyAlphaSharedPref", Context.MODE_PRIVATE);
        // Defaults to right when no position is saved, the same default buildPanelParams uses.
        String position = positionSharedPref.getString("panelPosition", "right");
        sizeSeekBar = findViewById(R.id.sizeSeekBar);

        //for slider
        colorSlider = (ColorSeekBar) findViewById(R.id.colorSlider);
        // Both bar positions default to 50 on first run.
        colorSlider.setColorBarPosition(colorPosSharedPref.getInt("clrPos", 50));
        colorSlider.setAlphaBarPosition(alphaSharedPref.getInt("alphaPos", 50));
        Log.e("sizeHd", Integer.toString(alphaSharedPref.getInt("alphaPos", 5)));
        colorSlider.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            // Each change saves the color and both bar positions to three separate files with
            // apply, which writes asynchronously. It then recolors the shared drawable, so the
            // preview updates at once without re-adding the window.
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                SharedPreferences colorSharedPref = getSharedPreferences("MyPanelColorSharedPref", Context.MODE_PRIVATE);
                SharedPreferences colorPosSharedPref = getSharedPreferences("MyColorPosSharedPref", Context.MODE_PRIVATE);
                SharedPreferences alphaSharedPref = getSharedPreferences("MyAlphaSharedPref", Context.MODE_PRIVATE);

                SharedPreferences.Editor editColor = colorSharedPref.edit();
                SharedPreferences.Editor editColorPos = colorPosSharedPref.edit();
                SharedPreferences.Editor editAlpha = alphaSharedPref.edit();

                editColor.putInt("panelColor", color);
                editColorPos.putInt("clrPos", colorBarPosition);
                editAlpha.putInt("alphaPos", alphaBarPosition);

                editColor.apply();
                editColorPos.apply();
                editAlpha.apply();
                panelBackground.setColor(color);
            }
        });


        try {
            // Must run first: besides the window params, it creates childLayoutParams and sets the
            // drawable's corner radii, and both are used at the end of this block.
            panelLayoutParams = buildPanelParams();
            int panelColor = colorSharedPref.getInt("panelColor", 155);
            int panelSize = sizeSharedPref.getInt("panelSize", 165);
            Log.e("sizeH", Integer.toString(panelSize));
            // The change listener is attached further down, after this call, so restoring the
            // saved size here does not trigger a save and a re-add of the preview.
            sizeSeekBar.setProgress(panelSize);

            // Found before addView, so the position switch below still has them if adding the
            // overlay fails.
            topRadio = findViewById(R.id.btnTop);
            leftRadio = findViewById(R.id.btnLeft);
            rightRadio = findViewById(R.id.btnRight);
            bottomRadio = findViewById(R.id.btnBottom);


            // Throws when overlay permission is missing, which also skips the three styling steps
            // below; the rest of onCreate still runs.
            windowManager.addView(panelView, panelLayoutParams);
            panelBackground.setColor(panelColor);
            panelColorLayout.setBackground(panelBackground);
            panelColorLayout.setLayoutParams(childLayoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A saved value outside these four names leaves every radio button unchecked.
            switch (position) {
                case "left":
                    leftRadio.setChecked(true);
                    break;
                case "top":
                    topRadio.setChecked(true);
                    break;
                case "right":
                    rightRadio.setChecked(true);
                    break;
                case "bottom":
                    bottomRadio.setChecked(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Saves the new size before touching the window, so the size persists even if
            // removeView throws because the preview isn't attached. For example, progress 200 on
            // the right edge gives a 35 by 200 window holding a 15 by 200 strip.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    SharedPreferences sizeSharedPref = getSharedPreferences("MyPanelSizeSharedPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorSize = sizeSharedPref.edit();
                    editorSize.putInt("panelSize", progress);
                    editorSize.apply();
                    windowManager.removeView(panelView);
                    windowManager.addView(panelView, buildPanelParams());
                    panelColorLayout.setLayoutParams(childLayoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Starting and stopping a drag also rebuild the preview from the saved preferences,
            // without saving anything.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                try {
                    windowManager.removeView(panelView);
                    windowManager.addView(panelView, buildPanelParams());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    windowManager.removeView(panelView);
                    windowManager.addView(panelView, buildPanelParams());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }


    // Builds the overlay window params and resizes the panel child for the saved position and size
    @SuppressLint("WrongConstant")
    public final WindowManager.LayoutParams buildPanelParams() {
        // The no-argument constructor leaves width and height at MATCH_PARENT, so an unrecognized
        // position yields a full-size window.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Recreated on every call and stored in the field. The 35 by 325 size stays only for an
        // unrecognized position.
        childLayoutParams = new LinearLayout.LayoutParams(35, 325);
        params.format = PixelFormat.TRANSLUCENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            // Not focusable and not touch-modal, so the overlay takes no key focus and touches
            // outside it reach the activity underneath. O and later need TYPE_APPLICATION_OVERLAY;
            // older versions use the priority phone type.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }

        SharedPreferences positionSharedPref = getSharedPreferences("MyPanelPositionSharedPref", Context.MODE_PRIVATE);
        SharedPreferences sizeSharedPref = getSharedPreferences("MyPanelSizeSharedPref", Context.MODE_PRIVATE);
        String position = positionSharedPref.getString("panelPosition", "right");

        // Defaults to 165, the seek bar's start, when no size has been saved.
        int panelSize = sizeSharedPref.getInt("panelSize", 165);

        // Each edge sets a window 35 thick and panelSize long, with a 15-thick strip of the same
        // length inside it. Top and bottom lay the panel out horizontally, left and right
        // vertically. With the default size of 165 on top, the window is 165 by 35 and the strip
        // 165 by 15.
        switch (position) {
            case "top": {
                params.gravity = Gravity.TOP;
                panelView.setOrientation(LinearLayout.HORIZONTAL);
                params.width = panelSize;
                params.height = 35;
                childLayoutParams.width = panelSize;
                childLayoutParams.height = 15;
                childLayoutParams.gravity = Gravity.TOP;
                // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the two
                // corners facing into the screen are rounded, here the bottom ones.
                panelBackground.setCornerRadii(new float[]{0, 0, 0, 0, 18, 18, 18, 18});
                break;
            }
            case "left": {
                params.gravity = Gravity.LEFT;
                panelView.setOrientation(LinearLayout.VERTICAL);
                params.width = 35;
                params.height = panelSize;
                childLayoutParams.width = 15;
                childLayoutParams.height = panelSize;
                childLayoutParams.gravity = Gravity.LEFT;
                // Rounds the two right-hand corners, the side facing away from the left edge.
                panelBackground.setCornerRadii(new float[]{0, 0, 18, 18, 18, 18, 0, 0});
                break;
            }
            case "bottom": {
                params.gravity = Gravity.BOTTOM;
                panelView.setOrientation(LinearLayout.HORIZONTAL);
                params.width = panelSize;
                params.height = 35;
                childLayoutParams.width = panelSize;
                childLayoutParams.height = 15;
                childLayoutParams.gravity = Gravity.BOTTOM;
                panelBackground.setCornerRadii(new float[]{18, 18, 18, 18, 0, 0, 0, 0});
                break;
            }
            case "right": {
                params.gravity = Gravity.RIGHT;
                panelView.setOrientation(LinearLayout.VERTICAL);
                params.width = 35;
                params.height = panelSize;
                childLayoutParams.width = 15;
                childLayoutParams.height = panelSize;
                childLayoutParams.gravity = Gravity.RIGHT;
                panelBackground.setCornerRadii(new float[]{18, 18, 0, 0, 0, 0, 18, 18});
                break;
            }
            default: {
                break;
            }
        }
        return params;
    }

    public void onRadioButtonClicked(View view) {
        // The cast assumes this handler is wired only to RadioButtons; any other view throws
        // before the try.
        boolean checked = ((RadioButton) view).isChecked();
        SharedPreferences sharedPref = getSharedPreferences("MyPanelPositionSharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        try {
            // Stops PanelForegroundService while the position is edited. startPanelService, called
            // on leaving, may start it again.
            stopService(new Intent(this, PanelForegroundService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            switch (view.getId()) {
                case R.id.btnTop:
                    // If the button reports unchecked, nothing is written, but the empty editor is
                    // still applied and the preview is rebuilt from the old saved position.
                    if (checked) {
                        editor.putString("panelPosition", "top");
                    }
                    editor.apply();
                    Log.e("color", "top");
                    // If the preview isn't attached, removeView throws and the catch skips the
                    // re-add. The new position has already been applied by then.
                    windowManager.removeView(panelView);
                    windowManager.addView(panelView, buildPanelParams());
                    // Applied after buildPanelParams, so the strip takes the new edge's size and
                    // gravity.
                    panelColorLayout.setLayoutParams(childLayoutParams);
                    break;
                case R.id.btnLeft:
                    if (checked) {
                        editor.putString("panelPosition", "left");
                    }
                    editor.apply();
                    Log.e("color", "left");
                    windowManager.removeView(panelView);
                    windowManager.addView(panelView, buildPanelParams());
                    panelColorLayout.setLayoutParams(childLayoutParams);
                    break;
                case R.id.btnRight:
                    if (checked) {
                        editor.putString("panelPosition", "right");
                    }
                    editor.apply();
                    windowManager.removeView(panelView);
                    windowManager.addView(panelView, buildPanelParams());
                    panelColorLayout.setLayoutParams(childLayoutParams);
                    break;
                case R.id.btnBottom:
                    if (checked) {
                        editor.putString("panelPosition", "bottom");
                    }
                    editor.apply();
                    windowManager.removeView(panelView);
                    windowManager.addView(panelView, buildPanelParams());
                    panelColorLayout.setLayoutParams(childLayoutParams);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRadioButtonColorClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        SharedPreferences sharedPref = getSharedPreferences("MyPanelColorSharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        stopService(new Intent(this, PanelForegroundService.class));

    }

}
