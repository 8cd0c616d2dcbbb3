/*
 * Runnable that carries out one queued UI action chosen by an integer code, and the only code it
 * handles, 11, builds the home screen's paged grid of category tiles. For that code, target must
 * be the MainActivity, data an ItemsPerPage value and extra a BalanceLoadMode. Each is cast
 * without a check, so a wrong type throws ClassCastException inside run. Tiles take their offer
 * flags from NumeroPrefsManager and their badge counts from the activity. They go into a
 * PagedAppsAdapter, which is then attached to the activity's pager and circle indicator. Any other
 * code does nothing.
 */
package app.tasks

import ads.AdsManager
import android.util.Log
import numero.presenter.AppCategory
import numero.presenter.ItemsPerPage
import numero.presenter.PagedAppsAdapter
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.models.iamoffers.IamOffer
import com.zensavan.common.utils.tracking.EventLogHelper
import app.numbers.dialogs.BalanceLoadMode
import me.relex.circleindicator.CircleIndicator3
import numero.virtualmobile.MainActivity
import numero.virtualmobile.pages.App
import org.linphone.R
import java.util.ArrayList

/**
 * The arguments have no fixed type so that one task class can carry a different payload for each
 * kind, and their meaning depends entirely on kind.
 */
class ActionTask(val target: Any?, val data: Any?, val extra: Any?, val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      11 -> {
        val initialState = MainActivity.INITIAL_STATE
        val midActivity: MainActivity = target as MainActivity
        Log.d("innnnnnn", "initAppsList")
        val apps = ArrayList<App>()
        val numbersEntry = App()
        numbersEntry.title = midActivity.getString(R.string.phone_numbers)
        numbersEntry.target = AppCategory.buy_numbers
        numbersEntry.iconRes = R.drawable.phone_number
        // A custom offer icon goes on a tile only when the global switch and that tile's own
        // switch are both on; for example, global on and numbers off leaves the numbers tile with
        // no extraInfo.
        val isCustomIamEnable = NumeroPrefsManager.getInstance().isCustomOfferEnable()
        val isCustomIamEnableNumbers = NumeroPrefsManager.getInstance().isCustomOfferEnableForNumbers()
        val isCustomIamEnableForEsimData = NumeroPrefsManager.getInstance().isCustomOfferEnableForEsimData()
        val isCustomIamEnableForCallingPlan = NumeroPrefsManager.getInstance().isCustomOfferEnableForCallingPlan()
        var isCustomIamEnableForFullEsime = false
        var iconUrl: String? = null
        // A failure while reading the stored offers is only logged, which leaves the full eSIM
        // flag false and iconUrl null, so no tile gets a custom icon.
        try {
          val iamOffers: IamOffer? = NumeroPrefsManager.getInstance().iamOffers
          // The full eSIM flag comes from the stored offer's supported products rather than from a
          // preference switch, and it needs both the offer and its product list to be non-null.
          isCustomIamEnableForFullEsime = iamOffers != null && iamOffers.supportedProducts != null && iamOffers.supportedProducts.isLormeTro
          if (iamOffers != null) {
            try {
              iconUrl = iamOffers.iconUrl
            } catch (ex: Exception) {
              Log.d("iamOffers", "initAppsList: " + ex.message)
            }
          }
        } catch (ex: Exception) {
          Log.d("iamOffers", "initAppsList: " + ex.message)
        }
        if (isCustomIamEnable && isCustomIamEnableNumbers) {
          numbersEntry.extraInfo = iconUrl
        }
        val callingEntry = App()
        callingEntry.title = midActivity.getString(R.string.calling_plans)
        callingEntry.target = AppCategory.calls_credit
        callingEntry.iconRes = R.drawable.calling_plane
        if (isCustomIamEnable && isCustomIamEnableForCallingPlan) {
          callingEntry.extraInfo = iconUrl
        }
        val esimEntry = App()
        esimEntry.title = midActivity.getString(R.string.e_sim)
        esimEntry.iconRes = R.drawable.mobile_data
        esimEntry.target = AppCategory.mobile_data
        if (isCustomIamEnable && isCustomIamEnableForEsimData) {
          esimEntry.extraInfo = iconUrl
        }
        val lormeTroEntry = App()
        lormeTroEntry.title = midActivity.getString(R.string.full_esim_voice_data)
        lormeTroEntry.iconRes = R.drawable.ic_full_esiim
        lormeTroEntry.target = AppCategory.full_esim
        if (isCustomIamEnable && isCustomIamEnableForFullEsime) {
          lormeTroEntry.extraInfo = iconUrl
        }
        val offersEntry = App()
        offersEntry.title = midActivity.getString(R.string.special_offer_number)
        offersEntry.iconRes = R.drawable.special_offers
        offersEntry.target = AppCategory.offers_marketing
        val coinsEntry = App()
        coinsEntry.title = midActivity.getString(R.string.free_coins_center)
        coinsEntry.iconRes = R.drawable.free_coins
        coinsEntry.target = AppCategory.free_coins_center
        // The coins tile badge takes the activity's pendingCount as it stands when this task runs,
        // and the support tile does the same with quotaCount.
        coinsEntry.notificationCount = midActivity.pendingCount
        val productsEntry = App()
        productsEntry.title = midActivity.getString(R.string.title_my_products)
        productsEntry.iconRes = R.drawable.my_product
        productsEntry.target = AppCategory.my_products
        val supportEntry = App()
        supportEntry.title = midActivity.getString(R.string.menu_support)
        supportEntry.iconRes = R.drawable.support_center
        supportEntry.target = AppCategory.support_center
        supportEntry.notificationCount = midActivity.quotaCount
        val settingsEntry = App()
        settingsEntry.title = midActivity.getString(R.string.menu_settings)
        settingsEntry.target = AppCategory.settings
        settingsEntry.iconRes = R.drawable.settings
        val chatEntry = App()
        chatEntry.title = midActivity.getString(R.string.pref_chat_title)
        chatEntry.target = AppCategory.SMS
        chatEntry.iconRes = R.drawable.ic_btm_chat_2
        AdsManager.refresh()
        // Settings and chat entries are built but not shown in the pager
        apps.add(numbersEntry)
        apps.add(esimEntry)
        apps.add(lormeTroEntry)
        apps.add(callingEntry)
        apps.add(offersEntry)
        apps.add(coinsEntry)
        apps.add(productsEntry)
        apps.add(supportEntry)

        val appsAdapter = PagedAppsAdapter(midActivity)
        // Starting at 0 means an ItemsPerPage value with no branch below leaves the adapter with
        // zero items per page.
        appsAdapter.itemsPerPage = 0
        appsAdapter.items = apps
        appsAdapter.initiation = extra as BalanceLoadMode
        // Maps the requested layout value to a page size of 9, 6, 3 or 4 tiles.
        when (data as ItemsPerPage) {
          ItemsPerPage.Have_9_IN_PAGE -> {
            appsAdapter.itemsPerPage = 9
          }
          ItemsPerPage.Have_6_IN_PAGE -> {
            appsAdapter.itemsPerPage = 6
          }
          ItemsPerPage.Have_3_IN_PAGE -> {
            appsAdapter.itemsPerPage = 3
          }
          ItemsPerPage.Have_4_IN_PAGE -> {
            appsAdapter.itemsPerPage = 4
          }
          else -> {}
        }
        Log.d("numAppsInPage", "numAppsInPage ==> " + appsAdapter.itemsPerPage)
        midActivity.appsViewPager.setAdapter(appsAdapter)
        // Turning off state saving stops the pager from saving and restoring its view state, so
        // its content comes only from the adapter just attached.
        midActivity.appsViewPager.setSaveEnabled(false)
        // The indicator view must exist in the activity's layout, because the !! throws
        // NullPointerException if R.id.indicator1 is not found.
        val indicator: CircleIndicator3 = midActivity.findViewById<CircleIndicator3>(R.id.indicator1)!!
        indicator.setViewPager(midActivity.appsViewPager)
        // Launching with ACTION set to OPEN_PHONE_NUMBERS logs the numbers click and opens the
        // numbers' categories (loadBalance) once the pager is set up.
        if(midActivity.getIntent().hasExtra("ACTION") && midActivity.getIntent().getStringExtra("ACTION").equals("OPEN_PHONE_NUMBERS")){
          EventLogHelper.instance.clickNumbersIcon()
          midActivity.loadBalance()
        }
      }
    }
  }
}
