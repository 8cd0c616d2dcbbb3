// Stand-in for the Linphone SIP engine (liblinphone 3.x Java API), which no registry serves.
package org.linphone.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinphoneCallParams {
    private final Map<String, String> headers = new LinkedHashMap<>();

    /**
     * The header is only stored; this stub builds no SIP message, so it is never sent.
     */
    public void addCustomHeader(String name, String value) {
        headers.put(name, value);
    }
}
