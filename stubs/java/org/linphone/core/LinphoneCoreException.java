// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
package org.linphone.core;

public class LinphoneCoreException extends Exception {
    public LinphoneCoreException(String message) {
        super(message);
    }
}
