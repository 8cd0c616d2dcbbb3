/*
 * Builds GradientDrawable backgrounds from the same three colours, drawn as a linear gradient from
 * top-left to bottom-right. getGradientDrawable reverses the colour order when LanguageUtils
 * reports Arabic, and it can round the bottom two corners. The three numbered variants each use
 * one fixed colour order with square corners. Every call returns a new drawable.
 */
package numero.base;

import static android.graphics.Color.parseColor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import numero.util.lang.LanguageUtils;

public class Gradients {

    public static GradientDrawable getGradientDrawable(Context context, boolean hasCorner) {
        // Corner radius in dp, converted to pixels below using the screen density.
        float radius = 20;

        int[] colors = {parseColor("#a9003e"), parseColor("#62007f"), parseColor("#029ED8")};
        if (LanguageUtils.getInstance().isArabic())
            colors = new int[]{parseColor("#029ED8"), parseColor("#62007f"), parseColor("#a9003e")};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        if (hasCorner) {
            gradientDrawable.mutate();
            float r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, context.getResources().getDisplayMetrics());
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the bottom corners are rounded. For example, at density
            // 2.0 the 20dp radius gives r = 40px.
            gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, r, r, r, r});
        }

        return gradientDrawable;
    }

    /**
     * Uses the same order as the non-Arabic default of getGradientDrawable, but is never reversed
     * and never rounded.
     */
    public static GradientDrawable getGradientDrawable1() {
        int[] colors = {parseColor("#a9003e"), parseColor("#62007f"), parseColor("#029ED8")};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    public static GradientDrawable getGradientDrawable2() {
        // Begins with the third colour of the default order, while getGradientDrawable3 begins
        // with the second, so the three numbered methods cover the three rotations of the same
        // colours.
        int[] colors = {parseColor("#029ED8"), parseColor("#a9003e"), parseColor("#62007f")};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    public static GradientDrawable getGradientDrawable3() {
        int[] colors = {parseColor("#62007f"), parseColor("#029ED8"), parseColor("#a9003e")};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }
}
