/*
 * A one-method interface, so a lambda can serve as the listener.
 */
package brivaren.ui;

import app.model.BaseResponse2;

/** Receives the result of a hidden-offer request; null when none was parsed. */
public interface LiveDataCallback {
    void onResponse(BaseResponse2 response);
}
