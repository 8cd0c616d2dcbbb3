// Stand-in for the Quatano offer-wall SDK, whose package no registry serves (the tree holds only a
// few of its screens under com/quatano). Its servers can't be reached here: the user is kept but
// no offer wall ever opens.
package com.quatano.sdk;

import android.content.Context;
import android.util.Log;

public final class Quatano {
    private static final Quatano INSTANCE = new Quatano();
    private String userId;

    public static Quatano a() {
        return INSTANCE;
    }

    public static Quatano getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String apiKey, String apiSecret) {
        Log.d("Quatano", "init: the offer wall's server can't be reached");
    }

    public void loginUser(String userId) {
        this.userId = userId;
    }

    public void showOffers() {
        showOffers(null);
    }

    public void showOffers(String argument) {
        Log.d("Quatano", "no offers for " + userId);
    }
}
