// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (d.d.b.b.a.z.b_2): the outcome of an interstitial load.
package d.d.b.b.a.z;

import d.d.b.b.a.m;

public abstract class b_2 {
    /** Load failed. */
    public void a(m loadAdError) {
    }

    /** Loaded: the argument is the d.d.b.b.a.z.a ad. */
    public void b(Object interstitialAd) {
    }
}
