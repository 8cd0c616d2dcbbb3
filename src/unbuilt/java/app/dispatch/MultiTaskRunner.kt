/*
 * Implements many callback interfaces in one class, and each override reads the kind, first and
 * second given at construction. get and the listener-event invoke overloads forward to fixed
 * library calls chosen by kind. execute deletes uploaded event rows or records drop counts, and
 * apply loads a prioritized event batch and merges stored metadata into each payload. onFileReady,
 * onPackageSelected, refresh and onPriceSelected store results on a screen or download object,
 * then move on, launch the document screen or show a purchase dialog. Nothing is checked at
 * construction, so a wrong kind or a wrong argument type fails only when the callback runs.
 */
package app.dispatch

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import app.bridge2.SwitchAction
import app.dispatch2.EventUploader
import app.download.DownloadRequest
import app.download.DownloadSlave
import app.eventdrop.DropReason
import app.eventstore.AdRenderer
import app.eventstore.ServiceDefaults
import app.eventstore.StoreFunction
import app.eventstore.StoredEvent
import app.files.IndexedClickListener
import app.launch.ResultLauncher
import app.menu.MenuSpec
import app.prices.PriceSelectionListener
import app.priority.EventPriority
import app.refresh.RefreshCallback
import app.galtenia.dialogs.PurchaseRemainingDialog
import app.sync.SyncTask
import app.transport.QueryParams
import app.cyvaria.BundleActionCallback
import com.explorestack.protobuf.MessageOrBuilder
import io.bidmachine.AdRequest
import io.bidmachine.ApiRequest
import io.bidmachine.BidMachine
import io.bidmachine.BidMachineAd
import io.bidmachine.NetworkAdUnit
import io.bidmachine.NetworkConfig
import io.bidmachine.ads.networks.gam.GAMLoader
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam_dynamic.x_2
import io.bidmachine.media3.common.DeviceInfo
import io.bidmachine.media3.common.FlagSet
import io.bidmachine.media3.common.Metadata
import io.bidmachine.media3.common.PlaybackParameters
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.Tracks
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.common.text.CueGroup
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.q1_2
import io.bidmachine.utils.BMError
import io.bidmachine.utils.lazy.LazyValue
import java.io.File
import java.net.URLConnection
import numero.api.bundle.BundleType
import numero.bean.Number
import numero.bean.travel.BundleCountryPackage
import numero.virtualmobile.bundles.packages.BundleCountryPackagesActivity
import numero.velnovan.numbers.SimNumbers
import numero.velnovan.numbers.details.GalteNia
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice
import numero.velnovan.numbers.documents.DocumentActivity
import org.linphone.mediastream.Log

/**
 * One class serves many callback interfaces. Kind picks the branch, and first and second are cast
 * to that branch's argument types, so a mismatched pairing throws ClassCastException.
 */
