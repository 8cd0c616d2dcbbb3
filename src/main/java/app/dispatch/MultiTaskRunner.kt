package app.dispatch

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.galtenia.dialogs.PurchaseRemainingDialog
import app.galtenia.dialogs.PurchaseRemainingListener
import jf0.OnSubscriptionPriceListener
import numero.api.bundle.BundleType
import numero.bean.travel.BundleCountryPackage
import numero.virtualmobile.bundles.packages.BundleCountryPackagesActivity
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice
import numero.velnovan.numbers.documents.DocumentActivity
import org.linphone.mediastream.Log

/**
 * Callbacks of the number and bundle screens, picked by kind: 0 is the package list of
 * BundleCountryPackagesActivity (extra is its document launcher), 4 the country list (owner and
 * extra are read by the click listener), 9 the mobile and toll-free price list, any other kind the
 * social media price list (10); extra is then the list the adapter shows, and a shorter plan picked
 * while its yearly plan can be paid asks first (PurchaseRemainingDialog). The other roles of this
 * merged class are not in the build.
 */
class MultiTaskRunner(val kind: Int, @JvmField val owner: Any?, @JvmField val extra: Any?) : OnSubscriptionPriceListener {

	fun onPackageSelected(bundlePackage: BundleCountryPackage) {
		val activity = owner as BundleCountryPackagesActivity
		activity.selectedPackage = bundlePackage
		val bundleType = activity.bundleInfo.type
		// Only Passport Lite and Pro bundles can need documents.
		if ((bundleType == BundleType.Passport_Lite || bundleType == BundleType.Passport_Pro) && activity.country.requiredId) {
			// The document screen gets the selected package's country, area and bundle ids.
			val documentActivityIntent = Intent(activity, DocumentActivity::class.java)
			documentActivityIntent.putExtra("Come_From", "BundleDetails")
			documentActivityIntent.putExtra("country_id", activity.selectedPackage.countryId)
			documentActivityIntent.putExtra("areaId", activity.selectedPackage.areaId)
			documentActivityIntent.putExtra("Bundle_id", activity.selectedPackage.packageId)
			@Suppress("UNCHECKED_CAST")
			(extra as ActivityResultLauncher<Intent>).launch(documentActivityIntent)
		} else {
			activity.proceed()
		}
	}

	override fun onSubscriptionPriceClick(numberSubscriptionPrice: NumberSubscriptionPrice?) {
		if (numberSubscriptionPrice == null) return
		if (kind == 9) {
			Log.d("NumberSubscriptionPrice", "initPricesAdapter:NumberSubscriptionPrice-> $numberSubscriptionPrice")
		}
		// The first 12-period price of the list, or null if there is none.
		val number = (extra as List<*>).firstOrNull { (it as NumberSubscriptionPrice).type == 12 } as NumberSubscriptionPrice?
		// The remaining-purchase dialog appears only when a 12-period plan can be paid and the chosen
		// price is not 12-period; otherwise the screen (9 mobile and toll-free, else social media)
		// rebuilds its plan card and local plans for the chosen price directly.
		if (number != null && number.enabled && numberSubscriptionPrice.type != 12) {
			val dialogPurchaseRemaining = PurchaseRemainingDialog()
			dialogPurchaseRemaining.listener = PurchaseRemainingListener(owner, number, numberSubscriptionPrice)
			dialogPurchaseRemaining.show((owner as FragmentActivity).supportFragmentManager)
		} else if (kind == 9) {
			(owner as GalteNiaForMobileAndTollFreeNumbersActivity).onSubscriptionPlanSelected(numberSubscriptionPrice)
		} else {
			(owner as GalteNiaForSocialMediaActivity).onPriceSelected(numberSubscriptionPrice)
		}
	}
}
