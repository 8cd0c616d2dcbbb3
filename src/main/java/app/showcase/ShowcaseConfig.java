/*
 * Plain mutable holder of four public showcase fields, all zero until set.
 */
package app.showcase;

public final class ShowcaseConfig
{
	public long	durationNanos;
	public int	widthPx;
	public int	heightPx;
	public int	depth;
}
