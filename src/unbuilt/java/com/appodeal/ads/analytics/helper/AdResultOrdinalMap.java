/*
 * Maps each LoadingResult constant's ordinal to a fixed case number from 1 to 10. Code can then
 * branch on a number that stays the same even if the enum's declaration order changes. The table
 * is built once, when the class is initialized, and is not written after that.
 */
package com.appodeal.ads.analytics.helper;

import com.appodeal.ads.LoadingResult;

public abstract class AdResultOrdinalMap {
    public static final int[] $SwitchMap$com$appodeal$ads$LoadingResult;

    static {
        // The table has one slot per current enum constant, so a constant not listed here keeps
        // the default 0, which matches none of the numbered cases.
        int[] mapping = new int[LoadingResult.values().length];
        // Each entry is guarded on its own: if a constant is absent at run time, NoSuchFieldError
        // skips only that slot and the remaining entries still fill in.
        try {
            mapping[LoadingResult.Successful.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadingResult.NoFill.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadingResult.TimeOutReached.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadingResult.Exception.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadingResult.UndefinedAdapter.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadingResult.IncorrectAdunit.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadingResult.InvalidAssets.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadingResult.Unrecognized.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadingResult.Canceled.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadingResult.IncorrectCreative.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$appodeal$ads$LoadingResult = mapping;
    }
}
