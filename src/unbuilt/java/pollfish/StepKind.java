/*
 * Five distinct singleton instances used as marker values; they hold no state and are compared by
 * identity.
 */
package pollfish;

public final class StepKind extends StepBase {
    public static final StepKind First = new StepKind();
    public static final StepKind Second = new StepKind();
    public static final StepKind Third = new StepKind();
    public static final StepKind Fourth = new StepKind();
    public static final StepKind Fifth = new StepKind();
}
