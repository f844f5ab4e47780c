// Stand-in for the AppLovin SDK's ad: one received from the stand-in ad service.
package com.applovin.sdk;

public class AppLovinAd {
    private final AppLovinAdSize size;

    AppLovinAd(AppLovinAdSize size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return size + " ad";
    }
}
