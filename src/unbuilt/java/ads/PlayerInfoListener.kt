/*
 * Info callback that resets a PlaybackHandler when audio or video stops playing because of an I/O
 * error (kind 0), or otherwise returns the result of f8_2.b.
 */
package ads

import android.media.MediaPlayer
import com.inmobi.media.f8_2

internal class PlayerInfoListener(
    private val target: Any,
    private val kind: Int,
) : MediaPlayer.OnInfoListener {

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean = when (kind) {
        0 -> {
            (target as PlaybackHandler).let { handler ->
                if ((what == MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING || what == MediaPlayer.MEDIA_INFO_AUDIO_NOT_PLAYING) &&
                    extra == MediaPlayer.MEDIA_ERROR_IO
                ) {
                    handler.reset()
                }
            }
            // Kind 0 reports every info event as handled, whether or not it reset.
            true
        }

        else -> f8_2.b(target as f8_2, mp, what, extra)
    }
}
