/*
 * Marks specs as finite by default: isInfinite returns false unless an implementer overrides it.
 */
package animation;

public interface TimingBase extends VectorizedSpec {
    @Override // animation.VectorizedSpec
    default boolean isInfinite() {
        return false;
    }
}
