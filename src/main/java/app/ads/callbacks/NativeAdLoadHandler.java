package app.ads.callbacks;

import numero.coins.terms.TermOfUseActivity;

import org.linphone.toolbars.TopActionBarFragment;

// Shared callback adapter: kind selects which action runs on the target.
public final class NativeAdLoadHandler implements TopActionBarFragment.OnBackClickListener {
    /**
     * onBackClick ignores kind and always acts on target.
     */
    public final int kind;
    /**
     * Each callback casts target to the type it expects, so a handler built for one callback must
     * only be registered for that callback. A mismatched target fails with ClassCastException.
     */
    public final Object target;

    @Override
    public void onBackClick() {
        ((TermOfUseActivity) target).onBackPressed();
    }

    /**
     * The argument order is target first, then kind.
     */
    public NativeAdLoadHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
