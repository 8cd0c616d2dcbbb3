/*
 * Single-method callback interface that hands a BaseResponse2 to its implementer.
 */
package numero.api;

import app.model.BaseResponse2;

public interface ActivityCallback {
    void onResponse(BaseResponse2 response);
}
