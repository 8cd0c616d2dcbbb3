// Stand-in for the YouTube Android Player API, which no registry serves. The player needs the
// YouTube app's service, which is not on the device: initialize() reports SERVICE_MISSING.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
