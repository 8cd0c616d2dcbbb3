// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
// No SIP traffic: a proxy config registers at once, an outgoing call rings, connects and runs
// until it is terminated or transferred. States reach the listeners on the main thread, in order.
package org.linphone.core;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LinphoneCore {
    public enum RegistrationState {
        RegistrationNone, RegistrationProgress, RegistrationOk, RegistrationCleared, RegistrationFailed
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LinphoneCoreListener> listeners = new ArrayList<>();
    private final List<LinphoneProxyConfig> proxyConfigs = new ArrayList<>();
    private final List<LinphoneAuthInfo> authInfos = new ArrayList<>();
    private final List<LinphoneCall> calls = new ArrayList<>();
    private final List<LinphoneCallLog> callLogs = new ArrayList<>();
    private final List<LinphoneChatRoom> chatRooms = new ArrayList<>();
    private final List<PayloadType> payloadTypes = new ArrayList<>(List.of(
            new PayloadType("PCMU", 8000), new PayloadType("PCMA", 8000),
            new PayloadType("gsm", 8000), new PayloadType("g722", 8000)));
    private LinphoneProxyConfig defaultProxyConfig;
    private boolean networkReachable = true;

    LinphoneCore() {
    }

    public void addListener(LinphoneCoreListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LinphoneCoreListener listener) {
        listeners.remove(listener);
    }

    /** The 3.x core is driven by a timer calling iterate(); here the states are posted to the main thread. */
    public void iterate() {
    }

    // --- accounts ---

    public LinphoneProxyConfig createProxyConfig(String identity, String proxy, String route, boolean enableRegister)
            throws LinphoneCoreException {
        // Proxy and route are ignored in this stub; only the identity and the register flag are
        // kept, unlike liblinphone, which registers through the given proxy.
        return new LinphoneProxyConfig(LinphoneAddress.parse(identity), enableRegister);
    }

    public void addProxyConfig(LinphoneProxyConfig cfg) {
        if (!proxyConfigs.contains(cfg)) proxyConfigs.add(cfg);
        cfg.core = this;
        register(cfg);
    }

    public void setDefaultProxyConfig(LinphoneProxyConfig cfg) {
        defaultProxyConfig = cfg;
    }

    public LinphoneProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    public LinphoneProxyConfig[] getProxyConfigList() {
        return proxyConfigs.toArray(new LinphoneProxyConfig[0]);
    }

    public void clearProxyConfigs() {
        for (LinphoneProxyConfig cfg : proxyConfigs) cfg.core = null;
        proxyConfigs.clear();
        defaultProxyConfig = null;
    }

    public void addAuthInfo(LinphoneAuthInfo info) {
        authInfos.add(info);
    }

    public void clearAuthInfos() {
        authInfos.clear();
    }

    public void refreshRegisters() {
        for (LinphoneProxyConfig cfg : proxyConfigs) register(cfg);
    }

    void register(LinphoneProxyConfig cfg) {
        if (!cfg.registerEnabled()) return;
        // Registration is decided locally: RegistrationFailed when the network is marked
        // unreachable, RegistrationCleared when expires is 0, otherwise RegistrationOk; no server
        // is contacted and no credentials are checked.
        RegistrationState end = !networkReachable ? RegistrationState.RegistrationFailed
                : cfg.getExpires() == 0 ? RegistrationState.RegistrationCleared : RegistrationState.RegistrationOk;
        postRegistration(cfg, RegistrationState.RegistrationProgress, "Registration in progress");
        postRegistration(cfg, end, end == RegistrationState.RegistrationFailed ? "Network unreachable" : end.name());
    }

    public void setNetworkReachable(boolean reachable) {
        boolean was = networkReachable;
        networkReachable = reachable;
        if (reachable && !was) refreshRegisters();
    }

    // --- calls ---

    public LinphoneCallParams createCallParams(LinphoneCall call) {
        // The call argument is ignored; fresh default params are always returned.
        return new LinphoneCallParams();
    }

    public LinphoneCall invite(String destination) throws LinphoneCoreException {
        String d = destination.contains("@") || defaultProxyConfig == null ? destination
                : destination + "@" + defaultProxyConfig.getDomain();
        return inviteAddressWithParams(LinphoneAddress.parse(d), createCallParams(null));
    }

    public LinphoneCall inviteAddress(LinphoneAddress to) throws LinphoneCoreException {
        return inviteAddressWithParams(to, createCallParams(null));
    }

    public LinphoneCall inviteAddressWithParams(LinphoneAddress to, LinphoneCallParams params) throws LinphoneCoreException {
        if (!networkReachable) throw new LinphoneCoreException("Network unreachable");
        LinphoneCall call = new LinphoneCall(to, params);
        calls.add(call);
        for (LinphoneCall.State s : new LinphoneCall.State[] {LinphoneCall.State.OutgoingInit,
                LinphoneCall.State.OutgoingProgress, LinphoneCall.State.OutgoingRinging,
                LinphoneCall.State.Connected, LinphoneCall.State.StreamsRunning}) {
            // Each state is posted to the main looper on its own, so the call rings and connects
            // with no answer from any remote party.
            handler.post(() -> {
                if (!calls.contains(call)) return;  // ended before it got that far
                if (s == LinphoneCall.State.Connected) call.connectedAt = System.currentTimeMillis();
                setCallState(call, s, s.name());
            });
        }
        return call;
    }

    public void terminateCall(LinphoneCall call) {
        if (call == null || !calls.remove(call)) return;
        callLogs.add(0, new LinphoneCallLog(call.getRemoteAddress(), call.connectedAt == 0 ? LinphoneCallLog.CallStatus.Aborted
                : LinphoneCallLog.CallStatus.Success, call.getDuration(), call.placedAt));
        handler.post(() -> {
            setCallState(call, LinphoneCall.State.CallEnd, "Call terminated");
            setCallState(call, LinphoneCall.State.CallReleased, "Call released");
        });
    }

    /** The far end takes the transfer and this leg ends. */
    public void transferCall(LinphoneCall call, String referTo) {
        terminateCall(call);
    }

    /** The ended calls, newest first. */
    public LinphoneCallLog[] getCallLogs() {
        return callLogs.toArray(new LinphoneCallLog[0]);
    }

    public LinphoneCall getCurrentCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    public int getCallsNb() {
        return calls.size();
    }

    public boolean isIncall() {
        return !calls.isEmpty();
    }

    public int getMissedCallsCount() {
        return 0;  // the stand-in receives no calls
    }

    public boolean getVideoAutoInitiatePolicy() {
        return false;  // audio only
    }

    public LinphoneChatRoom[] getChatRooms() {
        return chatRooms.toArray(new LinphoneChatRoom[0]);
    }

    /** The conversation with the number or SIP address, made on first use. */
    public LinphoneChatRoom getOrCreateChatRoom(String to) throws LinphoneCoreException {
        LinphoneAddress peer = LinphoneAddress.parse(to.contains("@") || defaultProxyConfig == null ? to
                : to + "@" + defaultProxyConfig.getDomain());
        for (LinphoneChatRoom room : chatRooms)
            if (room.getPeerAddress().asStringUriOnly().equals(peer.asStringUriOnly())) return room;
        LinphoneChatRoom room = new LinphoneChatRoom(peer);
        chatRooms.add(room);
        return room;
    }

    // --- codecs ---

    public PayloadType findPayloadType(String mime, int clockRate) {
        for (PayloadType pt : payloadTypes)
            if (pt.getMime().equalsIgnoreCase(mime) && pt.getRate() == clockRate) return pt;
        return null;
    }

    public void enablePayloadType(PayloadType pt, boolean enable) throws LinphoneCoreException {
        if (pt == null || !payloadTypes.contains(pt)) throw new LinphoneCoreException("Unknown payload type");
        pt.enabled = enable;
    }

    /** Sets the preference order; the codecs not listed go after. */
    public void setAudioCodecs(PayloadType[] codecs) {
        List<PayloadType> order = new ArrayList<>();
        for (PayloadType pt : codecs) if (pt != null && payloadTypes.contains(pt) && !order.contains(pt)) order.add(pt);
        for (PayloadType pt : payloadTypes) if (!order.contains(pt)) order.add(pt);
        payloadTypes.clear();
        payloadTypes.addAll(order);
    }

    public void setMicrophoneGain(float gain) {
        // no audio path in the stand-in
    }

    public void destroy() {
        for (LinphoneCall call : new ArrayList<>(calls)) terminateCall(call);
        clearProxyConfigs();
        clearAuthInfos();
        chatRooms.clear();
    }

    private void postRegistration(LinphoneProxyConfig cfg, RegistrationState state, String message) {
        handler.post(() -> {
            cfg.state = state;
            for (LinphoneCoreListener l : new ArrayList<>(listeners)) l.registrationState(this, cfg, state, message);
        });
    }

    private void setCallState(LinphoneCall call, LinphoneCall.State state, String message) {
        call.state = state;
        for (LinphoneCoreListener l : new ArrayList<>(listeners)) l.callState(this, call, state, message);
    }
}
