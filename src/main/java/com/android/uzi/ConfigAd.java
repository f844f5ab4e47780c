package com.android.uzi;

/**
 * IDs read by the setup classes: the AdMob app ID goes to MobileAds.initialize, and the video and
 * popup unit IDs go to their loaders.
 */
public class ConfigAd {

    public static final String ID_APP_ADMOB = "ca-app-pub-0000000000000000~0000000000"; // id ứng dụng admob
    public static final String ID_VIDEO_ADMOB = "ca-app-pub-0000000000000000/1111111111"; // id admob quảng cáo video có thưởng
    public static final String ID_POPUP_ADMOB = "ca-app-pub-0000000000000000/2222222222"; // id admob quảng cáo popup
    public static final String ID_BANNER_ADMOB = "id_bannerbase64"; // id admob quảng cáo banner
    public static final String ID_APP_STARTAPP = "STARTAPP_APP_ID"; // id app startapp
    public static final String ID_APP_UNITY = "UNITY_GAME_ID"; // id app unity ads

}
