/*
 * A text span that swaps the paint's typeface, both when the text is drawn and when it is
 * measured.
 */
package numero.virtualmobile.bundles.packages;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in the given typeface, e.g. a bold country name inside a message.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Applying the typeface while measuring too means line widths are computed with the same
        // typeface that draws, so text is not sized for a different font.
        apply(paint);
    }

    private void apply(Paint paint) {
        // Only the typeface changes; the paint's size and colour are left as they were.
        paint.setTypeface(typeface);
    }
}
