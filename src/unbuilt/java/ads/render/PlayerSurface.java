/*
 * Declares a playback surface: registering callbacks, preparing it with a container and activity
 * state (optionally with a layout config), and controlling play, pause, mute and release.
 */
package ads.render;

import app.dispatch9.AdContainer;
import dispatch.Callback;
import app.ui.layout.AdConfig;
import app.ui.sheet.PositionedActivityState;

public interface PlayerSurface {
    void addListener(Callback callback);

    void removeListener(Callback callback);

    void pause();

    void prepare(AdContainer container, PositionedActivityState state);

    void prepareWithConfig(AdContainer container, AdConfig config, PositionedActivityState state);

    void play();

    void toggleMute();

    boolean isMuted();

    boolean isPlaying();

    void release();
}
