// Stand-in for the Pollfish survey SDK (com.pollfish), which no registry serves.
package com.pollfish.callback;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
