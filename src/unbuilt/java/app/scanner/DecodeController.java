/*
 * Holds the decoder's shared state: a reader set up with the allowed formats, a worker thread
 * built around this controller, the current ScanState and the result callback. State and callback
 * are volatile, so updates from one thread are seen by others. handleState records each new state
 * and, on DECODED, checks the host's scan mode.
 */
package app.scanner;

import java.util.EnumMap;
import java.util.List;

import barcode.BarcodeReader;
import barcode.DecodeHint;
import app.bridge.DelegateHolder;
import listeners.ResultListener;
import worker.DecodeThread;

public final class DecodeController {
    public final DelegateHolder host;
    public volatile ScanState state;
    public final DecodeThread decodeThread;
    public final Object lock;
    public volatile androidx.browser.customtabs.m session;
    public final BarcodeReader hints;
    public volatile ResultListener callback;

    public DecodeController(DelegateHolder host, Thread.UncaughtExceptionHandler uncaughtExceptionHandler, List list, ResultListener callback) {
        super();
        this.lock = new Object();
        this.hints = new BarcodeReader();
        this.decodeThread = new DecodeThread(this);
        // The thread is created here but not started.
        decodeThread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
        EnumMap hints = new EnumMap(DecodeHint.class);
        hints.put(DecodeHint.POSSIBLE_FORMATS, list);
        this.hints.setHints(hints);
        this.callback = callback;
        this.host = host;
        this.state = ScanState.INITIALIZED;
    }

    public static boolean handleState(DecodeController controller, ScanState state) {
        controller.state = state;
        DelegateHolder host = controller.host;
        if (state == ScanState.DECODED) {
            // host.delegate must be a ServiceDefaults, or the cast throws. PREVIEW returns false,
            // SINGLE marks decoding finished and posts finishTask on its handler, and any other
            // mode returns true.
            ScanMode o = ((ServiceDefaults) host.delegate).scanMode;
            if (o == ScanMode.PREVIEW) {
                return false;
            }
            if (o == ScanMode.SINGLE) {
                ((ServiceDefaults) host.delegate).decodeFinished = true;
                ServiceDefaults service = (ServiceDefaults) host.delegate;
                service.handler.post(service.finishTask);
            }
        }
        return true;
    }
}
