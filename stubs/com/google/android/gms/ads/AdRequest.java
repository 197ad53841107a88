// Stand-in for Google Mobile Ads' AdRequest (ad service, not served): an empty request, made through its builder.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
