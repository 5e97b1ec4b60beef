// Stand-in for Google Mobile Ads' AdRequest and its Builder: a request with no options.
package com.google.android.gms.ads;

public class AdRequest extends d.d.b.b.a.f_2 {
    AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends d.d.b.b.a.f_2.a {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
