/*
 * Routes text edits from many search boxes and input fields to the screen object that owns each
 * one, picking a branch by the integer kind. In onTextChanged most kinds show or hide a clear
 * control and pass the current text to an adapter's Filter. Some of those filter calls carry a
 * completion listener built from this watcher and a small id. afterTextChanged handles the promo
 * redeem button, the country and region search on BuyDataActivity, answer capture for document
 * rules, and the remaining filters. No state is kept beyond target and kind, and everything read
 * or changed lives on the target.
 */
package app.paymentoptions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Filterable
import app.bundle.countries.SupportedCountriesDialog
import app.country2.CountryListDialog
import app.documents.ui.TextRuleViewHolder
import app.esim.ExpiredEsimFragment
import gf0.CountryListFragment
import gf0.FilterCompleteListener
import gf0.SearchFilterListener
import numbers.list.NumberCallback
import app.calvetro.ui.CalveTroFragment
import app.descriptor.TextNormalizer
import app.dalremex.DalreMexFragment
import app.galtenia.dialogs.UsaAreasBottomSheet
import area.loader.AreaFilterListener
import numero.bean.data_packages.v2.Country
import numero.bean.data_packages.v2.Region
import numero.velnovan.mobile_data.BuyDataActivity
import numero.velnovan.mobile_data.search.SearchItem
import numero.velnovan.numbers.areas.SimCountryAreasActivity
import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity
import numero.velnovan.numbers.documents.questions.Answer
import numero.velnovan.numbers.social.PlatformsActivity
import search.ui.SearchType
import java.util.Locale

/**
 * One TextWatcher shared by many screens: kind selects which branch runs and what target must be
 * cast to. A kind paired with a target of the wrong type throws ClassCastException on the first
 * edit. Both callbacks switch on the same kind, so one kind may act in onTextChanged,
 * afterTextChanged, or both. Only the kinds that the screens in the build create are here.
 */
class MultiTextWatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : TextWatcher {

