/*
 * An immutable wrapper that passes a NativeAd to listeners; it never destroys the ad.
 */
package numero.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds a loaded AdMob native ad for the screens that show it.
 */
public class MyNativeAd {
    private final NativeAd nativeAd;

    public MyNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
