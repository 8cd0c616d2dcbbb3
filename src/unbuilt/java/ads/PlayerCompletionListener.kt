/*
 * Completion callback that either resets a PlaybackHandler when playback stopped early (kind 0) or
 * passes the call to f8_2.a.
 */
package ads

import android.media.MediaPlayer
import com.inmobi.media.f8_2

internal class PlayerCompletionListener(
    private val target: Any,
    private val kind: Int,
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        when (kind) {
            0 -> {
                (target as PlaybackHandler).let { handler ->
                    // Reset unless playback reached the last 5% of the duration
                    val margin = mp!!.duration * 0.05
                    // For a 10000 ms duration, margin is 500 and threshold 9500, so position 9400
                    // resets and 9600 does not.
                    val threshold = mp.duration - margin
                    if (!(handler.position >= threshold)) handler.reset()
                }
            }

            else -> f8_2.a(target as f8_2, mp)
        }
    }
}
