/*
 * Declares a callback that receives a single untyped result on success.
 */
package app.executor;

public interface SuccessCallback {
    void onSuccess(Object obj);
}
