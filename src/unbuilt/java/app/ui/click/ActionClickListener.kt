/*
 * Routes clicks from many unrelated views through one View.OnClickListener. The action code picks
 * a branch of the when: each integer from 0 to 28 has its own branch, and every other value falls
 * to the last one. Each branch first casts parentRef to the type it expects. It then opens a
 * screen or dialog, hands the click to that object, sends a result, or changes the object's state.
 */
package app.ui.click

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button

import app.animation.AlertScreen
import app.animation.DialerCallback
import app.animation.DisplayMeasurement
import app.animation.InAppNotificationHandler
import app.animation.MessageScreen
import app.animation.NoticeScreen
import app.animation.PromptScreen
import app.numbers.area.GroupHeaderViewHolder

import changenumber.ChangeNumberDialog

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.appodeal.ads.j1_2
import com.facebook.internal.d1
import com.google.android.material.datepicker.t_2
import com.livechatinc.inappchat.ChatWindowViewImpl
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper
import com.stripe.android.view.CardBrandView
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity

import dialogs.CloseableDialog

import gf0.CountryListener
import filter.FilterPopUpDialogFragment

import io.bidmachine.media3.ui.PlayerControlView
import io.bidmachine.media3.ui.h_2

import kotlin.math.roundToInt

import app.dalremex.DalreMexFragment

import numbers.NumbersAdapter

import numero.api.bundle.MyBundle
import numero.bean.SIMPackage
import numero.bean.data_packages.v2.Country
import numero.bean.data_packages.v2.Region
import numero.bean.local_esim.MyLocalEsims
import numero.local_esim.seekbar.SeekbarSimpleTicker
import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity
import numero.velnovan.pakcages.details.details2.DataPackageDetailsActivity
import numero.velnovan.pakcages.my_pkgs.installition.InstallationActivity

import org.linphone.R

/**
 * parentRef is cast again on every click, so a parentRef whose type does not match action fails
 * with ClassCastException only when the view is clicked, never at construction.
 */
