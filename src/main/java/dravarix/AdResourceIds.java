/*
 * Holds the drawable resource id that BaiduNativeAdView sets as its logo image.
 */
package dravarix;

public abstract class AdResourceIds {
    public static int logoDrawableId = 2131165320;
}
