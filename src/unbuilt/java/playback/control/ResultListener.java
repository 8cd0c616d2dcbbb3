/*
 * Callback that receives one AdRenderer as its result.
 */
package playback.control;

import render.AdRenderer;

public interface ResultListener {
    void onResult(AdRenderer adRenderer);
}
