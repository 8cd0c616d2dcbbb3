// Stand-in for the Quatano offer-wall SDK, which no registry serves. It keeps the signed-in user;
// the offer wall has no offers to show.
package com.quatano.sdk;

import android.content.Context;

public final class Quatano {
    private static final Quatano INSTANCE = new Quatano();
    private String userId;

    private Quatano() {
    }

    public static Quatano a() {
        return INSTANCE;
    }

    public void init(Context context, String apiKey, String apiSecret) {
    }

    public void loginUser(String userId) {
        this.userId = userId;
    }

    public void showOffers() {
    }
}
