/*
 * Groups small static wrappers, each making one Android platform call for text layout, input
 * bounds, back navigation, accessibility or package queries. These calls exist only on newer
 * platform releases, so callers must use them only where the running platform provides them.
 */
package app.text;

import app.ui.ValidatorHolderV;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.os.Messenger;
import android.text.StaticLayout;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedDispatcher;

public abstract class PlatformApi {

    public final static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        LineBreakConfig.Builder builder = new LineBreakConfig.Builder();
        return builder;
    }

    public final static void setLineBreakConfig(StaticLayout.Builder staticLayoutBuilder, LineBreakConfig lineBreakConfig) {
        staticLayoutBuilder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, ValidatorHolderV onBackInvokedCallback) {
        // Priority 0 is the platform's default priority. The holder must implement
        // OnBackInvokedCallback for this call to compile.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, onBackInvokedCallback);
    }

    public final static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityListener(final Object listener) {
        // This cast is unchecked: an object not implementing the listener interface throws
        // ClassCastException here.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    public final static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        EditorBoundsInfo.Builder builder = new EditorBoundsInfo.Builder();
        return builder;
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // The typed lookup returns null when the extra is missing.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public final static PackageManager.ComponentInfoFlags getComponentInfoFlags() {
        // The flag value is wrapped unchanged into a ComponentInfoFlags object.
        PackageManager.ComponentInfoFlags componentInfoFlags = PackageManager.ComponentInfoFlags.of(8);
        return componentInfoFlags;
    }
}
