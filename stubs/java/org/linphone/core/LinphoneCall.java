// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
// An outgoing call; the stand-in core moves it through the states below.
package org.linphone.core;

public class LinphoneCall {
    public enum State {
        OutgoingInit, OutgoingProgress, OutgoingRinging, Connected, StreamsRunning, Error, CallEnd, CallReleased
    }

    private final LinphoneAddress remote;
    State state = State.OutgoingInit;
    long connectedAt;
    final long placedAt = System.currentTimeMillis();

    /**
     * The params are dropped in this stub, so custom headers added to them never reach the call.
     */
    LinphoneCall(LinphoneAddress remote, LinphoneCallParams params) {
        this.remote = remote;
    }

    public LinphoneAddress getRemoteAddress() {
        return remote;
    }

    public State getState() {
        return state;
    }

    /** Seconds since the call connected, 0 before. */
    public int getDuration() {
        return connectedAt == 0 ? 0 : (int) ((System.currentTimeMillis() - connectedAt) / 1000);
    }
}
