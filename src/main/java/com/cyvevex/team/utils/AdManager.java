/*
 * Loads one interstitial ad as soon as an instance is built and hands it out through a static
 * accessor. Because the ad sits in a static field, each new instance replaces the ad that getAd
 * returns to every caller.
 */
package com.cyvevex.team.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    private String adUnitId;
    private Activity activity;
    /**
     * Shared by all instances. getAd returns it only after loading has finished, and null until
     * then.
     */
    private static InterstitialAd interstitialAd;

    public AdManager(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        createAd();
    }

    public void createAd() {
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.setAdUnitId(adUnitId);
        final AdRequest request = new AdRequest.Builder()
                .addTestDevice(AdsManager.testDevice)
                .build();
        interstitialAd.loadAd(request);
    }

    public static InterstitialAd getAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            return interstitialAd;
        } else {
            return null;
        }
    }
}
