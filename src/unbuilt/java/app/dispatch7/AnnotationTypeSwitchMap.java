/*
 * Builds a lookup from each AnnotationType constant's ordinal to a case number from 1 to 7, in the
 * order Paragraph, Span, VerbatimTts, Url, Link, Clickable, String.
 */
package app.dispatch7;

public abstract class AnnotationTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[AnnotationType.values().length];
        // Each assignment has its own catch, so a constant missing at run time only leaves its
        // slot at 0 and does not stop class initialization.
        try {
            iArr[AnnotationType.Paragraph.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AnnotationType.Span.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[AnnotationType.VerbatimTts.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[AnnotationType.Url.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[AnnotationType.Link.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[AnnotationType.Clickable.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr[AnnotationType.String.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
