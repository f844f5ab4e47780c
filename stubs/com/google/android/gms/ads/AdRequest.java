// Stand-in for the Google Mobile Ads SDK's ad request: it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * Time a stand-in load takes before its ad arrives, as a fetch over the network would.
     */
    public static final long LOAD_MILLIS = 1000;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
