package simnumbers;

import android.content.Intent;
import android.os.Bundle;

import numero.velnovan.numbers.SimNumbers;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.documents.DocumentActivity;

/**
 * The OK of the SMS note before buying a number: mode 0 goes on to the documents the number
 * needs, mode 1 to the number's details, with the intent and animation SimNumbers prepared.
 */
public final class NumberActionListener {
    public final SimNumbers activity;
    public final Intent intent;
    public final Bundle options;
    public final int mode;

    public NumberActionListener(SimNumbers activity, Intent intent, Bundle options, int mode) {
        this.activity = activity;
        this.intent = intent;
        this.options = options;
        this.mode = mode;
    }

    public void launch() {
        intent.setClass(activity, mode == 0 ? DocumentActivity.class : GalteNia.class);
        activity.startActivity(intent, options);
    }
}
