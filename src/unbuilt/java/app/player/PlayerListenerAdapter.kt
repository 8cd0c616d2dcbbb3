/*
 * Provides an abstract listener base in which every callback shown gets an empty, final body, so
 * the player events it covers are ignored. These range from cues and position jumps to errors,
 * volume and video size. Because each override is final, a subclass cannot react to any of these
 * events. It can only supply the callbacks of r1_2 that are not overridden here. The class holds
 * no state.
 */
package app.player

import bl.TrackSelectionParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import gl.VideoSize
import media.session.Commands
import media.session.DeviceInfo
import media.session.Events
import media.session.MediaItem
import media.session.MediaMetadata
import media.session.PlaybackException
import media.session.PlaybackParameters
import media.session.PositionInfo
import media.session.Timeline
import media.session.Tracks
import media.session.r1_2
import nj.AudioAttributes
import rk.CueGroup

abstract class PlayerListenerAdapter : r1_2 {

    /**
     * Both onCues overloads end here: the one taking a raw list and the one taking a CueGroup.
     */
    override final fun onCues(cues: List<*>) { }

    override final fun onPositionDiscontinuity(reason: Int) { }

    override final fun onCues(cueGroup: CueGroup) { }

    /**
     * Both overloads are closed off: the one with old and new PositionInfo and the one taking only
     * a reason.
     */
    override final fun onPositionDiscontinuity(
        oldPosition: PositionInfo?,
        newPosition: PositionInfo?,
        reason: Int
    ) { }

    override final fun onAudioAttributesChanged(audioAttributes: AudioAttributes?) { }

    override final fun onAudioSessionIdChanged(audioSessionId: Int) { }

    override final fun onAvailableCommandsChanged(availableCommands: Commands) { }

    override final fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) { }

    override final fun onDeviceVolumeChanged(volume: Int, muted: Boolean) { }

    /**
     * The only callback typed with the com.google.android.exoplayer2 Player. Like the rest, it
     * discards what it receives.
     */
    override final fun onEvents(player: Player, events: Events?) { }

    override final fun onIsLoadingChanged(isLoading: Boolean) { }

    override final fun onIsPlayingChanged(isPlaying: Boolean) { }

    override final fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { }

    override final fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) { }

    override final fun onMetadata(metadata: Metadata) { }

    override final fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { }

    override final fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) { }

    override final fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    /**
     * Errors are dropped as well. Since this override and onPlayerErrorChanged are final, a
     * subclass cannot receive errors through either of them.
     */
    override final fun onPlayerError(error: PlaybackException) { }

    override final fun onPlayerErrorChanged(error: PlaybackException?) { }

    override final fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override final fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) { }

    override final fun onRenderedFirstFrame() { }

    override final fun onRepeatModeChanged(repeatMode: Int) { }

    override final fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { }

    override final fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) { }

    override final fun onSurfaceSizeChanged(width: Int, height: Int) { }

    override final fun onTimelineChanged(timeline: Timeline, reason: Int) { }

    override final fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?) { }

    override final fun onTracksChanged(tracks: Tracks) { }

    override final fun onVideoSizeChanged(videoSize: VideoSize) { }

    /**
     * Volume notifications also stop here, so a subclass gets no callback when the level changes.
     */
    override final fun onVolumeChanged(volume: Float) { }


}
