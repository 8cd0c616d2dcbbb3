/*
 * Maps an integer code to one of Android's TextDirectionHeuristics constants, with any
 * unrecognised code falling back to first-strong left-to-right. The class also holds a packed zero
 * constant and a shared LazyInitializer instance.
 */
package app.text;

import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public abstract class TextDirections {

    // Two zero 32-bit halves packed into one long.
    public static final long ZERO_PACKED = ((0 & 0xFFFFFFFFL) << 32) | (0 & 0xFFFFFFFFL);

    public static final LazyInitializer HOLDER = new LazyInitializer();

    public final static TextDirectionHeuristic getTextDirectionHeuristic(int num) {
        TextDirectionHeuristic textDir;
        // Codes map as 0 LTR, 1 RTL, 2 first-strong LTR, 3 first-strong RTL, 4 any-RTL LTR and 5
        // locale. Every other value, including negatives, also gets first-strong LTR, so code 2
        // and unknown codes behave the same.
        if (num != 0) {
            if (num != 1) {
                if (num != 2) {
                    if (num != 3) {
                        if (num != 4) {
                            if (num != 5) {

                                textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                            } else {

                                textDir = TextDirectionHeuristics.LOCALE;
                            }
                        } else {
                            textDir = TextDirectionHeuristics.ANYRTL_LTR;
                        }
                    } else {
                        textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    }
                } else {

                    textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                }
            } else {
                textDir = TextDirectionHeuristics.RTL;
            }
        } else {
            textDir = TextDirectionHeuristics.LTR;
        }
        return textDir;
    }
}
