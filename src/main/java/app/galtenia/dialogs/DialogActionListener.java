/*
 * Callbacks for a dialog being shown, dismissed, or asked to retry.
 */
package app.galtenia.dialogs;

public interface  DialogActionListener {
	void onShown();

	void onDismissed();

	void onRetry();
}
