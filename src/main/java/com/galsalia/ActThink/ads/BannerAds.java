/*
 * Creates a Google Mobile Ads banner in smart size for the activity, starts loading an ad with a
 * default request and appends the view to the given layout; loading is asynchronous, so the empty
 * banner is in the layout before any ad arrives.
 */
package com.galsalia.ActThink.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

//Class to show Banner Ads
public class BannerAds {

    public static int bannerPadding = 5;
    public static int counter = 0;

    public static void showBanner(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AppConstants.bannerAdUnitId);
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(builder.build());
        layout.addView(adView);
    }
}
