// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
// The record of a call that has ended, kept by the stand-in core.
package org.linphone.core;

public class LinphoneCallLog {
    public enum CallStatus {
        Success, Aborted, Missed  // Missed is for incoming calls, which the stand-in never receives
    }

    private final LinphoneAddress to;
    private final CallStatus status;
    private final int duration;
    private final long timestamp;

    LinphoneCallLog(LinphoneAddress to, CallStatus status, int duration, long timestamp) {
        this.to = to;
        this.status = status;
        this.duration = duration;
        this.timestamp = timestamp;
    }

    public LinphoneAddress getTo() {
        return to;
    }

    /** Success when the call was answered, Aborted when it ended before. */
    public CallStatus getStatus() {
        return status;
    }

    /** Seconds the call lasted once answered. */
    public int getCallDuration() {
        return duration;
    }

    /** When the call was placed, in milliseconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }
}
