/*
 * Holds one Store, created with each StateHolder; the final field is never reassigned.
 */
package app.holder5;

import store.Store;

public final class StateHolder {

    public final Store store = new Store();

}
