/*
 * A plain holder filled by StatusFetchTask. The three do-not-disturb fields stay null when the
 * server leaves them out.
 */
package app.callforward;

/**
 * Forwarding settings as the server keeps them, each flag "1" or "0": follow-me (forward type "7")
 * and do-not-disturb (forward type "16").
 */
public final class ForwardStatus {
    public String forwardingEnabled;
    public String forwardingNumber;
    public String voicemailEnabled;
    public String dndEnabled;
    public String dndNumber;
    public String dndVoicemailEnabled;
}
