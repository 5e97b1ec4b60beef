// Stand-in for Google Mobile Ads' AdSize: the sizes of d.d.b.b.a.g_2 under the public name (AdSize.h is the banner).
package com.google.android.gms.ads;

public class AdSize extends d.d.b.b.a.g_2 {
}
