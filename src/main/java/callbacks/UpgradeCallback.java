/*
 * A one-method listener; implementations must accept a null response.
 */
package callbacks;

import app.model.BaseResponse2;

/**
 * Receives the reply to a number upgrade paid by card; null when the request failed.
 */
public interface UpgradeCallback {
    void onResult(BaseResponse2 response);
}
