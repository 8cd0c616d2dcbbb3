/*
 * Builds two static int tables that map enum ordinals to small case numbers: $EnumSwitchMapping$0
 * covers ActionType, and $EnumSwitchMapping$1 covers InAppType. Each table is sized from the
 * enum's values(), and any slot not assigned stays 0, which matches none of the numbers given.
 * Every assignment is wrapped in its own try block. A constant missing at run time raises
 * NoSuchFieldError, which only leaves that slot at 0 and does not stop the class from
 * initialising.
 */
package app.inapp2;

public abstract class InAppActionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from values(), so every ordinal is a valid index; REQUEST_FOR_PERMISSIONS gets no
        // entry and reads as 0.
        int[] actionMapping = new int[ActionType.values().length];
        try {
            actionMapping[ActionType.CUSTOM_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionMapping[ActionType.CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionMapping[ActionType.OPEN_URL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionMapping[ActionType.KEY_VALUES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Worked example: CLOSE has ordinal 0 and maps to 2, OPEN_URL (1) maps to 3, KEY_VALUES
        // (2) to 4, CUSTOM_CODE (3) to 1, and REQUEST_FOR_PERMISSIONS (4) to 0, giving the table
        // [2, 3, 4, 1, 0].
        $EnumSwitchMapping$0 = actionMapping;

        // Assigns the numbers 1 to 16 to sixteen InAppType constants in the order listed; any
        // other constant of that enum stays 0.
        int[] typeMapping = new int[InAppType.values().length];
        try {
            typeMapping[InAppType.CTInAppTypeCoverHTML.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeInterstitialHTML.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeHalfInterstitialHTML.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeCover.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeHalfInterstitial.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeInterstitial.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeAlert.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeInterstitialImageOnly.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeHalfInterstitialImageOnly.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeCoverImageOnly.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeFooterHTML.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeHeaderHTML.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeFooter.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeHeader.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypePIP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeMapping[InAppType.CTInAppTypeCustomCodeTemplate.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = typeMapping;
    }
}
