/*
 * A one-method callback that the full-eSIM checkout request calls with its parsed response.
 */
package lormetro.checkout;

import app.model.BaseResponse2;

/** Receives the result of a full-eSIM checkout request; null when none was parsed. */
public interface DetailsCallbacks {
    void onResult(BaseResponse2 response);
}
