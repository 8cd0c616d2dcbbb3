/*
 * Delivers a SurveysRequest outcome, with its status code, to the listener's callback on whatever
 * thread runs it. Each kind reads callback at run time and skips the call when it is null, so a
 * listener with no callback set receives nothing.
 */
package app.esim.task;

import listeners.SurveyCallback;

import java.util.ArrayList;

public final class ResponseCallback implements Runnable {
    public final int kind;
    public final SurveysRequest listener;
    public final int responseCode;

    public ResponseCallback(SurveysRequest listener, int responseCode, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.responseCode = responseCode;
    }
    
    @Override
    public final void run() {
        // Kinds 0 and 1 both report success with a new empty list, so the callback cannot tell
        // them apart; any other kind reports the connection-failure text.
        switch (this.kind) {
            case 0: {
                SurveyCallback surveyCallback = this.listener.callback;
                if (surveyCallback != null) {
                    surveyCallback.onSuccess2(this.responseCode, new ArrayList());
                    return;
                }
                return;
            }
            case 1: {
                SurveyCallback surveyCallback = this.listener.callback;
                if (surveyCallback != null) {
                    surveyCallback.onSuccess2(this.responseCode, new ArrayList());
                    return;
                }
                return;
            }
            default: {
                SurveyCallback surveyCallback = this.listener.callback;
                if (surveyCallback != null) {
                    surveyCallback.onError2(this.responseCode, "Failure in Connecting to Server");
                    return;
                }
                return;
            }
        }
    }
}
