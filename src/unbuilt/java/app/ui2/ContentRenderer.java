/*
 * Stores the full argument list for one TextProviders.provide call so that it can be replayed
 * later with only a composer. The label, content, animationTag and index pass through unchanged.
 */
package app.ui2;

public final class ContentRenderer implements functions.SuspendFunction2 {
    public final long animationTag;
    public final text.ServiceRequest label;
    public final functions.SuspendFunction2 content;
    public final int changedFlags;
    public final int index;

    public ContentRenderer(long animationTag, text.ServiceRequest label, functions.SuspendFunction2 content,
            int changedFlags, int index) {
        this.animationTag = animationTag;
        this.label = label;
        this.content = content;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 is ORed into changedFlags before G, so 4 becomes 5 and 5 stays 5.
        TextProviders.provide(
                this.animationTag,
                this.label,
                this.content,
                composer,
                androidx.compose.runtime.b_2.G(this.changedFlags | 1),
                this.index);
        return core.Unit.INSTANCE;
    }
}
