/*
 * Holds a lookup table indexed by BundleType ordinal that maps Travel, Expat, Business, Local,
 * Passport_Lite and Passport_Pro to 1 through 6. It differs from the BundleTypeOrdinalMap table in
 * both order and coverage, so the two numberings cannot be swapped.
 */
package app.bundles.ui2;

import numero.api.bundle.BundleType;

public abstract class BundleTypeSwitchMap {

    /**
     * The array is sized from values().length so that every ordinal has a slot, and an unlisted
     * constant keeps the default 0.
     */
    public static final int[] $SwitchMap$numero$api$bundle$BundleType = new int[BundleType.values().length];

    static {
        try {
            $SwitchMap$numero$api$bundle$BundleType[BundleType.Travel.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$numero$api$bundle$BundleType[BundleType.Expat.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$numero$api$bundle$BundleType[BundleType.Business.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$numero$api$bundle$BundleType[BundleType.Local.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$numero$api$bundle$BundleType[BundleType.Passport_Lite.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$numero$api$bundle$BundleType[BundleType.Passport_Pro.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