class ActionClickListener(val parentRef: Any,val action: Int) : View.OnClickListener {
    /**
     * v is nullable: branches that start an activity dereference it with v!!, and the forwarding
     * branches pass it on unchecked.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val parent = parentRef as MyNumbersAdapter
                val changeNumber = ChangeNumberDialog()
                // An empty Bundle is set, so the dialog receives no values from this branch.
                changeNumber.arguments = Bundle()
                val fm = parent.fragmentManager
                changeNumber.show(fm)
            }
            1 -> {
                val parent = parentRef as CloseableDialog
                parent.dismiss()
            }

            2 -> {
                val dataSource = parentRef as Country
                // The analytics event is logged with the country name before the details activity
                // is started.
                CleverTapEventLogHelper.getInstance().selectDataEsimCountry(dataSource.name)
                val intent = Intent(v!!.context, DataPackageDetailsActivity::class.java)
                // DataPackageDetailsActivity receives type ARA_Numbers with the item under
                // country_item here, and type Regioal with the item under ContinentItem in branch
                // 28.
                intent.putExtra("type", "ARA_Numbers")
                // This putExtra overload requires Country to be Parcelable or Serializable.
                intent.putExtra("country_item", dataSource)
                v!!.context.startActivity(intent)
            }

            3 -> {
                // Like branches 4, 5, 7, 8 and 23 to 27, this one only casts parentRef and hands
                // it, with v where taken, to a member of that library type.
                val adClickListener = parentRef as MaxNativeAd
                MaxNativeAdView.b(adClickListener, v)
            }

            4 -> {
                val tracking = parentRef as j1_2
                tracking.f()
            }

            5 -> {
                val facebookLoginRequest = parentRef as d1
                facebookLoginRequest.cancel()
            }

            6 -> {
                val picker = parentRef as t_2
                picker.D.setEnabled(picker.d().q())
                picker.B.toggle()
                // Switches between the two input modes
                val selected = if (picker.q == 1) 0
                else 1
                // q becomes 0 only when it was 1; any other value, such as 0 or 2, becomes 1, and
                // h and g are called after the new value is stored.
                picker.q = selected
                picker.h(picker.B)
                picker.g()
            }

            7 -> {
                val cardBrandView = parentRef as CardBrandView
                CardBrandView.a(cardBrandView, v)
            }

            8 -> {
                val element = parentRef as IntegrationInspectorActivity
                IntegrationInspectorActivity.d(element, v)

            }

            9 -> {
                val parent = this.parentRef as InAppNotificationHandler
                // Unlike branches 10 to 15, this one sends a null result without finishing any
                // activity.
                parent.sendResult(null)
            }
            10 -> {
                val parent = this.parentRef as DisplayMeasurement
                parent.sendResult(null)
                // The result is sent before finish; if activity is null, the result is still sent
                // and nothing is finished.
                parent.activity?.finish()
            }
            11 -> {
                val parent = this.parentRef as DialerCallback
                parent.sendResult(null)
                parent.activity?.finish()
            }
            12 -> {
                val parent = this.parentRef as PromptScreen
                parent.sendResult(null)
                parent.activity?.finish()
            }
            13 -> {
                val parent = this.parentRef as NoticeScreen
                parent.sendResult(null)
                parent.activity?.finish()
            }

            14 -> {
                val parent = this.parentRef as MessageScreen
                parent.sendResult(null)
                parent.activity?.finish()
            }

            15 -> {
                val parent = this.parentRef as AlertScreen
                parent.sendResult(null)
                parent.activity?.finish()
            }

            16 -> {
                val ref = this.parentRef as NumbersAdapter
                val dialog = Dialog(ref.context)
                // requestWindowFeature has to come before setContentView, or Android throws an
                // AndroidRuntimeException.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Replaces the default window background with a transparent one, so only the views
                // of upload_docs_alert draw.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setContentView(R.layout.upload_docs_alert)
                // Assumes upload_docs_alert contains a Button with id dialogButtonOK; findViewById
                // returns null otherwise.
                val ok = dialog.findViewById<Button>(R.id.dialogButtonOK)
                ok.setOnClickListener(androidx.appcompat.app.d_2(dialog, 5))
                dialog.show()
            }

            17 -> {
                val dataSource = this.parentRef as MyLocalEsims
                val intent = Intent(v!!.context, InstallationActivity::class.java)
                val calveTro = SIMPackage()
                // The fresh SIMPackage carries only the iccid taken from esimInfo, sent under the
                // key CalveTro.
                calveTro.iccid = dataSource.esimInfo.iccid
                intent.putExtra("CalveTro", calveTro)
                v!!.context.startActivity(intent)
            }

            18 -> {
                val ref = this.parentRef as ChatWindowViewImpl
                val presenter = ref.j
                // The view is read back from the presenter and cast, so the presenter's view must
                // itself be a ChatWindowViewImpl.
                val chatView = presenter.view as ChatWindowViewImpl
                // Show the progress view and hide the others before reloading
                if (chatView.context != null) {
                    chatView.f.visibility = View.VISIBLE
                    chatView.b.visibility = View.GONE
                    chatView.c.visibility = View.GONE
                    chatView.d.visibility = View.GONE
                }
                // isReady is cleared and reload runs whether or not context was null, so only the
                // visibility change is skipped.
                presenter.isReady = false
                presenter.reload()
            }

            19 -> {
                val dataSource = this.parentRef as MyBundle
                val intent = Intent(v!!.context, InstallationActivity::class.java)
                intent.putExtra("bundle", dataSource)
                v!!.context.startActivity(intent)
            }
            20 -> {
                val ref = this.parentRef as GroupHeaderViewHolder
                // With no retryListener set, the click does nothing.
                ref.adapter.retryListener?.onRetry()
            }

            21 -> {
                val ref = this.parentRef as SeekbarSimpleTicker
                val increment = ref.progressBar.max / 100f
                // progress is 1% of max, rounded: max 250 gives 2.5, which rounds to 3; max 40
                // gives 0.4, which rounds to 0.
                val progress: Int = increment.roundToInt()
                ref.updateValue(progress)
                // After updateValue gets that small step, the bar itself is moved to its max.
                ref.progressBar.progress = ref.progressBar.max
            }

            22 -> {
                val activity = parentRef as CategoryCountriesWithDocuActivity
                val location = IntArray(2)
                // getLocationOnScreen fills location with the anchor's x at index 0 and y at index
                // 1, and the array is sent as anchorLocation.
                activity.filterAnchor.getLocationOnScreen(location)
                val fragment = FilterPopUpDialogFragment()
                val bundle = Bundle()
                bundle.putInt(
                    "currentSelectedFilterType",
                    activity.selectedFilterType.ordinal
                )
                bundle.putIntArray("anchorLocation", location)
                fragment.arguments = bundle
                fragment.listener = CountryListener(activity)
                fragment.show(activity.supportFragmentManager, "FilterPopUpDialogFragment")
            }


            23 -> {
                val ref = parentRef as PlayerControlView
                PlayerControlView.b(ref, v)
            }
            24 -> {
                val ref = parentRef as PlayerControlView.a_2
                PlayerControlView.a_2.g(ref, v)
            }
            25 -> {
                val ref = parentRef as PlayerControlView.d_2
                PlayerControlView.d_2.a(ref, v)
            }
            26 -> {
                val ref = parentRef as PlayerControlView.g_2
                PlayerControlView.g_2.g(ref, v)
            }
            27 -> {
                val ref = parentRef as h_2
                h_2.c(ref, v)
            }
            28 -> {
                val dataSource = parentRef as Region
                // Region names are logged through the same selectDataEsimCountry event as
                // countries.
                CleverTapEventLogHelper.getInstance().selectDataEsimCountry(dataSource.name)
                val intent = Intent(v!!.context, DataPackageDetailsActivity::class.java)
                intent.putExtra("type", "Regioal")
                intent.putExtra("ContinentItem", dataSource)
                v!!.context.startActivity(intent)
            }
            else -> {
                // Any action outside 0 to 28 is treated as a DalreMexFragment and clears its
                // search box.
                val ref = parentRef as DalreMexFragment
                ref.searchInput.setText("")
            }
        }
    }
}
