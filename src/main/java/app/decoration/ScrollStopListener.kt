package app.decoration

import androidx.recyclerview.widget.RecyclerView
import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView

class ScrollStopListener(val playerView: MediaPlayerRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Calls playVideo only once scrolling settles, not on every drag or fling state change.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playerView.playVideo()
        }
    }
}
