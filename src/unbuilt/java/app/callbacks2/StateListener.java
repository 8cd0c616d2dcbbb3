/*
 * Callback interface with one method that receives a ScanResult.
 */
package app.callbacks2;

import results.ScanResult;

public interface StateListener {
    void onStateChanged(ScanResult result);
}
