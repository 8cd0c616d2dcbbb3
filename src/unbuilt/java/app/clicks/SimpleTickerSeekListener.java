/*
 * Drives a SeekbarSimpleTicker. When a drag starts at progress 0 it swaps the bar's thumb
 * drawable, and when a drag ends it snaps progress to the nearest multiple of 100 and passes the
 * tick index to the ticker.
 */
package app.clicks;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import numero.local_esim.seekbar.SeekbarSimpleTicker;

import numero.notify.image.Formatter2;

import org.linphone.R;
import org.linphone.mediastream.Log;

public final class SimpleTickerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekbarSimpleTicker ticker;

    public SimpleTickerSeekListener(SeekbarSimpleTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only a drag that begins at 0 changes the thumb. The swapped thumb stays in place for any
        // later drag.
        if (seekBar.getProgress() == 0) {
            Resources resources = this.ticker.getResources();
            // Passing a null theme resolves the drawable without applying any theme attributes.
            Drawable thumb = resources.getDrawable(R.drawable.ic_prs_thum, (Resources.Theme)null);
            this.ticker.seekbar.setThumb(thumb);
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        String[] logArgs = new String[1];
        // snap the progress to the nearest tick (ticks are 100 progress units apart)
        int currentPost = Math.round((float)seekBar.getProgress() / 100.0F);
        logArgs[0] = Formatter2.concat("currentPost ==>", currentPost);
        Log.d(logArgs);
        // For example, progress 50 rounds 0.5 up to tick 1 and is set to 100, while 49 snaps back
        // to 0.
        seekBar.setProgress(currentPost * 100);
        this.ticker.onPositionSelected(currentPost);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
