/*
 * Static strings for the app: a contact email and two ad unit IDs, one of them used by BannerAds.
 */
package com.galsalia.ActThink.ads;

public class AppConstants {

    public static String contactEmail = "contact@mail.example";

    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String secondaryAdUnitId = "YOUR_SECONDARY_AD_UNIT_ID";

}
