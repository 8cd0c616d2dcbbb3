/*
 * Receives named events, either bare or carrying EventParams or a long value.
 */
package ads;

import events.EventParams;

public interface EventSink {
    void logEvent(String str, String str2);

    void logEventWithParams(String str, String str2, EventParams params);

    void logEventWithValue(String str, String str2, long j);
}
