// Stand-in for Play Billing's internal logger (d.d.b.b.i.h.i_2): e logs at info level, f at warning level.
package d.d.b.b.i.h;

import android.util.Log;

public final class i_2 {
    private i_2() {
    }

    public static void e(String tag, String message) {
        Log.i(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
