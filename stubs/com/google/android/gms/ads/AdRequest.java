// Stand-in for Google Mobile Ads' AdRequest (ad service, not served): an empty request.
package com.google.android.gms.ads;

public class AdRequest {
}
