package numero.assistant.callbacks;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Hands the result of a launcher (an activity result, a picked image, a permission answer) to the
 * screen that registered it; kind tells which screen and launcher. Each screen's part adds its
 * case here.
 */
public final class ActivityResultDispatcher implements ActivityResultCallback<Object> {
    public final Object target;
    public final int kind;

    public ActivityResultDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 22:
                // The home's notification permission: the home works whether it is granted or not.
                Log.d("ActivityResult", "notification permission granted: " + result);
                return;
            default:
                throw new IllegalStateException("No screen handles the result of kind " + kind);
        }
    }
}
