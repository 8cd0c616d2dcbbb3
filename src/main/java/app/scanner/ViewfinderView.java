/*
 * Draws a scanning viewfinder: a mask over the whole view with a clear frame cut out of it, plus
 * four corner marks around that frame. updateFrame turns the view size and the ratio, scale and
 * bias fields into framingRect. Both onMeasure and onLayout call it, so the frame follows every
 * size change. onDraw reads framingRect and draws nothing until it is set. The two paints and the
 * single path are created once and reused on every draw, and the path is reset between the mask
 * pass and the corner pass.
 */
package app.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class ViewfinderView extends View {

    /**
     * When positive, rounds each frame corner; onDraw caps the radius it uses at cornerLength - 1.
     */
    public int cornerRadius;
    public int cornerLength;
    public final Paint maskPaint;
    public final Paint cornerPaint;
    /**
     * Wanted width:height of the frame; it is divided by pixelAspect before use.
     */
    public float aspectRatio;
    public float pixelAspect;
    /**
     * Share of the limiting view side that the frame takes: the width when the view is as narrow
     * as the frame ratio or narrower, otherwise the height.
     */
    public float widthScale;
    /**
     * Splits the free vertical space: 0 puts the frame at the top, 1 at the bottom and 0.5 centers
     * it.
     */
    public float verticalBias;
    /**
     * Stays null until updateFrame first runs with a positive size.
     */
    public IntRect framingRect;
    /**
     * Uses even-odd fill, so the frame outline drawn inside the full-view rectangle paints only
     * the area outside the frame.
     */
    public final Path maskPath;

    public ViewfinderView(Context context) {
        super(context);
        cornerRadius = 0;
        cornerLength = 0;
        aspectRatio = 1.0f; // 1:1
        pixelAspect = 1.0F; // 1:1
        widthScale = 0.75F; // 75% = 3/4
        verticalBias = 0.5F; // 50%

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.STROKE);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        maskPath = path;
    }

    public final void updateFrame(int viewWidth, int viewHeight) {
        // Non-positive sizes return early and leave framingRect as it was, which may still be
        // null.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float actualRatio = aspectRatio / pixelAspect;

        int frameWidth;
        int frameHeight;
        // Compares the view ratio with the frame ratio to pick the limiting side. For example, a
        // 1080x1920 view with ratio 1 gives 0.5625 <= 1, so the width is 810 (0.75 of 1080) and
        // the height is 810.
        if ((float) viewWidth / (float) viewHeight <= actualRatio) {
            frameWidth = Math.round((float) viewWidth * widthScale);
            frameHeight = Math.round((float) frameWidth / actualRatio);
        } else {
            frameHeight = Math.round((float) viewHeight * widthScale);
            frameWidth = Math.round((float) frameHeight * actualRatio);
        }

        // Centers horizontally, and integer division drops any half pixel. For the example: left
        // is (1080-810)/2 = 135 and top is round(1110*0.5) = 555, giving (135; 555) - (945; 1365).
        int left = (viewWidth - frameWidth) / 2;
        int top = Math.round((float) (viewHeight - frameHeight) * verticalBias);

        framingRect = new IntRect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        IntRect frame = framingRect;
        if (frame == null) {
            return;
        }
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        // The local named left holds frame.top and serves as the y of the top edge; top holds
        // frame.left and serves as the x of the left edge in every path call below.
        float left = frame.top;
        float top = frame.left;
        float right = frame.right;
        float bottom = frame.bottom;
        float cornerLen = (float) this.cornerLength;
        float cornerRad = (float) this.cornerRadius;
        Path path = this.maskPath;
        Paint cornerPaint = this.cornerPaint;
        Paint maskPaint = this.maskPaint;
        // A positive radius draws rounded corners with quadratic curves whose control point is the
        // sharp corner; otherwise the edges are straight.
        if (cornerRad > 0.0f) {
            // Keeps the curve shorter than the corner marks: radius 20 with length 10 gives
            // min(20, 9) = 9, and length 0 gives 0.
            float radius = Math.min(cornerRad, Math.max(cornerLen - 1.0f, 0.0f));
            // The first subpath traces the rounded frame and the second covers the whole view;
            // with even-odd fill their overlap stays unpainted, leaving the frame clear.
            path.reset();
            float topRadius = left + radius;
            path.moveTo(top, topRadius);
            float leftRadius = top + radius;
            path.quadTo(top, left, leftRadius, left);
            float rightRadius = right - radius;
            path.lineTo(rightRadius, left);
            path.quadTo(right, left, right, topRadius);
            float bottomRadius = bottom - radius;
            path.lineTo(right, bottomRadius);
            path.quadTo(right, bottom, rightRadius, bottom);
            path.lineTo(leftRadius, bottom);
            path.quadTo(top, bottom, top, bottomRadius);
            path.lineTo(top, topRadius);
            path.moveTo(0.0f, 0.0f);
            float vw = (float) viewWidth;
            path.lineTo(vw, 0.0f);
            float vh = (float) viewHeight;
            path.lineTo(vw, vh);
            path.lineTo(0.0f, vh);
            path.lineTo(0.0f, 0.0f);
            canvas.drawPath(path, maskPaint);
            // The path is then reused for the corner marks: each moveTo starts a separate L with
            // arms of cornerLength that curves through the rounded corner, stroked with
            // cornerPaint.
            path.reset();
            float topInner = left + cornerLen;
            path.moveTo(top, topInner);
            path.lineTo(top, topRadius);
            path.quadTo(top, left, leftRadius, left);
            float leftInner = top + cornerLen;
            path.lineTo(leftInner, left);
            float rightInner = right - cornerLen;
            path.moveTo(rightInner, left);
            path.lineTo(rightRadius, left);
            path.quadTo(right, left, right, topRadius);
            path.lineTo(right, topInner);
            // bottom - cornerLength ends the vertical arms of both lower corners, on the right and
            // on the left.
            float rightBottomInner = bottom - cornerLen;
            path.moveTo(right, rightBottomInner);
            path.lineTo(right, bottomRadius);
            path.quadTo(right, bottom, rightRadius, bottom);
            path.lineTo(rightInner, bottom);
            path.moveTo(leftInner, bottom);
            path.lineTo(leftRadius, bottom);
            path.quadTo(top, bottom, top, bottomRadius);
            path.lineTo(top, rightBottomInner);
            canvas.drawPath(path, cornerPaint);
        } else {
            // Same two passes with square corners: a rectangle inside the view rectangle for the
            // mask, then four L-shaped strokes.
            path.reset();
            path.moveTo(top, left);
            path.lineTo(right, left);
            path.lineTo(right, bottom);
            path.lineTo(top, bottom);
            path.lineTo(top, left);
            path.moveTo(0.0f, 0.0f);
            float vw = (float) viewWidth;
            path.lineTo(vw, 0.0f);
            float vh = (float) viewHeight;
            path.lineTo(vw, vh);
            path.lineTo(0.0f, vh);
            path.lineTo(0.0f, 0.0f);
            canvas.drawPath(path, maskPaint);
            path.reset();
            float topInner = left + cornerLen;
            path.moveTo(top, topInner);
            path.lineTo(top, left);
            float leftInner = top + cornerLen;
            path.lineTo(leftInner, left);
            float rightInner = right - cornerLen;
            path.moveTo(rightInner, left);
            path.lineTo(right, left);
            path.lineTo(right, topInner);
            float rightBottomInner = bottom - cornerLen;
            path.moveTo(right, rightBottomInner);
            path.lineTo(right, bottom);
            path.lineTo(rightInner, bottom);
            path.moveTo(leftInner, bottom);
            path.lineTo(top, bottom);
            path.lineTo(top, rightBottomInner);
            canvas.drawPath(path, cornerPaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputes the frame from the laid-out size after each layout.
        updateFrame(right - left, bottom - top);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so the measured width and height already hold the new values.
        updateFrame(getMeasuredWidth(), getMeasuredHeight());
    }
}
