// Stand-in for Google Mobile Ads' LoadAdError: the error every ad load of the stand-ins reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
