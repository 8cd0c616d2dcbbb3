package com.appodeal.ads.analytics.breadcrumbs;

import com.appodeal.ads.modules.common.internal.adtype.AdType;

import java.util.Map;

import x60.m;

import app.util6.c0_2;

/**
 * Breadcrumb for a navigation event (state and screen) or a network API request
 * (request and ad type).
 */
public final class BreadcrumbEntry implements Breadcrumb {
    // 0: navigation, any other value: network API request
    public final int kind;
    public final String label;
    public final Object extra;

    /**
     * Breadcrumb recording a network API request.
     *
     * @param type Ad type associated with the request, may be null
     * @param request Request of the breadcrumb
     */
    public BreadcrumbEntry(AdType type, String request) {
        // Any kind other than 0 selects the "Network API" branch in both attributes() and
        // getKey(), so this value only needs to be non-zero.
        kind = 1;
        this.label = request;
        extra = type;
    }

    /**
     * Breadcrumb recording a navigation event.
     *
     * @param state Current navigation state
     * @param screen Screen name
     */
    public BreadcrumbEntry(String state, String screen) {
        kind = 0;
        this.label = state;
        extra = screen;
    }

    @Override
    public final Map attributes() {
        switch (kind) {
            case 0:
                // The cast holds because the navigation constructor always stores a String screen
                // in extra.
                return c0_2.z(new m("State", label), new m("Screen", (String) extra));
            default:
                {
                    z60.e_2 builder = new z60.e_2();
                    builder.put("Request", label);
                    AdType type = (AdType) extra;
                    // A null ad type leaves only the "Request" entry in the map.
                    if (type != null) {
                        builder.put("Ad type", type.getDisplayName());
                    }
                    return builder.c();
                }
        }
    }

    @Override
    public final String getKey() {
        // Must branch on kind exactly as attributes() does, so key and attributes describe the
        // same breadcrumb kind.
        switch (kind) {
            case 0:
                return "Navigation";
            default:
                return "Network API";
        }
    }
}
