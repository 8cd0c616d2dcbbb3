/*
 * Snaps a SeekbarWithCustomTicker to whole ticks when the user lets go and reports the tick index
 * to it. Progress changes and the start of a touch are ignored.
 */
package app.clicks;

import android.widget.SeekBar;

import numero.local_esim.seekbar.SeekbarWithCustomTicker;

import numero.notify.image.Formatter2;

import org.linphone.mediastream.Log;

public final class CustomTickerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekbarWithCustomTicker ticker;

    public CustomTickerSeekListener(SeekbarWithCustomTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        String[] logArgs = new String[1];
        // snap the progress to the nearest tick (ticks are 100 progress units apart)
        int currentPost = Math.round((float)seekBar.getProgress() / 100.0F);
        logArgs[0] = Formatter2.concat("currentPost ==>", currentPost);
        Log.d(logArgs);
        // For example, progress 249 rounds 2.49 to tick 2 and is reset to 200, while 250 rounds
        // 2.5 up to tick 3 and becomes 300.
        seekBar.setProgress(currentPost * 100);
        // Runs after setProgress, so the bar already shows the snapped value when
        // onPositionSelected is called.
        this.ticker.onPositionSelected(currentPost);
    }
}
