/*
 * Callback contract that reports either a raw list result or a failure with no details.
 */
package app.util4;

import java.util.ArrayList;

public interface ListCallback {
    void onSuccess(ArrayList responseList);
    void onFailure();
}
