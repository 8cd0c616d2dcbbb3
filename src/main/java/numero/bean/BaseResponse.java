/*
 * Wraps an already parsed BaseResponse2 with typed access to its data, copying its code and
 * message and storing the given data object.
 */
package numero.bean;

import app.model.BaseResponse2;

/** A server answer whose data is of a known type: the code and message of {@link BaseResponse2}, and the data. */
public class BaseResponse<T> extends BaseResponse2 {
    public BaseResponse(BaseResponse2 response, T data) {
        this.responseCode = response.responseCode;
        this.message = response.message;
        this.data = data;
    }

    /**
     * The cast is unchecked: a wrong T fails with ClassCastException where the caller uses the
     * result, not inside getData.
     */
    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) data;
    }
}
