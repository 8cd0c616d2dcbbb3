/*
 * Holds shared text-style savers as static fields, each built once from function objects chosen by
 * an int index, plus a helper that saves one value through any Saver. Callers read these fields
 * directly and use convertValue to turn a possibly null value into a saved form.
 */
package app.dispatch7;

import app.core4.ValueHolder;
import app.saver.Saver;
import app.saver.SaverScope;
import com.stripe.android.ui.core.elements.k_2;
import com.stripe.android.view.o_2;

public abstract class SaverRegistry {
    public static final ValueHolder spanStyleSaver;
    public static final ValueHolder fontSizeSaver;
    public static final ValueHolder fontWeightSaver;
    public static final ValueHolder fontStyleSaver;
    public static final ValueHolder fontSynthesisSaver;
    public static final ValueHolder fontFamilySaver;
    public static final ValueHolder letterSpacingSaver;
    public static final ValueHolder baselineShiftSaver;
    public static final ValueHolder textDecorationSaver;
    public static final ValueHolder shadowSaver;
    public static final ValueHolder colorSaver;
    public static final ValueHolder backgroundSaver;
    public static final ValueHolder lineHeightSaver;
    public static final ValueHolder textIndentSaver;
    public static final ValueHolder textAlignSaver;
    public static final ValueHolder textDirectionSaver;
    public static final ValueHolder localeListSaver;
    public static final SaverPair fontSizeConverter;
    public static final SaverPair lineHeightConverter;
    public static final SaverPair letterSpacingConverter;
    public static final ValueHolder paragraphStyleSaver;
    public static final ValueHolder paragraphAlignSaver;
    public static final ValueHolder paragraphDirectionSaver;

    static {
        // All fields are set once when the class is first initialized; no field here reads
        // another, so their order carries no rule.
        spanStyleSaver = new ValueHolder(23, new k_2(18), new o_2(11));
        fontSizeSaver = new ValueHolder(23, new k_2(25), new o_2(23));
        // SaverFunctions and RestorerFunctions pick their behaviour by the int passed in, so each
        // index must stay tied to the field it builds.
        fontWeightSaver = new ValueHolder(23, new SaverFunctions(3), new o_2(26));
        fontStyleSaver = new ValueHolder(23, new SaverFunctions(5), new o_2(27));
        fontSynthesisSaver = new ValueHolder(23, new SaverFunctions(6), new o_2(28));
        fontFamilySaver = new ValueHolder(23, new k_2(23), new o_2(20));
        letterSpacingSaver = new ValueHolder(23, new SaverFunctions(4), new o_2(29));
        baselineShiftSaver = new ValueHolder(23, new SaverFunctions(7), new RestorerFunctions(0));
        textDecorationSaver = new ValueHolder(23, new SaverFunctions(8), new RestorerFunctions(1));
        shadowSaver = new ValueHolder(23, new SaverFunctions(9), new o_2(10));
        colorSaver = new ValueHolder(23, new k_2(19), new o_2(12));
        backgroundSaver = new ValueHolder(23, new k_2(20), new o_2(13));
        lineHeightSaver = new ValueHolder(23, new k_2(21), new o_2(14));
        textIndentSaver = new ValueHolder(23, new k_2(22), new o_2(15));
        textAlignSaver = new ValueHolder(23, new k_2(24), new o_2(16));
        textDirectionSaver = new ValueHolder(23, new k_2(26), new o_2(17));
        localeListSaver = new ValueHolder(23, new k_2(27), new o_2(18));
        // TextUnitToIntConverter reads a packed long from a ColorKt and returns false for the
        // packed value 16, or otherwise an Integer from ColorFactory.toArgb.
        fontSizeConverter = new SaverPair(TextUnitToIntConverter.instance, IntToTextUnitConverter.instance);
        lineHeightConverter = new SaverPair(new k_2(28), new o_2(19));
        letterSpacingConverter = new SaverPair(new k_2(29), new o_2(21));
        paragraphStyleSaver = new ValueHolder(23, new SaverFunctions(0), new o_2(22));
        paragraphAlignSaver = new ValueHolder(23, new SaverFunctions(1), new o_2(24));
        paragraphDirectionSaver = new ValueHolder(23, new SaverFunctions(2), new o_2(25));
    }

    // Saves a value with the given saver; null values and null results become false.
    public static final Object convertValue(Object itemValue, Saver converter, SaverScope saverScope) {
        // A null value returns before the converter is called, so converters never see null input.
        if (itemValue == null) {
            return false;
        }
        // The scope is passed through unchanged; for example, a converter that returns an Integer
        // has that Integer returned as is, while a null result turns into false.
        Object save = converter.save(saverScope, itemValue);
        return save == null ? false : save;
    }
}
