// Stand-in for the Pollfish survey SDK (com.pollfish), which no registry serves. No survey is ever
// available: a start reports "not available" to its listener on the main thread.
package com.pollfish;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.builder.Params;

public final class Pollfish {
    private Pollfish() {
    }

    public static void initWith(Activity activity, Params params) {
        if (params.surveyNotAvailableListener != null) {
            new Handler(Looper.getMainLooper()).post(params.surveyNotAvailableListener::onPollfishSurveyNotAvailable);
        }
    }

    /**
     * Shows nothing, unlike Pollfish, which opens a received survey.
     */
    public static void show() {
    }
}
