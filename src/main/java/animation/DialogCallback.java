/*
 * onAction is empty for every kind, so pressing OK adds no work beyond what the dialog does
 * itself.
 */
package animation;

import app.cyvaria.BundleActionCallback;

/**
 * The OK of a message dialog that only tells something: kind 2 is a refused request, which closes
 * the dialog and leaves the screen as it is.
 */
public final class DialogCallback implements BundleActionCallback {
    public final int kind;

    public DialogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAction() {
    }
}
