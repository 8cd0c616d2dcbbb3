// Stand-in for the ayeT-Studios publisher SDK (offerwall), which no registry serves. Its server
// can't be reached: init reports initializationFailed, and the SDK never becomes initialized.
package com.ayetstudios.publishersdk.interfaces;

import com.ayetstudios.publishersdk.messages.SdkUserBalance;

public interface UserBalanceCallback {
    void userBalanceChanged(SdkUserBalance balance);

    void userBalanceInitialized(SdkUserBalance balance);

    void initializationFailed();
}
