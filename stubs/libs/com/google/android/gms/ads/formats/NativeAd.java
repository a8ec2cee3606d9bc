// Stand-in for Google Mobile Ads, which no registry here serves; the ad service is not rebuilt.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Holds the type of a native ad's image.
 */
public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
