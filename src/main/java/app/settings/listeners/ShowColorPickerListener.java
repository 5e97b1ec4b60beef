package app.settings.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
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
        d_2 colors = assistiveSettings.colorPicker;
        ArrayList<String> colors1 = this.settings.colors;
        Objects.requireNonNull(colors);
        colors.b = new ArrayList();
        for (int i = 0; i < colors1.size(); i++) {
            ArrayList<a> arrayList = colors.b;
            // Color.parseColor throws IllegalArgumentException on a malformed entry, which ends
            // the click before any dialog appears.
            int parseColor = Color.parseColor(colors1.get(i));
            arrayList.add(new a(parseColor, false));
        }
        d_2 colors2 = this.settings.colorPicker;
        d_2.a listener = new d_2.a() {
            public void a(int i, int color, String str) {
                // apply updates the in-memory preferences at once, so the reads below already see
                // the picked color.
                settings.prefs.editor.putInt("assistivePanelColor", Integer.valueOf(color));
                settings.prefs.editor.apply();
                settings.assistiveTouchImage.setColorFilter(Color.parseColor("#" + Integer.toHexString(settings.prefs.prefs.getInt("assistivePanelColor", 0xA4141414))));
                settings.colorImage.setColorFilter(Color.parseColor("#" + Integer.toHexString(settings.prefs.prefs.getInt("assistivePanelColor", 0xA4141414))));
                settings.sliderImage.setColorFilter(Color.parseColor("#" + Integer.toHexString(settings.prefs.prefs.getInt("assistivePanelColor", 0xA4141414))));
                settings.sliderImage.setColorFilter(Color.parseColor("#" + Integer.toHexString(settings.prefs.prefs.getInt("assistivePanelColor", 0xA4141414))));
                settings.sliderText.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(settings.prefs.prefs.getInt("assistivePanelColor", 0xA4141414))));
            }
        };
        // With d true, the constructor further down passes this listener and the dialog reference
        // into e_2.
        colors2.d = true;
        colors2.s.setVisibility(View.GONE);
        colors2.a = listener;
        colors2.a();
        d_2 colors3 = this.settings.colorPicker;
        // With v true, the w and x views are hidden further down; their text and click listeners
        // are still set.
        colors3.v = true;
        // g is the grid span count, so the palette shows 5 colors per row.
        colors3.g = 5;
        // t is the color compared against each entry below; matching entries start checked.
        colors3.t = Color.parseColor("#f84c44");
        d_2 colors4 = this.settings.colorPicker;
        WeakReference<Activity> weakActivity = colors4.f;
        // With no activity, or one already collected, nothing is built or shown and the click has
        // no visible effect.
        if (weakActivity != null) {
            Activity activity2 = weakActivity.get();
            if (activity2 != null) {
                ArrayList<a> arrayList2 = colors4.b;
                // Fall back to the bundled default palette when no colors were supplied
                if (arrayList2 == null || arrayList2.isEmpty()) {
                    WeakReference<Activity> weakActivity2 = colors4.f;
                    if (weakActivity2 != null) {
                        Context context = weakActivity2.get();
                        if (context != null) {
                            colors4.e = context.getResources().obtainTypedArray(R.array.default_colors);
                            ArrayList<a> arrayList3 = new ArrayList<>();
                            colors4.b = arrayList3;
                            for (int i2 = 0; i2 < colors4.e.length(); i2++) {
                                TypedArray typedArray = colors4.e;
                                ArrayList<a> arrayList4 = colors4.b;
                                // getColor returns the fallback 0 for an array entry that is not a
                                // color.
                                arrayList4.add(new a(typedArray.getColor(i2, 0), false));
                            }
                        }
                    }
                }
                AppCompatTextView textView = colors4.u.findViewById(R.id.title);
                String str = colors4.h;
                // Title text and padding are set only when h is non-null.
                if (str != null) {
                    textView.setText(str);
                    textView.setPadding(d.d.b.c.a.r(0f, activity2), d.d.b.c.a.r(0f, activity2), d.d.b.c.a.r(0f, activity2), d.d.b.c.a.r(0f, activity2));
                }
                colors4.q = new WeakReference<>(new f_2(activity2, colors4.u));
                // The adapter is created after the palette list is final, so fallback colors are
                // included.
                GridLayoutManager layoutManager = new GridLayoutManager(activity2, colors4.g);
                colors4.c = colors4.d ? new e_2(colors4.b, colors4.a, colors4.q) : new e_2(colors4.b);
                colors4.r.setLayoutManager(layoutManager);
                colors4.r.setAdapter(colors4.c);
                // Padding is copied only when at least one side is nonzero: i goes to l, j to m, k
                // to n, l to o.
                if (!(colors4.l == 0 && colors4.i == 0 && colors4.j == 0 && colors4.k == 0)) {
                    e_2 adapter = colors4.c;
                    int klPx = d.d.b.c.a.r(colors4.i, activity2);
                    int krPx = d.d.b.c.a.r(colors4.k, activity2);
                    int utPx = d.d.b.c.a.r(colors4.j, activity2);
                    int ubPx = d.d.b.c.a.r(colors4.l, activity2);
                    adapter.l = klPx;
                    adapter.m = utPx;
                    adapter.n = krPx;
                    adapter.o = ubPx;
                }
                // A zero m leaves the adapter's own r value unchanged.
                if (colors4.m != 0) {
                    e_2 adapter2 = colors4.c;
                    adapter2.r = colors4.m;
                }
                // Mark every entry matching the preselected color as checked
                if (colors4.t != 0) {
                    e_2 colorAdapter = colors4.c;
                    int colorPosition = colors4.t;
                    int i3 = 0;
                    // The loop never breaks on a match, so with duplicate colors every equal entry
                    // is checked and e ends at the last one.
                    while (true) {
                        if (i3 >= colorAdapter.d.size()) {
                            break;
                        }
                        a color = colorAdapter.d.get(i3);
                        int currentColor = colorPosition;
                        if (color.a == currentColor) {
                            color.b = true;
                            colorAdapter.e = i3;
                            colorAdapter.d(i3);
                        }
                        i3++;
                    }
                }
                if (colors4.v) {
                    colors4.w.setVisibility(View.GONE);
                    colors4.x.setVisibility(View.GONE);
                }
                colors4.w.setText(colors4.o);
                colors4.x.setText(colors4.n);
                colors4.w.setOnClickListener(new b_2(colors4));
                colors4.x.setOnClickListener(new c_2(colors4));
                WeakReference<f_2> weakReference = colors4.q;
                if (weakReference != null) {
                    Dialog dialog = weakReference.get();
                    // Showing on a finishing activity would fail for lack of a valid window, so it
                    // is skipped.
                    if (dialog != null && !activity2.isFinishing()) {
                        dialog.show();
                        // Attributes are applied after show, once the window exists; copying keeps
                        // the other settings and -2 sets both sides to WRAP_CONTENT.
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