    /**
     * Left empty because no kind needs the text as it was before the change.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Most branches use s!!, so a null CharSequence throws here. Kinds 1, 2, 11, 13 and 15 do nothing
     * in this callback; their work is in afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Kinds with no branch here, such as 3, 8 or 9, fall through and make this callback a
        // no-op.
        when (kind) {
            // Kind 0 hides the email error on any keystroke, whether the new text is empty or not.
            0 -> (target as PayOptionDialog).emailError.setVisibility(View.GONE)
            1, 2, 11, 13, 15 -> {
            }
            4 -> {
                // Kind 4 filters two adapters with one query: countryAdapter reports to
                // AreaFilterListener id 0 and areaAdapter to id 1. Either adapter may be null, and
                // a null one is skipped.
                val sm = target as SimCountryAreasActivity
                if (s!!.toString().isEmpty()) {
                    sm.clearButton.setVisibility(View.GONE)
                } else {
                    sm.clearButton.setVisibility(View.VISIBLE)
                }
                if (sm.countryAdapter != null) {
                    sm.countryAdapter.getFilter().filter(s.toString(), AreaFilterListener(this, 0))
                }
                if (sm.areaAdapter != null) {
                    sm.areaAdapter.getFilter().filter(s.toString(), AreaFilterListener(this, 1))
                }
                // A non-empty query hides panelCard outright. An empty query does not simply show
                // it again; it defers to updateListVisibility.
                if (s.toString().length > 0) {
                    sm.panelCard.setVisibility(View.GONE)
                } else {
                    sm.updateListVisibility()
                }
            }
            5 -> {
                val ca = target as CategoryCountriesWithDocuActivity
                // Kind 5 only filters here, reporting to FilterCompleteListener id 0. Its clean
                // button is toggled in afterTextChanged.
                ca.countryAdapter.getFilter().filter(s!!.toString(), FilterCompleteListener(this, 0))
            }
            6 -> {
                val la = target as CountryListFragment
                // SearchFilterListener takes id 0 for this kind and id 1 for kind 10, so one
                // listener class serves both screens.
                la.countryAdapter.getFilter().filter(s!!.toString(), SearchFilterListener(this, 0))
                if (s.toString().length > 0) {
                    la.clearButton.setVisibility(View.VISIBLE)
                } else {
                    la.clearButton.setVisibility(View.GONE)
                }
            }
            // Kind 7 only toggles the clear button here, and its area list is filtered in
            // afterTextChanged.
            7 -> {
                (target as UsaAreasBottomSheet).clearButton
                    .setVisibility(if (s!!.length > 0) View.VISIBLE else View.GONE)
            }
            10 -> {
                val vbl = target as DalreMexFragment
                // Unlike kind 4, this adapter is dereferenced without a null check before
                // filtering.
                vbl.adapter.getFilter().filter(s!!.toString(), SearchFilterListener(this, 1))
                if (s.length > 0) {
                    vbl.clearButton.setVisibility(View.VISIBLE)
                } else {
                    vbl.clearButton.setVisibility(View.GONE)
                }
            }
            12 -> {
                val sc = target as SupportedCountriesDialog
                // FilterCompleteListener ids are 0 for kind 5, 1 for kind 7, 2 here and 3 for kind
                // 20.
                sc.adapter.getFilter().filter(s!!.toString(), FilterCompleteListener(this, 2))
                if (s.length > 0) {
                    sc.clearView.setVisibility(View.VISIBLE)
                } else {
                    sc.clearView.setVisibility(View.GONE)
                }
            }
            16 -> {
                val pfa = target as PlatformsActivity
                if (pfa.platformsAdapter != null) {
                    // Kind 16 filters with no completion listener and has no clear control to
                    // toggle.
                    pfa.platformsAdapter.getFilter().filter(s!!.toString())
                }
            }
            17 -> {
                val dpf = target as CalveTroFragment
                // The clear icon is toggled even when the adapter is null and no filtering
                // happens.
                if (dpf.adapter != null) {
                    dpf.adapter.getFilter().filter(s!!.toString())
                }
                if (s!!.toString().isEmpty()) {
                    dpf.clearIcon.setVisibility(View.GONE)
                } else {
                    dpf.clearIcon.setVisibility(View.VISIBLE)
                }
            }
            // Kind 20 only toggles the button here; the country list is filtered in
            // afterTextChanged.
            20 -> {
                val ecf = target as CountryListDialog
                if (s!!.toString().isEmpty()) {
                    ecf.clearButton.setVisibility(View.GONE)
                } else {
                    ecf.clearButton.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Kinds 0, 4, 6, 10, 12, 16 and 17 act only in onTextChanged and match no branch here.
        when (kind) {
            1 -> {
                val ppdl = target as PromoController
                // Any compound drawable on the promo input is removed on each edit, before the
                // button state is decided.
                ppdl.promoInput.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                // trim { it <= ' ' } strips every leading and trailing char at or below the space,
                // so tabs and newlines count as blank. For example, " ab " enables redeem but "\t
                // " disables it.
                val promocode = s!!.toString().trim { it <= ' ' }
                if (promocode.isEmpty()) {
                    ppdl.redeemButton.setEnabled(false)
                } else {
                    ppdl.redeemButton.setEnabled(true)
                }
            }
            2 -> {
                // The query is trimmed and lowercased with Locale.US, so case folding does not
                // depend on the device locale. Matching assumes TextNormalizer.toLowerCaseSafe output
                // can be compared against this lowercase form.
                val q = s!!.toString().trim { it <= ' ' }.lowercase(Locale.US)
                val vb = target as BuyDataActivity
                if (q.trim { it <= ' ' }.isNotEmpty()) {
                    vb.clearIconView.setVisibility(View.VISIBLE)
                } else {
                    vb.clearIconView.setVisibility(View.GONE)
                }
                // A missing data source or a blank query closes the overlay. The adapter keeps
                // whatever results it last showed.
                if (vb.dataSource == null || q.trim { it <= ' ' }.isEmpty()) {
                    vb.hideSearchOverlay()
                } else {
                    // Null country or region lists become empty lists, so the loops below run zero
                    // times instead of throwing.
                    var allCountries: List<Country> = (vb.dataSource!!.countries ?: ArrayList<Country>()) as List<Country>
                    var allRegions: List<Region> = (vb.dataSource!!.regions ?: ArrayList<Region>()) as List<Region>
                    // A negative selectedIndex means no amount is picked, and then every country
                    // and region stays searchable. With an amount picked, only entries whose
                    // supportsAmount returns true are kept.
                    val selectedAmountIndex = vb.amountAdapter.selectedIndex
                    val selectedAmount = if (selectedAmountIndex >= 0)
                        vb.amountAdapter.items.get(selectedAmountIndex) as String? else null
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
                        allCountries = filteredCountries
                    }
                    // The scrim and panel are set visible only while the panel is hidden, so later
                    // keystrokes leave them as they are.
                    if (vb.searchPanel.getVisibility() != View.VISIBLE) {
                        vb.searchScrim.setVisibility(View.VISIBLE)
                        vb.searchPanel.setVisibility(View.VISIBLE)
                    }
                    val query = q.trim { it <= ' ' }.lowercase(Locale.US)
                    val results = ArrayList<SearchItem<*, *>>()
                    if (!query.isEmpty()) {
                        val matchedCountries = ArrayList<Country>()
                        for (c in allCountries) {
                            // A country with a null or empty name is searched under an empty name. An empty
                            // name contains only the empty query, and that case was excluded
                            // above, so such a country never matches.
                            val name = if (c.name != null && !c.name.isEmpty()) c.name else ""
                            if (TextNormalizer.toLowerCaseSafe(name).contains(query)) {
                                matchedCountries.add(c)
                            }
                        }
                        // Matched countries come first, in data-source order, under a fixed
                        // "Results" header. The header is added only if at least one country
                        // matched, and each row carries the country's popular flag.
                        if (!matchedCountries.isEmpty()) {
                            results.add(SearchItem.header("Results"))
                            for (c in matchedCountries) {
                                val popular = c.popular
                                results.add(SearchItem<Any, Any>(c.name, c.flag, SearchType.COUNTRY, c, null, popular))
                            }
                        }
                        val matchedRegions = ArrayList<Region>()
                        for (r in allRegions) {
                            val items = r.supportedCountries
                            // A region with a null or empty supportedCountries list is never
                            // matched, even when its own name contains the query.
                            if (items != null && !items.isEmpty()) {
                                if (TextNormalizer.toLowerCaseSafe(r.name).contains(query)) {
                                    matchedRegions.add(r)
                                } else {
                                    // Otherwise a region matches when any supported country's name
                                    // contains the query, and the scan stops at the first hit. For
                                    // example, "fra" matches a region whose countries include one
                                    // that lowercases to "france".
                                    var regionMatch = false
                                    for (ci in r.supportedCountries) {
                                        val name = if (ci.countryName != null && !ci.countryName.isEmpty()) ci.countryName else ""
                                        if (TextNormalizer.toLowerCaseSafe(name).contains(query)) {
                                            regionMatch = true
                                            break
                                        }
                                    }
                                    if (regionMatch) matchedRegions.add(r)
                                }
                            }
                        }
                        if (!matchedRegions.isEmpty()) {
                            // The region header starts with q, the trimmed lowercase text, then an
                            // en dash and "Regions"; typing " Asia " gives "asia – Regions".
                            results.add(SearchItem.header(q + " \u2013 Regions"))
                            for (r in matchedRegions) {
                                results.add(SearchItem<Any, Any>(r.name, r.icon, SearchType.REGION, null, r, false)) // regions carry no popular flag
                            }
                        }
                    }
                    val adapter = vb.searchAdapter
                    // The adapter's own list is replaced in place and fully redrawn. An empty
                    // result list swaps the results view for the empty-state view.
                    adapter.items.clear()
                    adapter.items.addAll(results)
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
            5 -> {
                // Kind 5's clean button follows the raw text, so a query of only spaces still
                // shows it.
                if (s!!.toString().isEmpty()) {
                    (target as CategoryCountriesWithDocuActivity).cleanSearchButton.setVisibility(View.GONE)
                } else {
                    (target as CategoryCountriesWithDocuActivity).cleanSearchButton.setVisibility(View.VISIBLE)
                }
            }
            7 -> {
                val adapter = (target as UsaAreasBottomSheet).areasList.getAdapter() as Filterable
                // Filtering goes through the area list's own filter, and results return via
                // FilterCompleteListener id 1.
                adapter.getFilter().filter(s!!.toString(), FilterCompleteListener(this, 1))
            }
            // My numbers' search: the clear button shows with a query; the list filters once loaded.
            13 -> {
                // The clear button follows the raw length. numberAdapter.filter runs only once
                // numberList has an adapter attached.
                val nca = target as NumberCallback
                if (s!!.length > 0) {
                    nca.clearSearchButton.setVisibility(View.VISIBLE)
                } else {
                    nca.clearSearchButton.setVisibility(View.GONE)
                }
                if (nca.numberList.adapter != null) {
                    nca.numberAdapter.filter(s.toString())
                }
            }
            11 -> {
                // This is the one branch that tolerates a null Editable, and it also skips the
                // answer when the row has no rule yet. The trimmed text is the rule's answer.
                if (s != null) {
                    val row = target as TextRuleViewHolder
                    if (row.rule != null) {
                        val answer = Answer()
                        // A fresh Answer replaces row.rule.answer on each change, so the rule
                        // holds the trimmed text of the latest edit.
                        answer.ruleId = row.rule.docsRuleId
                        answer.answer = s.toString().trim { it <= ' ' }
                        row.rule.answer = answer
                    }
                }
            }
            15 -> {
                // Kind 15 mirrors kind 13: the clear icon follows the text length, and filtering
                // is skipped while the adapter is null.
                val ad = target as ExpiredEsimFragment
                if (s!!.length > 0) {
                    ad.clearSearchIcon.setVisibility(View.VISIBLE)
                } else {
                    ad.clearSearchIcon.setVisibility(View.GONE)
                }
                if (ad.adapter != null) {
                    ad.adapter.filter(s.toString())
                }
            }
            // Kind 20 filters here with FilterCompleteListener id 3, after onTextChanged has
            // already set the clear button for the same edit.
            20 -> {
                (target as CountryListDialog)
                    .adapter.getFilter()
                    .filter(s!!.toString(), FilterCompleteListener(this, 3))
            }
        }
    }

}
