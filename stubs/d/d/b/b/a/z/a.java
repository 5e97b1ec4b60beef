// Stand-in for Google Mobile Ads' InterstitialAd (d.d.b.b.a.z.a): a load never fills; it reports the no-fill
// error to its callback at once, so the caller goes on without an ad.
package d.d.b.b.a.z;

import android.app.Activity;
import android.content.Context;

import d.d.b.b.a.f_2;
import d.d.b.b.a.l;
import d.d.b.b.a.m;

public abstract class a {
    /** Loads an interstitial. */
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        callback.a(new m(m.NO_FILL, "No fill."));
    }

    /** Shows the ad. */
    public abstract void d(Activity activity);

    /** Sets the full-screen callback. */
    public abstract void b(l callback);
}
