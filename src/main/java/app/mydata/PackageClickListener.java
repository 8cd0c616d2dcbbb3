/*
 * Click handler for the share and guide buttons of one package row; PackagesAdapter builds it with
 * type 0 for share and 1 for the guide.
 */
package app.mydata;

import android.content.Intent;
import android.view.View;

import numero.bean.SIMPackage;
import numero.velnovan.pakcages.my_pkgs.installition.InstallationActivity;

import app.core3.ArabicTextUtils;

/**
 * Type 0 shares the package's qrcodeImage value as text. Any other type opens InstallationActivity
 * with the package under the "CalveTro" extra.
 */
public final class PackageClickListener implements View.OnClickListener {
    public final SIMPackage simPackage;
    /**
     * Only 0 is handled specially; every other value falls to the default branch.
     */
    public final int type;


    public PackageClickListener(SIMPackage simPackage, int type) {
        this.type = type;
        this.simPackage = simPackage;
    }

    @Override
    public void onClick(View v) {
        switch (type) {

            case 0:
                ArabicTextUtils.shareText(v.getContext(), simPackage.qrcodeImage);
                break;

            default:
                Intent intent = new Intent(v.getContext(), InstallationActivity.class);
                // The receiving activity must read the package under the same "CalveTro" key.
                intent.putExtra("CalveTro", simPackage);
                v.getContext().startActivity(intent);
                break;

        }

    }
}
