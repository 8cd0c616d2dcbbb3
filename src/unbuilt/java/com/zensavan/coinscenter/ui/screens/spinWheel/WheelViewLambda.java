/*
 * Gives the spin-wheel screen two callbacks over the same SpinWheelData and WheelViewModel. Type 0
 * takes a Context and returns what createLuckyWheelView builds from it. Any other type takes an
 * existing LuckyWheelView and passes it to updateLuckyWheel, with the same captured data and view
 * model.
 */
package com.zensavan.coinscenter.ui.screens.spinWheel;

import android.content.Context;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.SpinWheelData;

import kotlin.jvm.functions.Function1;

import rubikstudio.library.LuckyWheelView;

public final class WheelViewLambda implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int type;
    public final SpinWheelData data;
    public final WheelViewModel viewModel;

    public WheelViewLambda(SpinWheelData spinWheelData, WheelViewModel wheelViewModel, int i) {
        this.type = i;
        this.data = spinWheelData;
        this.viewModel = wheelViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Context context = (Context) obj;
                return SpinWheelScreenKt.createLuckyWheelView(this.data, this.viewModel, context);
            default:
                // Passing a Context here when type is not 0 throws ClassCastException.
                LuckyWheelView luckyWheelView = (LuckyWheelView) obj;
                return SpinWheelScreenKt.updateLuckyWheel(this.data, this.viewModel, luckyWheelView);
        }
    }
}
