/*
 * Routes a confirmed number choice to the next screen by reusing the caller's intent. Mode 0
 * points it at the documents screen and keeps the current activity. Any other mode points it at
 * the details screen and finishes the current activity.
 */
package app.sim.numbers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.documents.DocumentActivity;

/**
 * The confirmation of a chosen number: mode 0 (the number needs documents) opens the documents
 * screen, mode 1 the number's details, closing the list.
 */
public final class NumberActionListener {
    public final Activity activity;
    public final Intent intent;
    public final Bundle options;
    public final int mode;

    public NumberActionListener(Activity activity, Intent intent, Bundle options, int mode) {
        this.activity = activity;
        this.intent = intent;
        this.options = options;
        this.mode = mode;
    }

    public void launch() {
        if (mode == 0) {
            // setClass changes the caller's intent object in place, replacing any component it
            // named.
            intent.setClass(activity, DocumentActivity.class);
            activity.startActivity(intent, options);
        } else {
            intent.setClass(activity, GalteNia.class);
            activity.startActivity(intent, options);
            activity.finish();
        }
    }
}
