// Stand-in for the LuckyWheel library (rubikstudio.library), which no registry serves: a wheel of
// coloured slices that turns to a chosen slice and then reports it.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LuckyItem> items = new ArrayList<>();
    private Drawable centerImage;
    private int rounds = 3;
    private int textColor;
    private boolean touchEnabled = true;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        super(context);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LuckyItem> data) {
        items = data;
        invalidate();
    }

    public void setLuckyWheelCenterImage(Drawable drawable) {
        centerImage = drawable;
        invalidate();
    }

    public void setRound(int round) {
        rounds = round;
    }

    public void setLuckyWheelTextColor(int color) {
        textColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Turns the wheel [rounds] times and stops with the slice at [index] under the arrow. */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (items.isEmpty()) {
            return;
        }
        float slice = 360f / items.size();
        animate().rotation(360f * rounds - index * slice).setDuration(1000L * rounds)
                .withEndAction(() -> {
                    if (listener != null) {
                        listener.LuckyRoundItemSelected(index);
                    }
                }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        float slice = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            // Only the slice colour is drawn; topText, icon and the text colour set on the view
            // are unused here, unlike the library, which draws text and icons on the slices.
            paint.setColor(items.get(i).color);
            canvas.drawArc(bounds, -90 - slice / 2 + i * slice, slice, true, paint);
        }
        if (centerImage != null) {
            int r = getWidth() / 6;
            centerImage.setBounds(getWidth() / 2 - r, getHeight() / 2 - r, getWidth() / 2 + r, getHeight() / 2 + r);
            centerImage.draw(canvas);
        }
    }
}
