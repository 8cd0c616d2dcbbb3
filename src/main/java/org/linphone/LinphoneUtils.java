/*
 * Turns SIP addresses, given as objects or as text, into the name shown for a caller or callee.
 */
package org.linphone;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;

/** Helpers over SIP addresses. */
public final class LinphoneUtils {
    private LinphoneUtils() {
    }

    /** The display name when the address has one, else its user part. */
    public static String getAddressDisplayName(LinphoneAddress address) {
        // An empty display name counts as missing, so such an address shows its user part instead.
        if (address.getDisplayName() != null && !address.getDisplayName().isEmpty()) {
            return address.getDisplayName();
        }
        return address.getUserName();
    }

    /** Same for an address given as text; text that does not parse is returned as it is. */
    public static String getAddressDisplayName(String address) {
        try {
            return getAddressDisplayName(LinphoneCoreFactory.instance().createLinphoneAddress(address));
        } catch (LinphoneCoreException e) {
            return address;
        }
    }
}
