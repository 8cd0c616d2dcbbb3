/*
 * A FlowCollector and shared-flow source that can also take offers without suspending, and can be
 * closed.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface ChannelSink extends SharedFlowSource, FlowCollector {
    boolean offer(Object obj);

    void close();

    @Override
    Object emit(Object obj, Continuation continuation);

}
