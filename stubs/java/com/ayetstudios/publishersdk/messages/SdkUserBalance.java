// Stand-in for the ayeT-Studios publisher SDK (offerwall), which no registry serves. Its server
// can't be reached: init reports initializationFailed, and the SDK never becomes initialized.
package com.ayetstudios.publishersdk.messages;

public class SdkUserBalance {
    private final int availableBalance, spentBalance, pendingBalance;

    public SdkUserBalance(int availableBalance, int spentBalance, int pendingBalance) {
        this.availableBalance = availableBalance;
        this.spentBalance = spentBalance;
        this.pendingBalance = pendingBalance;
    }

    public int getAvailableBalance() {
        return availableBalance;
    }

    public int getSpentBalance() {
        return spentBalance;
    }

    public int getPendingBalance() {
        return pendingBalance;
    }
}
