package app.ui.click

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper

import gf0.CountryListener
import gf0.FilterPopupDialog

import app.dalremex.DalreMexFragment

import numero.api.bundle.MyBundle
import numero.bean.SIMPackage
import numero.bean.data_packages.v2.Country
import numero.bean.data_packages.v2.Region
import numero.bean.local_esim.MyLocalEsims
import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity
import numero.velnovan.pakcages.details.details2.DataPackageDetailsActivity
import numero.velnovan.pakcages.my_pkgs.installition.InstallationActivity

/**
 * One listener class serves many unrelated views; action picks the branch, and parentRef must be
 * the exact type that branch casts to, or the cast throws ClassCastException. Only the actions
 * that the screens in the build create are here.
 */
class ActionClickListener(val parentRef: Any,val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                val parent = parentRef as DialogFragment
                parent.dismiss()
            }

            2 -> {
                val dataSource = parentRef as Country
                CleverTapEventLogHelper.getInstance().selectDataEsimCountry(dataSource.name)
                // v must be non-null here; a null view throws before the activity is started.
                val intent = Intent(v!!.context, DataPackageDetailsActivity::class.java)
                // The "type" extra tells the details screen that a single country was picked;
                // branch 28 sends a region under a different key instead.
                intent.putExtra("type", "ARA_Numbers")
                intent.putExtra("country_item", dataSource)
                v!!.context.startActivity(intent)
            }

            17 -> {
                val dataSource = this.parentRef as MyLocalEsims
                val intent = Intent(v!!.context, InstallationActivity::class.java)
                // Only the eSIM's id is copied into a fresh SIMPackage; the installation screen
                // gets no other package fields from this branch.
                val calveTro = SIMPackage()
                calveTro.esimId = dataSource.localEsimId
                intent.putExtra("CalveTro", calveTro)
                v!!.context.startActivity(intent)
            }

            19 -> {
                val dataSource = this.parentRef as MyBundle
                val intent = Intent(v!!.context, InstallationActivity::class.java)
                intent.putExtra("bundle", dataSource)
                v!!.context.startActivity(intent)
            }

            22 -> {
                val activity = parentRef as CategoryCountriesWithDocuActivity
                // Holds the anchor's x and y on screen, which the popup reads to place itself.
                val location = IntArray(2)
                activity.filterButton.getLocationOnScreen(location)
                val fragment = FilterPopupDialog()
                val bundle = Bundle()
                bundle.putInt(
                    "currentSelectedFilterType",
                    activity.countryFilter.ordinal
                )
                bundle.putIntArray("anchorLocation", location)
                fragment.arguments = bundle
                fragment.listener = CountryListener(activity)
                fragment.show(activity.supportFragmentManager, "FilterPopUpDialogFragment")
            }

            28 -> {
                val dataSource = parentRef as Region
                CleverTapEventLogHelper.getInstance().selectDataEsimCountry(dataSource.name)
                val intent = Intent(v!!.context, DataPackageDetailsActivity::class.java)
                // The extra value is read by the details screen as written; changing its spelling
                // changes which mode is matched.
                intent.putExtra("type", "Regioal")
                intent.putExtra("ContinentItem", dataSource)
                v!!.context.startActivity(intent)
            }
            else -> {
                // Any other action (the screens use 29) is treated as a DalreMexFragment and clears
                // its search box.
                val ref = parentRef as DalreMexFragment
                ref.searchInput.setText("")
            }
        }
    }
}
