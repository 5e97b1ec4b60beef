// Stand-in for a merged static helper class of the app's libraries (d.d.b.c.a): bar colours and dp to pixels.
package d.d.b.c;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Window;

public final class a {
    private a() {
    }

    /** Sets the status bar and navigation bar colours from colour resources. */
    public static void i0(Activity activity, int statusBarColorRes, int navigationBarColorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(activity.getColor(statusBarColorRes));
        window.setNavigationBarColor(activity.getColor(navigationBarColorRes));
    }

    /** Converts dp to pixels. */
    public static int r(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
