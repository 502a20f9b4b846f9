// Stand-in for the Mobile Ads banner size, which is not served here.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * `BANNER` has no width or height here, unlike the library's 320 by 50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
