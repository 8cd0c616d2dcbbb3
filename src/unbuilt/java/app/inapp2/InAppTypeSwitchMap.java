/*
 * Builds one static table from InAppType ordinals to the numbers 1 to 8, covering footer, header,
 * cover, half-interstitial, the three image-only variants and PIP. Every other constant stays 0,
 * and constants missing at run time are skipped through the NoSuchFieldError catches.
 */
package app.inapp2;

public abstract class InAppTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The numbering differs from the InAppType table in InAppActionSwitchMap: CTInAppTypeCover
        // is 3 here and 4 there, so the two tables cannot be used in place of each other.
        int[] mapping = new int[InAppType.values().length];
        try {
            mapping[InAppType.CTInAppTypeFooter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InAppType.CTInAppTypeHeader.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InAppType.CTInAppTypeCover.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InAppType.CTInAppTypeHalfInterstitial.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InAppType.CTInAppTypeCoverImageOnly.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InAppType.CTInAppTypeHalfInterstitialImageOnly.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InAppType.CTInAppTypeInterstitialImageOnly.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[InAppType.CTInAppTypePIP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
