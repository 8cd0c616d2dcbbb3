// Stand-in for Firebase Dynamic Links (firebase-dynamic-links): its service needs Play services and has been closed
// by its maker. A link is made from the builder's parameters alone (see DynamicLink.Builder), with no service.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    /**
     * Works without an initialized FirebaseApp, unlike Firebase's, which throws.
     */
    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
