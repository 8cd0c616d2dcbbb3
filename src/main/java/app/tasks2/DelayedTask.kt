/*
 * Runs one of two deferred UI updates, picked by an integer kind, when the object is posted as a
 * Runnable. Kind 1 writes a euro price into a payment option's price text and animates it to full
 * scale. Kind 8 applies a query string to a data-purchase screen. It filters the country and
 * region lists with supportsAmount, pushes the results into their adapters and toggles the list
 * and offer-banner views. It then uses the two match counts to switch between a no-data view and
 * the content frame. Any other kind value does nothing, because the when has no else branch.
 */
package app.tasks2

import android.view.View
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.models.iamoffers.IamOffer
import numero.bean.data_packages.v2.Country
import numero.bean.data_packages.v2.Region
import numero.velnovan.mobile_data.BuyDataActivity
import org.linphone.R
import app.paymentoptions.PayOptionViewHolder

/**
 * Runnable that performs one of several deferred actions, selected by [taskKind],
 * on [target] with [payload].
 */
class DelayedTask(@JvmField val taskKind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {

    /**
     * Takes the same values in a different order; extra is discarded and never stored.
     */
    constructor(target: Any?, extra: Any?, payload: Any?, taskKind: Int) : this(taskKind, target, payload)

    /**
     * The target is cast to the type the kind expects, so a mismatched target throws
     * ClassCastException when the task runs.
     */
    override fun run() {
        when (taskKind) {
            1 -> {
                val holder = target as PayOptionViewHolder
                val priceView = holder.priceText
                // A payload of "4.99" is shown as "EUR 4.99".
                priceView.text = StringBuilder("EUR ").append(payload as String?)
                // Brings the price view back to scale 1.0 over 250 ms; this is visible only if its
                // scale was changed before the task ran.
                holder.priceText.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250L).start()
            }
            8 -> {
                val activity = target as BuyDataActivity
                val goneVisibility = View.GONE
                // The loading indicator is hidden first, whatever the filtering outcome.
                activity.filterLoading.setVisibility(goneVisibility)
                val countriesView = activity.dataFilter
                val query = payload as String?
                val countryCount: Int
                if (countriesView != null) {
                    // With no country data loaded, the count is 0 and the offer view is left
                    // unchanged.
                    if (countriesView.dataItems == null) {
                        countryCount = 0
                    } else {
                        // The offer container is hidden up front; it is shown again below only
                        // when an offer qualifies and the country list is not empty.
                        countriesView.offersContainer.setVisibility(goneVisibility)
                        // A non-empty query filters the list; a null or empty query restores the
                        // full loaded list.
                        if (query != null && query.isNotEmpty()) {
                            val list = ArrayList<Country>()
                            for (country in countriesView.dataItems as ArrayList<Country>) {
                                // Only countries whose supportsAmount accepts the query are kept,
                                // e.g. 2 of 5 matching gives a list of 2.
                                if (country.supportsAmount(query!!)) list.add(country)
                            }
                            val adapter = countriesView.adapter
                            adapter.countries = list
                            // The adapter's countries and allCountries both point at the filtered
                            // list, so until the next run its full list is the subset.
                            adapter.allCountries = list
                            adapter.notifyDataSetChanged()
                            if (list.isEmpty()) {
                                countriesView.recyclerView.setVisibility(goneVisibility)
                            } else {
                                countriesView.recyclerView.setVisibility(View.VISIBLE)
                                val iamOffers: IamOffer? = NumeroPrefsManager.getInstance().getIamOffers()
                                // The banner is bound only when offers exist, are enabled, have
                                // supported products and allow eSIM data plans; otherwise the
                                // container stays hidden.
                                if (iamOffers != null && iamOffers.isOfferEnabled() &&iamOffers.getSupportedProducts() != null && iamOffers.getSupportedProducts().isEsimDataPlans()) {
                                    countriesView.offersHolder.setTitleAndDescription(iamOffers.getBannerTitleText(), iamOffers.getEndIn())
                                    countriesView.offersHolder.bindOffer(iamOffers)
                                    countriesView.offersHolder.startCountdown(iamOffers.getLeftTime())
                                    countriesView.offersHolder.newYearContainer.setVisibility(View.VISIBLE)
                                    countriesView.offersContainer.setVisibility(View.VISIBLE)
                                }
                            }
                            countryCount = list.size
                        } else {
                            val adapter = countriesView.adapter
                            adapter.allCountries = countriesView.dataItems
                            adapter.countries = countriesView.dataItems
                            adapter.notifyDataSetChanged()
                            countriesView.recyclerView.setVisibility(View.VISIBLE)
                            val iamOffers: IamOffer? = NumeroPrefsManager.getInstance().getIamOffers()
                            if (iamOffers != null && iamOffers.isOfferEnabled() &&iamOffers.getSupportedProducts() != null && iamOffers.getSupportedProducts().isEsimDataPlans()) {
                                countriesView.offersHolder.setTitleAndDescription(iamOffers.getBannerTitleText(), iamOffers.getEndIn())
                                countriesView.offersHolder.bindOffer(iamOffers)
                                countriesView.offersHolder.startCountdown(iamOffers.getLeftTime())
                                countriesView.offersHolder.newYearContainer.setVisibility(View.VISIBLE)
                                countriesView.offersContainer.setVisibility(View.VISIBLE)
                            }
                            // With no query, the count is the size of the whole loaded list.
                            countryCount = countriesView.dataItems.size
                        }
                    }
                } else { countryCount = 0 }
                val regionsView = activity.dataProvider
                val size: Int
                // Regions follow the same filter-or-restore pattern, but the adapter may be null.
                // In that case only the recycler visibility and the count are updated.
                if (regionsView != null && regionsView.regions != null) {
                    if (query != null && query.isNotEmpty()) {
                        val list = ArrayList<Region>()
                        for (region in regionsView.regions as ArrayList<Region>) {
                            if (region.supportsAmount(query!!)) list.add(region)
                        }
                        val adapter = regionsView.adapter
                        if (adapter != null) {
                            adapter.regions = list
                            adapter.filteredRegions = list
                            adapter.notifyDataSetChanged()
                        }
                        if (list.isEmpty()) {
                            regionsView.recyclerView.setVisibility(goneVisibility)
                        } else {
                            regionsView.recyclerView.setVisibility(View.VISIBLE)
                        }
                        size = list.size
                    } else {
                        val adapter = regionsView.adapter
                        if (adapter != null) {
                            adapter.regions = regionsView.regions
                            adapter.filteredRegions = regionsView.regions
                            adapter.notifyDataSetChanged()
                        }
                        regionsView.recyclerView.setVisibility(View.VISIBLE)
                        size = regionsView.regions.size
                    }
                } else { size = 0 }
                // The no-data view appears only for a non-empty query with zero matches on both
                // sides. For example, query "5" matching 0 countries and 0 regions shows
                // filterNoData. An empty query with nothing loaded takes the else branch and hides
                // both sections instead.
                if (countryCount == 0 && size == 0 && query != null && query.isNotEmpty()) {
                    activity.filterNoData.setVisibility(View.VISIBLE)
                    activity.contentFrame.setVisibility(goneVisibility)
                } else {
                    activity.filterNoData.setVisibility(goneVisibility)
                    activity.contentFrame.setVisibility(View.VISIBLE)
                    activity.allRegions.setVisibility(if (size > 0) View.VISIBLE else goneVisibility)
                    // The !! throws if the current layout has no view with this id.
                    activity.findViewById<View>(R.id.regions_list_container)!!.setVisibility(if (size > 0) View.VISIBLE else goneVisibility)
                    // Each section header and container is shown only when its own count is above
                    // zero.
                    activity.allCountries.setVisibility(if (countryCount > 0) View.VISIBLE else goneVisibility)
                    activity.findViewById<View>(R.id.countries_list_container)!!.setVisibility(if (countryCount > 0) View.VISIBLE else goneVisibility)
                }
            }
        }
    }
}
