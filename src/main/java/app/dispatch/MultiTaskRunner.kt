package app.dispatch

import jf0.OnSubscriptionPriceListener
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice
import org.linphone.mediastream.Log

/**
 * Price selection for the number details screens: kind 9 is the mobile and toll-free screen, any
 * other kind the social media screen (10); prices is the list the adapter shows. The country list
 * (kind 4) only hands its owner to the click listener. The other roles of this merged class are
 * not in the build.
 */
class MultiTaskRunner(val kind: Int, @JvmField val owner: Any?, @JvmField val prices: Any?) : OnSubscriptionPriceListener {
	override fun onSubscriptionPriceClick(numberSubscriptionPrice: NumberSubscriptionPrice?) {
		when(kind){
			9 -> {
				val a = owner as GalteNiaForMobileAndTollFreeNumbersActivity
				if (numberSubscriptionPrice != null) {
					Log.d("NumberSubscriptionPrice", "initPricesAdapter:NumberSubscriptionPrice-> $numberSubscriptionPrice")
					// The screen rebuilds its plan card and local plans for the chosen price. The
					// remaining-purchase dialog for an active 12-period plan is not in the build,
					// so the choice is applied directly.
					a.onSubscriptionPlanSelected(numberSubscriptionPrice)
				}
			}
			else->{
				// The same flow for the social media screen.
				val a = owner as GalteNiaForSocialMediaActivity
				numberSubscriptionPrice?.let {
					a.onPriceSelected(it)
				}
			}
		}
	}
}
