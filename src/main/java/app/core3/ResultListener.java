package app.core3;

/**
 * Callback with one no-argument method, onComplete, signalling that work finished.
 */
public interface ResultListener {
    void onComplete();
}
