/*
 * Forwards lifecycle events to the MyApplication receiver. callMethods reacts only to ON_START
 * when onAny is false, and calls onMoveToForeground on that receiver. When a logger is supplied,
 * the call runs only if the logger approves it first.
 */
package numero.velnovan;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        mReceiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if_:
                {
                    if (hasLogger) {
                        // A false approval leaves the labelled block, so the receiver method is
                        // skipped for this dispatch.
                        if (!logger.approveCall("onMoveToForeground", 1)) break if_;
                    }
                    mReceiver.onMoveToForeground();
                }
            }
        }
    }
}
