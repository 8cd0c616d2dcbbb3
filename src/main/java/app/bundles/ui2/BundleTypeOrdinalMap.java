/*
 * Holds a lookup table indexed by BundleType ordinal that maps Business to 1, Expat to 2, Travel
 * to 3 and Local to 4, leaving every other constant at 0. Each entry sits in its own try block, so
 * a NoSuchFieldError for one missing constant does not stop the remaining entries.
 */
package app.bundles.ui2;

import numero.api.bundle.BundleType;

public abstract class BundleTypeOrdinalMap {

    public static final int[] $SwitchMap$numero$api$bundle$BundleType = new int[BundleType.values().length];

    static {
        try {
            $SwitchMap$numero$api$bundle$BundleType[BundleType.Business.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$numero$api$bundle$BundleType[BundleType.Expat.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$numero$api$bundle$BundleType[BundleType.Travel.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$numero$api$bundle$BundleType[BundleType.Local.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
