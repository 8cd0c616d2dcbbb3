/*
 * A plain holder: kind is fixed at construction, while the three sections are public fields
 * assigned one by one afterwards, each null until set.
 */
package common;

import app.holder.TaggedHolder;

/**
 * The additional info of an eSIM plan: what it comes with (a phone number, data, a local plan),
 * each as a label and a value; a section the server leaves out stays null.
 */
public final class CrashReporter {
    public final int kind;
    public TaggedHolder phoneNumber;
    public TaggedHolder dataEsim;
    public TaggedHolder localPlan;

    public CrashReporter(int kind) {
        this.kind = kind;
    }
}
