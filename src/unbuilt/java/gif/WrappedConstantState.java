/*
 * Serves as the shared state behind drawables, switching on kind. With kind 0 every new drawable
 * is a GifDrawable built on this same object, so all of them share the one frame loader held in
 * wrapped. For other kinds it forwards to the wrapped constant state and puts each drawable it
 * returns inside an AnimatedVectorDrawableCompat. The two kind checks differ: canApplyTheme and
 * the themed newDrawable forward only for kind 1, while getChangingConfigurations and the other
 * two newDrawable overloads forward for any kind except 0.
 */
package gif;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import vector.AnimatedVectorDrawableCompat;

/**
 * Kind 0 backs a {@link GifDrawable} and holds its frame loader; kind 1 delegates to a wrapped
 * constant state.
 */
public final class WrappedConstantState extends Drawable.ConstantState {

    /**
     * A GifFrameLoader for kind 0 and a Drawable.ConstantState otherwise; the methods cast it
     * according to kind.
     */
    public final Object wrapped;
    public final int kind;

    public WrappedConstantState(Object wrapped, int kind) {
        this.kind = kind;
        this.wrapped = wrapped;
    }

    @Override
    public boolean canApplyTheme() {
        // Only kind 1 forwards; every other kind, 0 included, uses the platform default.
        switch (this.kind) {
            case 1:
                final Object drawable = this.wrapped;
                final Drawable.ConstantState drawableConstantState = (Drawable.ConstantState) drawable;
                return drawableConstantState.canApplyTheme();
        }
        return super.canApplyTheme();
    }

    @Override
    public final int getChangingConfigurations() {
        // Kind 0 reports no changing configurations; every other kind forwards.
        switch (this.kind) {
            case 0:
                break;
            default:
                final Object drawableConstantState = this.wrapped;
                final Drawable.ConstantState constantState = (Drawable.ConstantState) drawableConstantState;
                return constantState.getChangingConfigurations();
        }
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.kind) {
            case 0:
                // Each GifDrawable gets this same state object rather than a copy.
                return new GifDrawable(this);
            default:
                final AnimatedVectorDrawableCompat drawableWrapper = new AnimatedVectorDrawableCompat(null);
                final Object drawableConstantState = this.wrapped;
                final Drawable.ConstantState constantState = (Drawable.ConstantState) drawableConstantState;
                Drawable drawable = constantState.newDrawable();
                drawableWrapper.mDelegateDrawable = drawable;
                // The new delegate reports through the wrapper's mCallback, linking the pair.
                drawable.setCallback(drawableWrapper.mCallback);
                return drawableWrapper;
        }
    }

    @Override
    public final Drawable newDrawable(Resources paramResources) {
        switch (this.kind) {
            case 0:
                // The Resources argument is ignored for kind 0.
                return new GifDrawable(this);
            default:
                final AnimatedVectorDrawableCompat drawableWrapper = new AnimatedVectorDrawableCompat(null);
                final Object drawableConstantState = this.wrapped;
                final Drawable.ConstantState constantState = (Drawable.ConstantState) drawableConstantState;
                Drawable drawable = constantState.newDrawable(paramResources);
                drawableWrapper.mDelegateDrawable = drawable;
                drawable.setCallback(drawableWrapper.mCallback);
                return drawableWrapper;
        }
    }

    @Override
    public Drawable newDrawable(Resources paramResources, Resources.Theme paramTheme) {
        switch (this.kind) {
            case 1:
                final AnimatedVectorDrawableCompat drawableWrapper = new AnimatedVectorDrawableCompat(null);
                final Object drawableConstantState = this.wrapped;
                final Drawable.ConstantState constantState = (Drawable.ConstantState) drawableConstantState;
                Drawable drawable = constantState.newDrawable(paramResources, paramTheme);
                drawableWrapper.mDelegateDrawable = drawable;
                drawable.setCallback(drawableWrapper.mCallback);
                return drawableWrapper;
            default:
                break;
        }
        // Every kind other than 1, including 0, falls back to the platform default here, not to
        // GifDrawable.
        return super.newDrawable(paramResources, paramTheme);
    }
}
