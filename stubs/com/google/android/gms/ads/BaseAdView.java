// Stand-in for Google Mobile Ads' BaseAdView: the same banner view as d.d.b.b.a.k under its public name.
package com.google.android.gms.ads;

import android.content.Context;

public class BaseAdView extends d.d.b.b.a.k {
    public BaseAdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
