/*
 * Tells whether a lower or a higher score ranks better; toString returns the upper snake-case
 * form, such as LOWER_IS_BETTER, rather than the constant name.
 */
package metrics.types;

public enum ScoreDirection {
    LowerIsBetter("LOWER_IS_BETTER"),
    HigherIsBetter("HIGHER_IS_BETTER");

    private final String rawValue;

    ScoreDirection(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public final String toString() { return this.rawValue; }
}
