// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
// The stand-in core reports registration and call states here, on the main thread.
package org.linphone.core;

/**
 * This stub has only two callbacks; the liblinphone listener has many more, such as one for
 * received messages.
 */
public interface LinphoneCoreListener {
    void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state, String message);

    void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message);
}
