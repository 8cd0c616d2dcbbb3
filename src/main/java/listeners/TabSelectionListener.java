/*
 * Maps the two callbacks of a ConfirmListener onto two tabs: onDismiss shows the first tab and
 * onConfirm the second, each replacing the fragment in the content container. The target is held
 * as an Object and cast by kind, so kind 10 requires a BundlesListActivity. Other kinds do
 * nothing.
 */
package listeners;

import app.bundles.ui.BundleListFragment;
import app.bundles.ui.BundleOffersFragment;
import app.bundles.ui.BundleTargetType;
import app.ui3.ConfirmListener;

import numero.virtualmobile.bundles.category.BundlesListActivity;

/**
 * A tab bar's listener, picked by kind: 10 the bundles screen, whose first tab lists the bundle
 * categories (for passport when the screen was opened for it) and whose second shows the bundle offers.
 */
public final class TabSelectionListener implements ConfirmListener {
    public final Object target;
    public final int kind;

    public TabSelectionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        if (kind == 10) {
            BundlesListActivity activity = (BundlesListActivity) target;
            BundleTargetType type = activity.isPassportTarget ? BundleTargetType.NumeroPassport : BundleTargetType.Default;
            // The passport flag is read on every switch, so returning to the first tab keeps the
            // category list matching how the screen was opened.
            activity.switchContent(BundleListFragment.newInstance(type), activity.contentContainer.getId(), false);
        }
    }

    @Override
    public void onConfirm() {
        if (kind == 10) {
            BundlesListActivity activity = (BundlesListActivity) target;
            activity.switchContent(new BundleOffersFragment(), activity.contentContainer.getId(), false);
        }
    }
}
