/*
 * Callback that sets something up from an Android Context and may fail with
 * FileOperationException.
 */
package ads;

import android.content.Context;

import app.task.FileOperationException;

public interface ContextInitializer {
    void initialize(Context context) throws FileOperationException;
}
