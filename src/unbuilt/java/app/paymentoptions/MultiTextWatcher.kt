/*
 * Reacts to edits in search, promo-code, OTP and form fields across many screens, with the target
 * being the screen or holder it updates. A screen registers an instance on its text field. For
 * most search kinds, onTextChanged toggles a clear button and starts an adapter filter whose
 * result returns through a listener carrying this watcher and a small id. afterTextChanged handles
 * kinds that need the final text, such as enabling buttons or rebuilding search results. Kinds 2
 * and 18 build a sectioned list of country and region matches into the target's search adapter and
 * switch between the results and the empty view. No state is kept between edits; each call reads
 * the target's current fields.
 */
package app.paymentoptions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.binding.BindingHolder
import app.binding.ScrollRunnable
import app.binding.ViewHelper
import app.bundle.countries.SupportedCountriesDialog
import app.codes.CodeHolder
import gf0.CountryListFragment
import app.countries.list.ListFilterListener
import app.countries.list.ResultFilterListener
import app.calvetro.ui.CalveTroFragment
import app.descriptor.TextNormalizer
import app.dalremex.DalreMexFragment
import app.numbers.search.NumberSearchHolder
import app.galtenia.dialogs.SearchFilterHost
import area.loader.AreaFilterListener
import com.appodeal.ads.utils.debug.c_2
import com.appodeal.ads.utils.debug.d_2
import com.yandex.div.core.view2.divs.widgets.DivInputView
import esimcountries.ESimCountriesFragment
import esimsimply.ESimSimplyActivity
import lormetro.checkout.CountFilterListener
import lormetro.checkout.CountryRegionsDialog
import `in`.aabhasjindal.otptextview.OtpTextView
import numbers.list.NumberCallback
import numero.api.lormetro.model.LormeTroCountry
import numero.api.lormetro.model.LormeTroRegion
import numero.assistant.LoginCountryListSearch
import numero.bean.data_packages.v2.Country
import numero.bean.data_packages.v2.Region
import numero.velnovan.lormetro.countries.LormeTroCountriesActivity
import numero.velnovan.mobile_data.BuyDataActivity
import numero.velnovan.mobile_data.search.SearchItem
import numero.velnovan.numbers.areas.SimCountryAreasActivity
import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity
import numero.velnovan.numbers.social.PlatformsActivity
import search.ui.SearchType
import java.util.Locale

/**
 * One TextWatcher shared by many screens: kind selects which branch runs and what target must be
 * cast to. A kind paired with a target of the wrong type throws ClassCastException on the first
 * edit. Both callbacks switch on the same kind, so one kind may act in onTextChanged,
 * afterTextChanged, or both.
 */
class MultiTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    /**
     * Nothing happens before a change; all behaviour lives in the two later callbacks.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Most branches use s!!, so a null CharSequence throws here. Kinds 1, 2, 3, 8, 9, 11, 13, 15
     * and 18 do nothing in this callback; their work is in afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Kinds 0 to 21 have their own branch or sit in the empty group. Any other kind, including
        // negatives and values above 21, reaches the BindingHolder branch.
        when (kind) {
            // Kind 0 hides the form's error view on any edit, so a shown error disappears as soon
            // as the user types.
            0 -> (target as PaymentFormController).errorView.setVisibility(View.GONE)
            // These kinds are listed explicitly so they do not fall into the else branch, which
            // casts target to BindingHolder.
            1, 2, 3, 8, 9, 11, 13, 15, 18 -> {
            }
            4 -> {
                val sm = target as SimCountryAreasActivity
                // The clear button is shown exactly when the query is non-empty, so clearing the
                // field hides it again.
                if (s!!.toString().isEmpty()) {
                    sm.clearButton.setVisibility(View.GONE)
                } else {
                    sm.clearButton.setVisibility(View.VISIBLE)
                }
                // Each adapter may still be null, so it is only filtered once present. Country and
                // area results come back through AreaFilterListener with distinct ids 0 and 1.
                if (sm.countryAdapter != null) {
                    // Android's Filter works on a worker thread and delivers to the listener on
                    // the main thread, so the list updates after this call returns, possibly after
                    // later keystrokes.
                    sm.countryAdapter.getFilter().filter(s.toString(), AreaFilterListener(this, 0))
                }
                if (sm.areaAdapter != null) {
                    sm.areaAdapter.getFilter().filter(s.toString(), AreaFilterListener(this, 1))
                }
                // While a query is typed the panel card is hidden; an empty query hands visibility
                // back to updateListVisibility.
                if (s.toString().length > 0) {
                    sm.panelCard.setVisibility(View.GONE)
                } else {
                    sm.updateListVisibility()
                }
            }
            5 -> {
                val ca = target as CategoryCountriesWithDocuActivity
                // Kind 5 filters here, while its clear button is updated in afterTextChanged.
                ca.countriesAdapter.getFilter().filter(s!!.toString(), ResultFilterListener(this, 0))
            }
            6 -> {
                val la = target as CountryListFragment
                // The filter is started before the button is toggled, and the button depends only
                // on the text, not on the filter outcome.
                la.countryAdapter.getFilter().filter(s!!.toString(), ListFilterListener(this, 0))
                if (s.toString().length > 0) {
                    la.clearButton.setVisibility(View.VISIBLE)
                } else {
                    la.clearButton.setVisibility(View.GONE)
                }
            }
            // Kind 7 only toggles the clear button here; the filtering runs in afterTextChanged.
            7 -> {
                (target as SearchFilterHost).clearButton
                    .setVisibility(if (s!!.length > 0) View.VISIBLE else View.GONE)
            }
            10 -> {
                val vbl = target as DalreMexFragment
                // ListFilterListener id 1 tells this screen's results apart from kind 6 (id 0) and
                // kind 21 (id 2).
                vbl.adapter.getFilter().filter(s!!.toString(), ListFilterListener(this, 1))
                if (s.length > 0) {
                    vbl.clearButton.setVisibility(View.VISIBLE)
                } else {
                    vbl.clearButton.setVisibility(View.GONE)
                }
            }
            12 -> {
                val sc = target as SupportedCountriesDialog
                // ResultFilterListener id 2 is used here. Ids 0, 1 and 3 belong to kinds 5, 7 and
                // 20.
                sc.adapter.getFilter().filter(s!!.toString(), ResultFilterListener(this, 2))
                if (s.length > 0) {
                    sc.clearButton.setVisibility(View.VISIBLE)
                } else {
                    sc.clearButton.setVisibility(View.GONE)
                }
            }
            // The OTP view is refreshed on every change: the text is pushed in, then the helper is
            // called with the new length, then the interaction listener is notified if one is set.
            14 -> {
                val ot = target as OtpTextView
                // setOTP receives the raw CharSequence, so with a null s it has already run when
                // s!! on the next line throws.
                ot.setOTP(s)
                OtpTextView.a(ot, s!!.length)
                if (ot.d != null) {
                    ot.d.onInteraction()
                }
            }
            // Filtering is skipped while the adapter is null. No result listener is passed, so
            // nothing here reacts when filtering completes.
            16 -> {
                val pfa = target as PlatformsActivity
                if (pfa.adapter != null) {
                    pfa.adapter.getFilter().filter(s!!.toString())
                }
            }
            17 -> {
                val dpf = target as CalveTroFragment
                if (dpf.adapter != null) {
                    dpf.adapter.getFilter().filter(s!!.toString())
                }
                // This check is independent of the adapter being null, so the clear button still
                // follows the text before data loads.
                if (s!!.toString().isEmpty()) {
                    dpf.clearButton.setVisibility(View.GONE)
                } else {
                    dpf.clearButton.setVisibility(View.VISIBLE)
                }
            }
            // Kind 19 only toggles the button here; both of its lists are filtered in
            // afterTextChanged.
            19 -> {
                (target as CountryRegionsDialog).clearButton
                    .setVisibility(if (s!!.length > 0) View.VISIBLE else View.GONE)
            }
            // Kind 20 only toggles the button here; the horizontal list is filtered in
            // afterTextChanged.
            20 -> {
                val ecf = target as ESimCountriesFragment
                if (s!!.toString().isEmpty()) {
                    ecf.clearButton.setVisibility(View.GONE)
                } else {
                    ecf.clearButton.setVisibility(View.VISIBLE)
                }
            }
            21 -> {
                // Every change for this kind is written to standard output, including the raw
                // query text.
                println("Text [" + s + "]")
                val lcs = target as LoginCountryListSearch
                // ListFilterListener id 2 marks this login-screen search.
                lcs.adapter.getFilter().filter(s!!.toString(), ListFilterListener(this, 2))
                if (s.length > 0) {
                    lcs.clearButton.setVisibility(View.VISIBLE)
                } else {
                    lcs.clearButton.setVisibility(View.GONE)
                }
            }
            else -> {
                // The default branch covers every kind not listed above, and target must be a
                // BindingHolder. highlightMatches returns the index of a match, or a negative
                // value when there is none.
                val text = s!!.toString()
                val holder = target as BindingHolder
                // Only the returned index is used afterwards, and the highlighting itself is done
                // inside ViewHelper using the holder's colour and highlights.
                val matchIndex = ViewHelper.highlightMatches(holder.textView, holder.highlightColor, text, holder.highlights)
                holder.clearButton.setVisibility(if (text.isEmpty()) View.GONE else View.VISIBLE)
                // Scrolling happens only for a non-empty query with a match, and it is posted so
                // it runs after layout.
                if (!text.isEmpty() && matchIndex >= 0) {
                    val textView: TextView = holder.textView
                    val scrollView: ScrollView = holder.scrollView
                    if (matchIndex >= 0) {
                        // scroll to the first match once the text has been laid out
                        textView.post(ScrollRunnable(holder, textView, scrollView, matchIndex, 0))
                    }
                }
            }
        }
    }

    /**
     * Branches here see the final Editable after the change. Kinds absent from this when
     * expression do nothing in this callback.
     */
    override fun afterTextChanged(s: Editable?) {
        // TextWatcher calls afterTextChanged after onTextChanged for the same edit. Kinds 5, 7, 19
        // and 20 split their work between the two, so their onTextChanged part always runs first.
        when (kind) {
            1 -> {
                val ppdl = target as PromoController
                ppdl.promoInput.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                // Trimming with it <= ' ' drops spaces and control characters. Whitespace-only
                // input therefore leaves Apply disabled. Any compound drawable on the promo input
                // is cleared on every edit.
                val promocode = s!!.toString().trim { it <= ' ' }
                // For example, "  " trims to empty and disables Apply, while " AB1 " trims to
                // "AB1" and enables it.
                if (promocode.isEmpty()) {
                    ppdl.applyButton.setEnabled(false)
                } else {
                    ppdl.applyButton.setEnabled(true)
                }
            }
            // Kind 2 recomputes the whole search on every edit; nothing from the previous query is
            // reused.
            2 -> {
                // The query is trimmed and lowercased with Locale.US, so case folding does not
                // depend on the device locale. Matching assumes TextNormalizer.normalize output
                // can be compared against this lowercase form.
                val q = s!!.toString().trim { it <= ' ' }.lowercase(Locale.US)
                val vb = target as BuyDataActivity
                // The clear icon follows whether q is empty. For example, "  Fr " becomes "fr" and
                // shows the icon.
                if (q.trim { it <= ' ' }.isNotEmpty()) {
                    vb.clearIconView.setVisibility(View.VISIBLE)
                } else {
                    vb.clearIconView.setVisibility(View.GONE)
                }
                // With no data source or an empty query the overlay is closed and no search runs.
                if (vb.dataSource == null || q.trim { it <= ' ' }.isEmpty()) {
                    vb.hideSearchOverlay()
                } else {
                    // A null country or region list is treated as empty, so it simply yields no
                    // matches.
                    var allCountries = vb.dataSource!!.countries ?: ArrayList()
                    var allRegions = vb.dataSource!!.regions ?: ArrayList()
                    val selectedAmountIndex = vb.amountAdapter.selectedIndex
                    // A negative selectedIndex means no amount is chosen, and then no amount
                    // filter is applied.
                    val selectedAmount = if (selectedAmountIndex >= 0)
                        // The entry is read as String?, so a null entry at a valid index also
                        // means no amount filter.
                        vb.amountAdapter.amounts.get(selectedAmountIndex) as String? else null
                    // When an amount is chosen, only countries and regions that support it are
                    // searched.
                    if (selectedAmount != null) {
                        val filteredCountries = ArrayList<Country>()
                        for (c in allCountries) {
                            if (c.supportsAmount(selectedAmount)) filteredCountries.add(c)
                        }
                        val filteredRegions = ArrayList<Region>()
                        for (r in allRegions) {
                            if (r.supportsAmount(selectedAmount)) filteredRegions.add(r)
                        }
                        allRegions = filteredRegions
                        // The filtered lists replace the locals only for this search; the data
                        // source itself is left as it was.
                        allCountries = filteredCountries
                    }
                    // The scrim and panel are shown only when the panel is not yet visible, so
                    // repeated edits do not toggle them again.
                    if (vb.searchPanel.getVisibility() != View.VISIBLE) {
                        vb.searchScrim.setVisibility(View.VISIBLE)
                        vb.searchPanel.setVisibility(View.VISIBLE)
                    }
                    val query = q.trim { it <= ' ' }.lowercase(Locale.US)
                    // Results form one flat list: the "Results" header with its country rows
                    // first, then the regions header with its region rows.
                    val results = ArrayList<SearchItem>()
                    if (!query.isEmpty()) {
                        val matchedCountries = ArrayList<Country>()
                        for (c in allCountries) {
                            // A country with a null or empty name is searched under an empty name. An empty
                            // name contains only the empty query, and that case was excluded
                            // above, so such a country never matches.
                            val name = if (c.name != null && !c.name.isEmpty()) c.name else ""
                            // Matching is containment, not a prefix test, so the query can match
                            // anywhere inside the normalized name.
                            if (TextNormalizer.normalize(name).contains(query)) {
                                matchedCountries.add(c)
                            }
                        }
                        if (!matchedCountries.isEmpty()) {
                            // The header is added only when at least one country matched, so an
                            // empty section never shows a stray header.
                            results.add(SearchItem.header("Results"))
                            for (c in matchedCountries) {
                                // Only the exact string "1" marks a country row as popular.
                                val popular = c.popularFlag.equals("1")
                                results.add(SearchItem(c.name, c.flagUrl, SearchType.COUNTRY, c, null, popular))
                            }
                        }
                        val matchedRegions = ArrayList<Region>()
                        for (r in allRegions) {
                            // Regions with no countries are skipped entirely, even if the region
                            // name itself matches.
                            val items = r.countries
                            if (items != null && !items.isEmpty()) {
                                if (TextNormalizer.normalize(r.name).contains(query)) {
                                    matchedRegions.add(r)
                                } else {
                                    // Otherwise a region matches when any one of its countries
                                    // does; the loop stops at the first hit.
                                    var regionMatch = false
                                    for (ci in r.countries) {
                                        val name = if (ci.name() != null && !ci.name().isEmpty()) ci.name() else ""
                                        if (TextNormalizer.normalize(name).contains(query)) {
                                            regionMatch = true
                                            break
                                        }
                                    }
                                    if (regionMatch) matchedRegions.add(r)
                                }
                            }
                        }
                        if (!matchedRegions.isEmpty()) {
                            // The regions header shows the trimmed, lowercased query, not the text
                            // as typed.
                            results.add(SearchItem.header(q + " \u2013 Regions"))
                            for (r in matchedRegions) {
                                // Region rows take r.popular as it stands, unlike country rows,
                                // which compare a flag against "1".
                                results.add(SearchItem(r.name, r.imageUrl, SearchType.REGION, null, r, r.popular))
                            }
                        }
                    }
                    // The adapter's list is replaced in place and fully refreshed. An empty result
                    // swaps the list for the empty-state view.
                    val adapter = vb.searchAdapter
                    adapter.items.clear()
                    adapter.items.addAll(results)
                    // notifyDataSetChanged rebinds every row, since no item-level change events
                    // are computed.
                    adapter.notifyDataSetChanged()
                    if (results.isEmpty()) {
                        vb.searchResults.setVisibility(View.GONE)
                        vb.searchEmpty.setVisibility(View.VISIBLE)
                    } else {
                        vb.searchResults.setVisibility(View.VISIBLE)
                        vb.searchEmpty.setVisibility(View.GONE)
                    }
                }
            }
            // Kind 3 passes the raw, untrimmed text to the target's d.filter. It has no clear
            // button and no result listener.
            3 -> {
                val d2 = target as d_2
                d2.d.filter(s!!.toString())
            }
            5 -> {
                if (s!!.toString().isEmpty()) {
                    (target as CategoryCountriesWithDocuActivity).clearButton.setVisibility(View.GONE)
                } else {
                    (target as CategoryCountriesWithDocuActivity).clearButton.setVisibility(View.VISIBLE)
                }
            }
            7 -> {
                val adapter = (target as SearchFilterHost).adapter
                // Filtering goes through a c_2 built on the host's adapter with argument 4, and
                // results return via ResultFilterListener id 1.
                c_2(adapter, 4).filter(s!!.toString(), ResultFilterListener(this, 1))
            }
            8 -> {
                // Every callback registered in h is invoked with the current Editable, in list
                // order.
                for (cb in (target as DivInputView).h) {
                    cb.invoke(s)
                }
            }
            9 -> {
                // indexOf uses equals, so matching is case-sensitive. With codes ["AB12"], input "
                // AB12 " enables Submit, but "ab12" does not.
                val otpInput = target as CodeHolder
                // Submit is enabled only when the trimmed input equals one of the entries in codes
                // exactly.
                if (otpInput.codes.indexOf(s!!.toString().trim { it <= ' ' }) > -1) {
                    otpInput.submitButton.setEnabled(true)
                } else {
                    otpInput.submitButton.setEnabled(false)
                }
            }
            11 -> {
                // This is the one branch that tolerates a null Editable, and it also skips the
                // search when no listener is set.
                if (s != null) {
                    // Unlike kind 15, the text sent to onSearch here is trimmed.
                    val nos = target as NumberSearchHolder
                    if (nos.searchListener != null) {
                        val search = s.toString().trim { it <= ' ' }
                        nos.searchListener.onSearch(search)
                    }
                }
            }
            13 -> {
                val nca = target as NumberCallback
                // The button is updated before filtering, and listAdapter.filter is called on the
                // adapter directly rather than through getFilter().
                if (s!!.length > 0) {
                    nca.clearButton.setVisibility(View.VISIBLE)
                } else {
                    nca.clearButton.setVisibility(View.GONE)
                }
                if (nca.listAdapter != null) {
                    nca.listAdapter.filter(s.toString())
                }
            }
            15 -> {
                val ad = target as ESimSimplyActivity
                if (s!!.length > 0) {
                    ad.clearButton.setVisibility(View.VISIBLE)
                } else {
                    ad.clearButton.setVisibility(View.GONE)
                }
                if (ad.searchCallback != null) {
                    // The callback receives the untrimmed text, so leading and trailing spaces
                    // reach it.
                    ad.searchCallback.onSearch(s.toString())
                }
            }
            // Kind 18 mirrors kind 2 for the full eSIM list, but it has no amount filter and
            // checks the country and region lists for null.
            18 -> {
                val q = s!!.toString().trim { it <= ' ' }.lowercase(Locale.US)
                val sca = target as LormeTroCountriesActivity
                if (q.trim { it <= ' ' }.isNotEmpty()) {
                    sca.clearSearchButton.setVisibility(View.VISIBLE)
                } else {
                    sca.clearSearchButton.setVisibility(View.GONE)
                }
                // listData itself must be non-null for a search. Its country and region lists may
                // each be null, and are then skipped.
                if (sca.listData == null || q.trim { it <= ' ' }.isEmpty()) {
                    sca.hideSearchOverlay()
                } else {
                    if (sca.searchOverlayPanel.getVisibility() != View.VISIBLE) {
                        sca.searchOverlayScrim.setVisibility(View.VISIBLE)
                        sca.searchOverlayPanel.setVisibility(View.VISIBLE)
                    }
                    val allCountries = sca.listData.countries
                    val allRegions = sca.listData.regions
                    val query = q.trim { it <= ' ' }.lowercase(Locale.US)
                    val results = ArrayList<SearchItem>()
                    if (!query.isEmpty()) {
                        val matchedCountries = ArrayList<LormeTroCountry>()
                        if (allCountries != null) {
                            for (c in allCountries) {
                                val name = if (c.name() != null && !c.name().isEmpty()) c.name() else ""
                                if (TextNormalizer.normalize(name).contains(query)) {
                                    matchedCountries.add(c)
                                }
                            }
                        }
                        if (!matchedCountries.isEmpty()) {
                            results.add(SearchItem.header("Results"))
                            for (c in matchedCountries) {
                                // The popular flag is read with endsWith("1"), while kind 2
                                // requires equals("1"). This makes the check here looser.
                                val popular = c.popularFlag().endsWith("1")
                                // For example, flags of "11" or "01" count as popular here but not
                                // under kind 2's exact check.
                                results.add(SearchItem(c.name(), c.flagUrl(), SearchType.COUNTRY, c, null, popular))
                            }
                        }
                        val matchedRegions = ArrayList<LormeTroRegion>()
                        if (allRegions != null) {
                            for (r in allRegions) {
                                val items = r.countries
                                if (items != null && !items.isEmpty()) {
                                    if (TextNormalizer.normalize(r.name).contains(query)) {
                                        matchedRegions.add(r)
                                    } else {
                                        var regionMatch = false
                                        for (ci in r.countries) {
                                            val name = if (ci.name() != null && !ci.name().isEmpty()) ci.name() else ""
                                            if (TextNormalizer.normalize(name).contains(query)) {
                                                regionMatch = true
                                                break
                                            }
                                        }
                                        if (regionMatch) matchedRegions.add(r)
                                    }
                                }
                            }
                        }
                        if (!matchedRegions.isEmpty()) {
                            results.add(SearchItem.header(q + " \u2013 Regions"))
                            for (r in matchedRegions) {
                                // Regions here use the same endsWith test as countries, whereas
                                // kind 2 reads r.popular directly.
                                val popular = r.popularFlag().endsWith("1")
                                results.add(SearchItem(r.name, r.imageUrl, SearchType.REGION, null, r, popular))
                            }
                        }
                    }
                    val adapter = sca.searchAdapter
                    adapter.items.clear()
                    adapter.items.addAll(results)
                    adapter.notifyDataSetChanged()
                    if (results.isEmpty()) {
                        // The views are named differently from kind 2, but results and empty state
                        // switch the same way.
                        sca.searchResultsRecyclerView.setVisibility(View.GONE)
                        sca.searchEmptyContainer.setVisibility(View.VISIBLE)
                    } else {
                        sca.searchResultsRecyclerView.setVisibility(View.VISIBLE)
                        sca.searchEmptyContainer.setVisibility(View.GONE)
                    }
                }
            }
            19 -> {
                val scs = target as CountryRegionsDialog
                // Both adapters are filtered with the same raw, untrimmed query. Their results are
                // told apart by CountFilterListener ids 0 and 1.
                val query = s!!.toString()
                scs.countriesAdapter.getFilter().filter(query, CountFilterListener(this, 0))
                scs.regionsAdapter.getFilter().filter(query, CountFilterListener(this, 1))
            }
            // ResultFilterListener id 3 marks results coming from the horizontal country list.
            20 -> {
                (target as ESimCountriesFragment)
                    .horizontalCountriesAdapter.getFilter()
                    .filter(s!!.toString(), ResultFilterListener(this, 3))
            }
        }
    }

    /**
     * These private helpers have empty bodies, and nothing in this class calls them.
     */
    private fun handleRangeA(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleEditableA(s: Editable) {}
    private fun handleRangeB(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleEditableB(s: Editable) {}
    private fun handleRangeC(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleEditableC(s: Editable) {}
    private fun handleRangeD(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleEditableD(s: Editable) {}
    private fun handleRangeE(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleEditableE(s: Editable) {}
    private fun handleRangeF(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleEditableF(s: Editable) {}
    private fun handleRangeG(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleEditableG(s: Editable) {}
    private fun handleRangeH(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleEditableH(s: Editable) {}
    private fun handleRangeI(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleEditableI(s: Editable) {}
    private fun handleRangeJ(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleEditableJ(s: Editable) {}
    private fun handleRangeK(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleRangeL(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleRangeM(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleRangeN(start: Int, count: Int, after: Int, s: CharSequence?) {}
    private fun handleSequenceK(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceL(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceM(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceN(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceO(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceP(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceQ(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceR(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceS(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceT(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceU(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceV(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceW(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceX(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceY(start: Int, before: Int, count: Int, s: CharSequence?) {}
    private fun handleSequenceZ(start: Int, before: Int, count: Int, s: CharSequence?) {}
}
