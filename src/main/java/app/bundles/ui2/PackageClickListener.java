/*
 * Handles a click on one package row by passing the bound package to the adapter's listener. The
 * listener is fetched from the adapter on each click rather than stored, so one assigned after
 * binding still gets the event.
 */
package app.bundles.ui2;

import android.view.View;

import app.dispatch.MultiTaskRunner;
import numero.bean.travel.BundleCountryPackage;

public final class PackageClickListener implements View.OnClickListener {
    /**
     * This is the holder kind from PackageAdapter (0, 1 or 2), not a list position. Every branch
     * below makes the same null-checked call.
     */
    public final int position;
    public final PackageAdapter adapter;
    public final BundleCountryPackage packageItem;
    @Override
    public final void onClick(View v) {
        switch (position){
            case 0:
                MultiTaskRunner pl = adapter.listener;
                if(pl != null) {
                    pl.onPackageSelected(packageItem);
                }
                break;
            case 1:
                MultiTaskRunner pl2 = adapter.listener;
                if(pl2 != null) {
                    pl2.onPackageSelected(packageItem);
                }
                break;
            default:
                MultiTaskRunner pl3 = adapter.listener;
                if(pl3 != null) {
                    pl3.onPackageSelected(packageItem);
                }
        }
    }

    public PackageClickListener(PackageAdapter adapter, BundleCountryPackage packageItem, int position) {
        this.position = position;
        this.adapter = adapter;
        this.packageItem = packageItem;
    }
}
