// Stand-in for Circle-Progress-View (at.grabner.circleprogress), which no registry serves: a grey
// ring with an arc for value / maxValue.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG), bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value, maxValue = 100;

    /**
     * Custom XML attributes for value, maximum or colours are not read from attrs here, unlike the
     * library's CircleProgressView, which applies them.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rim.setStyle(Paint.Style.STROKE);
        rim.setColor(Color.LTGRAY);
        bar.setStyle(Paint.Style.STROKE);
        bar.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(4, Math.min(getWidth(), getHeight()) / 10f);
        rim.setStrokeWidth(stroke);
        bar.setStrokeWidth(stroke);
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawArc(bounds, 0, 360, false, rim);
        float share = maxValue > 0 ? Math.max(0, Math.min(1, value / maxValue)) : 0;
        canvas.drawArc(bounds, -90, 360 * share, false, bar);
    }
}