class MultiTaskRunner(val kind: Int, val first: Any?, val second: Any?) :
	RefreshCallback, BundleActionCallback, IndexedClickListener,
	SyncTask, PriceSelectionListener, StoreFunction, LazyValue<Any?>,
	ListenerSet.Event<Any>,
	ListenerSet.IterationFinishedEvent<Any> {
	/**
	 * Kinds 12 to 20 each map to one call; any other kind falls through to the else branch.
	 */
	override fun get(): Any? = when(kind){
		// get returns whatever the chosen call returns; first and second are only cast, never
		// copied.
		12 -> AdRequest.a(first as String?, second as Double?)
		13 -> AdRequest.d(first as NetworkConfig?, second as String?)
		14 -> io.bidmachine.f_2.c_2.g(first as io.bidmachine.f_2.c_2?,second as io.bidmachine.f_2?)
		15 -> ApiRequest.a(first as Throwable?,second as URLConnection?)
		16 -> BidMachine.b(first as String?, second as List<Nothing>?)
		17 -> BidMachineAd.a(first as BidMachineAd?, second as String?)
		18 -> q1_2.a(first as String?,second as MessageOrBuilder?)
		19 -> GAMLoader.e(first as NetworkAdUnit?,second as InternalGAMAd?)
		20 -> x_2.d(first as x_2?,second as String?)
		else -> io.bidmachine.displays.d_2.a_2.c(first as io.bidmachine.displays.d_2.a_2?, second as BMError?)
	}
	/**
	 * This overload ignores kind and always forwards to the same collector call.
	 */
	override fun invoke(o: Any?, flagSet: FlagSet?) { DefaultAnalyticsCollector.Z(first as DefaultAnalyticsCollector?, second as Player?, o as AnalyticsListener?, flagSet) }
	/**
	 * Kinds 22 to 28 are listed except 25, which goes to the else branch like any unlisted kind.
	 */
	override fun invoke(t: Any?) {
		// The listener is cast before the branch, so a t of the wrong type fails for every kind.
		val listener = t as AnalyticsListener?
		when(kind){
			22 -> DefaultAnalyticsCollector.k(first as AnalyticsListener.EventTime?, second as Player.Commands?, listener)
			23 -> DefaultAnalyticsCollector.A(first as AnalyticsListener.EventTime?, second as CueGroup?, listener)
			24 -> DefaultAnalyticsCollector.v(first as AnalyticsListener.EventTime?, second as VideoSize?, listener)
			26 -> DefaultAnalyticsCollector.q0(first as AnalyticsListener.EventTime?, second as PlaybackParameters?, listener)
			27 -> DefaultAnalyticsCollector.Y(first as AnalyticsListener.EventTime?, second as Tracks?, listener)
			28 -> DefaultAnalyticsCollector.n(first as AnalyticsListener.EventTime?, second as DeviceInfo?, listener)
			else -> DefaultAnalyticsCollector.c(first as AnalyticsListener.EventTime?, second as Metadata?, listener)
		}
	}
	/**
	 * The request and file are set before onReady runs, so the callback sees both; without an
	 * onReady nothing else happens.
	 */
	override fun onFileReady(cachedFile: File) {
		val slave = first as DownloadSlave
		slave.request = second as DownloadRequest?
		slave.file = cachedFile
		slave.onReady?.run()
	}
	/**
	 * Kind 6 deletes events by id and every other kind records drop counts; both branches return
	 * null.
	 */
	override fun execute(): Any? = when(kind) {
		6 -> {
			val c2 = first as EventUploader
			val v = c2.eventStore as ServiceDefaults
			val iterable = second as Iterable<Long>
			// An empty id list skips the delete entirely.
			if (iterable.iterator().hasNext()) {
				// Build a query string to delete multiple records based on the provided IDs
				val idsString = ServiceDefaults.toIdList(iterable)
				// The ids come from Long values, so the interpolated list holds only numbers.
				val sql = "DELETE FROM events WHERE _id in $idsString"
				val statement = v.getDatabase().compileStatement(sql)
				statement.execute()
			}
			null
		}
		else -> {
			val c2 = first as EventUploader
			val map = second as HashMap<String, Int>
			// Each entry records its count as dropped under its own key.
			for((key, value) in map) {
				(c2.metricsStore as ServiceDefaults).recordDropped(value.toLong(), DropReason.INVALID_PAYLOD, key)
			}
			null
		}
	}

	/**
	 * Runs against an open SQLiteDatabase. It loads up to config.batchLimit events across
	 * priorities, then attaches each event's event_metadata rows to its payload.
	 */
	override fun apply(t: Any?): Any? {
		val database = t as SQLiteDatabase
		val v = first as ServiceDefaults
		val config = v.config
		val limit = config.batchLimit
		val queryParams = second as QueryParams
		// The requested priority is loaded first. Each other priority fills only what is left of
		// the limit: with limit 100 and 60 loaded, the next priority may add 40, and once the
		// batch is full the rest are skipped.
		val events = v.loadEvents(database, queryParams, limit)
		// The order of EventPriority.values() decides which other priorities fill the remaining
		// room first.
		EventPriority.values().forEach{
			if(it != queryParams.priority){
				val remainingLimit = limit - events.size
				if (remainingLimit > 0) {
					val newEvents = v.loadEvents(database, queryParams.withPriority(it), remainingLimit)
					events.addAll(newEvents)
				}
			}
		}
		val extraMetadata = HashMap<Long, MutableSet<AdRenderer>>()
		// Gather extra metadata for all events
		val extraMetaQuery = StringBuilder("event_id IN (")
		// Builds a comma-separated id list, e.g. ids 4 and 9 give event_id IN (4,9); an empty
		// batch gives event_id IN ().
		events.indices.forEach {
			extraMetaQuery.append(events[it].id)
			if (it < events.size - 1) {
				extraMetaQuery.append(',')
			}
		}
		extraMetaQuery.append(')')
		// Only event_id, name and value are selected, and they are read by position 0, 1 and 2
		// below.
		val metaCursor = database.query("event_metadata", arrayOf("event_id", "name", "value"),
			extraMetaQuery.toString(), null, null, null, null)
		try {
			while (metaCursor.moveToNext()) {
				val assdId = metaCursor.getLong(0)
				// Metadata rows are grouped by event id, creating the set on the first row for
				// that id.
				var metadata: MutableSet<AdRenderer>? = extraMetadata[assdId]
				if(metadata == null){
					metadata = HashSet()
					extraMetadata[assdId] = metadata
				}
				metadata.add(AdRenderer(metaCursor.getString(1), metaCursor.getString(2)))
			}
		} finally {
			// The cursor is closed in finally even if reading a row throws.
			metaCursor.close()
		}
		val it = events.listIterator()
		while (it.hasNext()) {
			val event = it.next()
			// Events without metadata stay in the list unchanged.
			if(!extraMetadata.containsKey(event.id)) continue
			// The payload is copied into a builder and receives every metadata pair; the new
			// StoredEvent keeps the old id and context.
			val eventBuilder = event.payload.toBuilder()
			val metaSet = extraMetadata[event.id]!!
			metaSet.forEach {
				eventBuilder.addMetadata(it.name, it.value)
			}
			val finalEvent = StoredEvent(event.id, event.context, eventBuilder.build())
			// set replaces the event in place, so the batch order is kept.
			it.set(finalEvent)
		}
		// This is the list from the first loadEvents call, now with the added and replaced
		// entries.
		return events
	}

	/**
	 * The package is stored on the activity before any branch, so both proceed and the document
	 * screen read the same selection.
	 */
	override fun onPackageSelected(bundlePackage: BundleCountryPackage) {
		val activity = first as BundleCountryPackagesActivity
		activity.selectedPackage = bundlePackage
		val bundleType = activity.bundleInfo.bundleType
		// Only Passport Lite and Pro bundles can need documents. A sub-country uses its parent's
		// documentsRequired flag instead of its own.
		if (bundleType == BundleType.Passport_Lite || bundleType == BundleType.Passport_Pro) {
			if ((activity.country.parentCountry == null && activity.country.documentsRequired)
				|| (activity.country.parentCountry != null && activity.country.parentCountry.documentsRequired)) {
				// The document screen gets the selected package's country, area and bundle ids.
				val documentActivityIntent = Intent(activity, DocumentActivity::class.java)
				documentActivityIntent.putExtra("Come_From", "BundleDetails")
				documentActivityIntent.putExtra("country_id", activity.selectedPackage.countryId)
				documentActivityIntent.putExtra("areaId", activity.selectedPackage.areaId)
				documentActivityIntent.putExtra("Bundle_id", activity.selectedPackage.bundleId)
				(second as ResultLauncher).launch(documentActivityIntent, null)
			} else {
				(activity as BundleCountryPackagesActivity).proceed()
			}
		} else {
			(activity as BundleCountryPackagesActivity).proceed()
		}
	}

	/**
	 * Hands the Number held in second to SimNumbers to open the next screen.
	 */
	override fun refresh() {
		val w = SimNumbers.DEFAULT_INDEX
			val simNumbers = first as SimNumbers
			simNumbers.launchNextScreen(second as Number?)
	}
	/**
	 * Kinds 8 and 9 handle two number-details screens, and any other kind handles the social-media
	 * screen. Each one updates the price helper, looks for an active 12-period plan, and then
	 * either shows a purchase dialog or applies the price.
	 */
	override fun onPriceSelected(numberSubscriptionPrice: NumberSubscriptionPrice?) {
		when(kind){
			8 -> {
				val a = first as GalteNia
				// A null price skips the helper update, the plan search and the dialog.
				if (numberSubscriptionPrice != null){
					if (a.priceHelper != null){
					// The price helper is updated only when local plans exist and are non-empty.
					if (a.dalreMex == null || a.dalreMex.isEmpty()) {
					} else {
						a.priceHelper.setCardNumber(a.numberInfo.getCardNumber())
						a.priceHelper.selectedPackage = numberSubscriptionPrice
						a.priceHelper.updateSelection()
					}
				}
					var number: NumberSubscriptionPrice? = null
					// This finds the first price with a 12 period; number ends as null if there is
					// none.
					for (i in 0 until (second as ArrayList<NumberSubscriptionPrice>).size) {
						// second is read as the list of available prices, and only its first
						// 12-period entry is checked: with periods [1, 12, 12] the loop stops at
						// index 1, and the entry at index 2 is never looked at.
						number = second[i] as NumberSubscriptionPrice
						if (number.period == 12) {
							break
						}
						number = null
					}
					// The remaining-purchase dialog appears only when an active 12-period plan
					// exists and the chosen price is not 12-period; otherwise the choice is
					// applied directly.
					if (number != null && number.active && numberSubscriptionPrice.period != 12) {
						val dialogPurchaseRemaining = PurchaseRemainingDialog()
						// The dialog listener receives the screen, the 12-period plan and the
						// chosen price, so the choice can still be made from the dialog.
						dialogPurchaseRemaining.listener = SwitchAction(a, false, number, numberSubscriptionPrice,15)
						if (!dialogPurchaseRemaining.isVisible)
							dialogPurchaseRemaining.show(a.supportFragmentManager)
					} else {
						a.applyPrice(numberSubscriptionPrice)
					}

				}else {
					val index = GalteNia.DEFAULT_INDEX
				}
			}
			9 -> {
				val index = GalteNiaForMobileAndTollFreeNumbersActivity.DEFAULT_INDEX
				val a = first as GalteNiaForMobileAndTollFreeNumbersActivity
				if (numberSubscriptionPrice != null) {
					// Logs the chosen price before any update.
					Log.d("NumberSubscriptionPrice", "initPricesAdapter:NumberSubscriptionPrice-> $numberSubscriptionPrice")
					if (a.priceHelper != null) {
						if (a.dalreMex == null || a.dalreMex.isEmpty()) {
						} else {
							a.priceHelper.setCardNumber(a.numberInfo.getCardNumber())
							a.priceHelper.selectedPackage = numberSubscriptionPrice
							a.priceHelper.updateSelection()
						}
					}
					var number: NumberSubscriptionPrice? = null
					for (i in 0 until (second as ArrayList<NumberSubscriptionPrice>).size) {
						number = second[i] as NumberSubscriptionPrice
						if (number.period == 12) {
							break
						}
						number = null
					}
					if (number != null && number.active && numberSubscriptionPrice.period != 12) {
						val dialogPurchaseRemaining = PurchaseRemainingDialog()
						// Here the listener is a MenuSpec built from the activity, the 12-period
						// plan and the chosen price.
						dialogPurchaseRemaining.listener = MenuSpec(false, a, number, numberSubscriptionPrice)
						if (!dialogPurchaseRemaining.isVisible) dialogPurchaseRemaining.show(a.getSupportFragmentManager())
					} else {
						a.applyPrice(numberSubscriptionPrice)
					}
				}
			}
			else->{
				// This follows the same flow without setting a card number, and it shows the
				// dialog without checking visibility.
				val a = first as GalteNiaForSocialMediaActivity
				// let runs only for a non-null price, and the run block covers null.
				numberSubscriptionPrice?.let {
					if (a.priceHelper != null) {
						if (a.dalreMex == null || a.dalreMex!!.isEmpty())
						else {
							a.priceHelper!!.selectedPackage = it
							a.priceHelper!!.updateSelection()
						}
					}
					var number: NumberSubscriptionPrice? = null
					for (i in 0 until (second as ArrayList<NumberSubscriptionPrice>).size) {
						number = second[i] as NumberSubscriptionPrice
						if (number.period == 12) {
							break
						}
						number = null
					}
					if (number != null  && number.active && it.period != 12) {
						val dialogPurchaseRemaining = PurchaseRemainingDialog()
						dialogPurchaseRemaining.listener = com.facebook.applinks.a_2(a, number, it)
						dialogPurchaseRemaining.show(a.getSupportFragmentManager())
					} else {
						// Without the dialog, the choice goes to the activity's own
						// onPriceSelected rather than applyPrice.
						a.onPriceSelected(it)
					}
				} ?: run {
					val index = GalteNiaForSocialMediaActivity.DEFAULT_INDEX
				}
			}
		}
	}
}
