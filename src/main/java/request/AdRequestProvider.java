package request;

import com.google.android.gms.ads.AdRequest;

/** Builds the ad request used for signal queries. */
public class AdRequestProvider {
    public AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
}
