/*
 * Redeclares the network request callback's success and failure methods, marking both arguments as
 * possibly null.
 */
package io.bidmachine;

import androidx.annotation.Nullable;

import io.bidmachine.core.NetworkRequest;

public interface RequestCallback extends NetworkRequest.Callback {

    @Override
    void onSuccess(@Nullable Object data);

    @Override
    void onFail(@Nullable Object error);
}
