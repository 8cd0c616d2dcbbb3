/*
 * Releases an effect when the Compose runtime disposes it: it clears the SlotTableOwner first and
 * then calls onDisposed on that owner's holder, in that order.
 */
package animation;

public final class EffectDisposer
    implements androidx.compose.runtime.DisposableEffectResult
{
    public final int kind;
    public final SlotTableOwner owner;

	public EffectDisposer(SlotTableOwner owner, int kind) {
        this.kind = kind;
		this.owner = owner;
	}

    @Override
	public void dispose() {
        switch (this.kind) {
            case 0:
                owner.clear();
		        owner.holder.onDisposed();
                break;
            default:
		        owner.clear();
                owner.holder.onDisposed();
                break;
        }
	}
}
