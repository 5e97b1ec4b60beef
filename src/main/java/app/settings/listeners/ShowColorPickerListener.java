/*
 * Builds and shows a color picker dialog, seeded from the settings' list of color codes. When a
 * color is picked, it is saved to preferences and used to tint views on the settings screen. Each
 * click creates a new d_2, fills its list from the codes, and sets its callback and display
 * fields. The same method then reads those fields back to build a five-column grid, preselect one
 * color and show the dialog. Nothing is shown if the picker's weak activity reference is null or
 * cleared.
 */
package app.settings.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zentelin.assistivetouch.ui.activities.Assistive_settings;
import com.zentelin.controlcenter.assistivetouch.notificationcenter.R;

import h.a.a.a;
import h.a.a.b_2;
import h.a.a.c_2;
import h.a.a.d_2;
import h.a.a.e_2;
import h.a.a.f_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public class ShowColorPickerListener implements View.OnClickListener {

    public final Assistive_settings settings;

    public ShowColorPickerListener(Assistive_settings assistiveSettings) {
        this.settings = assistiveSettings;
    }

    @Override
    public void onClick(View view) {
        Assistive_settings assistiveSettings = this.settings;
        // A fresh picker is built on every click, replacing the one held in settings.
        assistiveSettings.colorPicker = new d_2(assistiveSettings);
        d_2 picker = assistiveSettings.colorPicker;
        ArrayList<String> colorCodes = this.settings.colors;
        Objects.requireNonNull(picker);
        picker.b = new ArrayList();
        for (int i = 0; i < colorCodes.size(); i++) {
            // Each code must be text that Color.parseColor accepts, such as "#RRGGBB" or
            // "#AARRGGBB"; anything else throws IllegalArgumentException and ends the click early.
            picker.b.add(new a(Color.parseColor(colorCodes.get(i)), false));
        }
        d_2.a listener = new d_2.a() {
            public void a(int i, int color, String str) {
                // The picked color is saved as an int under assistivePanelColor, then read back
                // from preferences for every tint below.
                settings.prefs.editor.putInt("assistivePanelColor", Integer.valueOf(color));
                settings.prefs.editor.apply();
                // Example: 0xFF112233 becomes the hex string "ff112233", and with "#" in front
                // Color.parseColor returns the same ARGB int; the default 0xA4141414 gives
                // "#a4141414".
                settings.assistiveTouchImage.setColorFilter(Color.parseColor("#" + Integer.toHexString(settings.prefs.prefs.getInt("assistivePanelColor", 0xA4141414))));
                settings.colorImage.setColorFilter(Color.parseColor("#" + Integer.toHexString(settings.prefs.prefs.getInt("assistivePanelColor", 0xA4141414))));
                settings.sliderImage.setColorFilter(Color.parseColor("#" + Integer.toHexString(settings.prefs.prefs.getInt("assistivePanelColor", 0xA4141414))));
                settings.sliderImage.setColorFilter(Color.parseColor("#" + Integer.toHexString(settings.prefs.prefs.getInt("assistivePanelColor", 0xA4141414))));
                settings.sliderText.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(settings.prefs.prefs.getInt("assistivePanelColor", 0xA4141414))));
            }
        };
        // Setting d to true selects the three-argument adapter constructor below, so the adapter
        // gets the callback and the dialog reference.
        picker.d = true;
        picker.s.setVisibility(View.GONE);
        picker.a = listener;
        picker.a();
        picker.v = true;
        // g becomes the GridLayoutManager span count, giving five swatches per row.
        picker.g = 5;
        // A six-digit code parses with alpha FF, so this preselects 0xFFF84C44; only entries
        // holding exactly that int are checked.
        picker.t = Color.parseColor("#f84c44");
        WeakReference<Activity> weakActivity = picker.f;
        if (weakActivity != null) {
            Activity activity = weakActivity.get();
            if (activity != null) {
                ArrayList<a> palette = picker.b;
                // Fall back to the bundled default palette when no colors were supplied
                if (palette == null || palette.isEmpty()) {
                    WeakReference<Activity> weakActivity2 = picker.f;
                    if (weakActivity2 != null) {
                        Context context = weakActivity2.get();
                        if (context != null) {
                            // The list was already filled from the codes, so this fallback runs
                            // only when the settings' color list is empty; getColor returns 0 for
                            // an array item that is not a color.
                            picker.e = context.getResources().obtainTypedArray(R.array.default_colors);
                            picker.b = new ArrayList<>();
                            for (int i = 0; i < picker.e.length(); i++) {
                                picker.b.add(new a(picker.e.getColor(i, 0), false));
                            }
                        }
                    }
                }
                AppCompatTextView textView = picker.u.findViewById(R.id.title);
                String str = picker.h;
                // The title text and padding are set only when h is non-null; otherwise the
                // layout's own title text stays.
                if (str != null) {
                    textView.setText(str);
                    textView.setPadding(d.d.b.c.a.r(0f, activity), d.d.b.c.a.r(0f, activity), d.d.b.c.a.r(0f, activity), d.d.b.c.a.r(0f, activity));
                }
                picker.q = new WeakReference<>(new f_2(activity, picker.u));
                GridLayoutManager layoutManager = new GridLayoutManager(activity, picker.g);
                picker.c = picker.d ? new e_2(picker.b, picker.a, picker.q) : new e_2(picker.b);
                picker.r.setLayoutManager(layoutManager);
                picker.r.setAdapter(picker.c);
                // The four spacing values are converted and copied only when at least one is
                // nonzero; if all are zero, the adapter keeps its own values.
                if (!(picker.l == 0 && picker.i == 0 && picker.j == 0 && picker.k == 0)) {
                    picker.c.l = d.d.b.c.a.r(picker.i, activity);
                    picker.c.m = d.d.b.c.a.r(picker.j, activity);
                    picker.c.n = d.d.b.c.a.r(picker.k, activity);
                    picker.c.o = d.d.b.c.a.r(picker.l, activity);
                }
                if (picker.m != 0) {
                    picker.c.r = picker.m;
                }
                // Mark every entry matching the preselected color as checked
                if (picker.t != 0) {
                    e_2 colorAdapter = picker.c;
                    int checkedColor = picker.t;
                    int i = 0;
                    while (true) {
                        if (i >= colorAdapter.d.size()) {
                            break;
                        }
                        a color = colorAdapter.d.get(i);
                        if (color.a == checkedColor) {
                            color.b = true;
                            // Every matching entry is flagged, not just the first, so e ends at
                            // the index of the last match. With "#F84C44" only at position 3,
                            // entry 3 is checked and e becomes 3.
                            colorAdapter.e = i;
                            colorAdapter.d(i);
                        }
                        i++;
                    }
                }
                if (picker.v) {
                    // Both buttons are hidden because v was set true above; their text and click
                    // handlers are still assigned below.
                    picker.w.setVisibility(View.GONE);
                    picker.x.setVisibility(View.GONE);
                }
                picker.w.setText(picker.o);
                picker.x.setText(picker.n);
                picker.w.setOnClickListener(new b_2(picker));
                picker.x.setOnClickListener(new c_2(picker));
                WeakReference<f_2> weakReference = picker.q;
                if (weakReference != null) {
                    Dialog dialog = weakReference.get();
                    // Showing is skipped when the dialog reference is cleared or the activity is
                    // finishing, so no window is added for an activity that is closing.
                    if (dialog != null && !activity.isFinishing()) {
                        dialog.show();
                        // After show, the window's attributes are copied and set to WRAP_CONTENT
                        // in both directions, so the dialog sizes to its content instead of the
                        // default width.
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(layoutParams);
                    }
                }
            }
        }
    }
}
