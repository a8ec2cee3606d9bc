/*
 * Builds ad requests tagged with a test device and uses them to load banner and interstitial ads
 * for an Activity. Banners are loaded into a given or looked-up AdView. Interstitials are loaded
 * either by displayInterstitialAd, which shows the ad once it loads, or by the constructor through
 * createAd, which only loads it. Both paths write the same static field, so the latest call
 * decides what getAd returns.
 */
package com.cyvevex.team.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsManager {

  private static InterstitialAd interstitial;

  /**
   * Each banner or interstitial call overwrites this field, so it holds only the most recent
   * request.
   */
  private static AdRequest request;

  private static boolean adTestMode = true;

  // ***********************************************************************
  // Öffentliche Methoden

  public static AdView displayBannerAd(Activity activity, AdView adView){
    request = buildAdRequest();
    // Sizes the banner to the full screen width before loading it. getAdSize works out that width.
    adView.setAdSize(getAdSize(activity));
    adView.loadAd(request);
    return adView;
  }

  /**
   * Loads the AdView found by resource id without setting a size here, unlike the other overload.
   */
  public static AdView displayBannerAd(Activity activity, int resourceID){
    AdView adView = activity.findViewById(resourceID);
    request = buildAdRequest();
    adView.loadAd(request);
    return adView;
  }

  // --------------------------------------------------------------------
  // Interstitials

  public static void displayInterstitialAd(Activity activity, String unitId){

    interstitial = new InterstitialAd(activity.getApplicationContext());
    interstitial.setAdUnitId(unitId);
    request = buildAdRequest();

    interstitial.loadAd(request);
    // Show the interstitial as soon as it has finished loading
    interstitial.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        if (interstitial.isLoaded()) {
          interstitial.show();
        }
      }
    });
  }


  // ***********************************************************************
  // AdBuilder

  public static AdRequest buildAdRequest(){
    AdRequest.Builder builder = new AdRequest.Builder();
    builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
    return builder.build();
  }

  private static AdSize getAdSize(Activity activity) {
    WindowManager wm = activity.getWindowManager();
    Display display = wm.getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;

    // Converts the width to density-independent pixels and truncates the result. For example, 1080
    // px at density 2.625 gives 411.43, which becomes 411.
    int adWidth = (int) (widthPixels / density);

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
  }



  // ***********************************************************************
  // TestDevice

  public static String testDevice = "3A09082EF78C2C7D782551BFF003C4B5";
  public static String testDevice2 = "9465EE449076440AE44808F9BACA405D";

  // ***********************************************************************

private String adUnitId;
  private Activity activity;

  public AdsManager(Activity activity, String adUnitId) {
    this.activity = activity;
    this.adUnitId = adUnitId;
    createAd();
  }

  public void createAd() {
    interstitial = new InterstitialAd(activity.getApplicationContext());
    interstitial.setAdUnitId(adUnitId);
    // Tags the request with testDevice, not with the device id that buildAdRequest adds.
    final AdRequest request = new AdRequest.Builder()
        .addTestDevice(AdsManager.testDevice)
        .build();
    interstitial.loadAd(request);
  }

  /**
   * Returns null until the ad from the latest createAd or displayInterstitialAd call has loaded,
   * so callers must check for null.
   */
  public static InterstitialAd getAd() {
    if (interstitial != null && interstitial.isLoaded()) {
      return interstitial;
    } else {
      return null;
    }
  }
}
