/*
 * Shows the user's phone numbers in a searchable list, lets one be chosen as the number used for
 * calling, and applies that choice. onCreateView binds the views, gets the shared view model,
 * works out the login number, and calls fetchNumbers, which starts a background load on an
 * ApiCallState. showNumbers builds the adapter from a NumbersResult. onDefaultNumberResult writes
 * a confirmed choice into Linphone preferences and app prefs, and onUpgradeComplete logs a plan
 * change and restarts MainActivity. onDestroy stops the loaders, the wait dialog and the view
 * model's APIs.
 */
package numbers.list

import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import billing.OffersPresenter
import billing.PageSource

import app.dispatch5.BundleHolder

import app.dispatch9.CallbackRunnable

import com.zensavan.common.utils.Constants
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.models.user.SelectedNumber
import com.zensavan.common.utils.tracking.EventLogHelper
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper

import java.util.ArrayList

import app.model.BaseResponse2

import numbertypes.NumberType
import numbers.NumbersResult

import numero.api.ActivityCallback
import numero.api.BalanceApi
import numero.base.BaseActivity
import numero.util.NoDataHolderFragment
import numero.virtualmobile.MainActivity
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumbersViewModel

import observers.UpgradeObserver

import org.linphone.ChatFragment
import org.linphone.LinphoneManager
import org.linphone.LinphonePreferences
import org.linphone.LinphoneUtils
import org.linphone.R
import org.linphone.core.LinphoneProxyConfig

import app.paymentoptions.MultiTextWatcher

import numero.tasks.TaskRunnable

import app.ui3.BaseAppFragment
import app.ui3.LoadingDialogFactory

class NumberCallback : BaseAppFragment() {

  companion object {
    const val DEFAULT_TYPE: Int = 0
  }
  /**
   * Recreated on every onResume with a purchase listener; onDestroy ends the connection of the
   * latest one.
   */
  @JvmField var screenTracker: OffersPresenter? = null
  @JvmField var searchField: EditText? = null
  @JvmField var viewModel: numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumbersViewModel? =
    null
  lateinit var clearSearchButton: ImageView
  lateinit var numberList: RecyclerView
  /**
   * Set in showNumbers from the loaded result, with the hide-number entry inserted at position 0
   * and the login-number entry at position 1.
   */
  lateinit var numbers: ArrayList<MyNumber>
  lateinit var numberAdapter: NumberListAdapter
  @JvmField var noDataFragment: NoDataHolderFragment? = null
  @JvmField var verifyApi: BalanceApi? = null
  lateinit var verifyNumberContainer: LinearLayout
  /**
   * Stays empty unless showNumbers finds a selected entry; if it is still empty after the scan,
   * the login entry becomes the selected one.
   */
  @JvmField var defaultNumber: String = ""
  @JvmField var waitDialog: AlertDialog? = null
  @JvmField var loginNumber: String? = null
  lateinit var preferences: LinphonePreferences
  lateinit var selectedNumberRaw: String
  @JvmField var selectedNumberLabel: String? = null
  /**
   * Read by onDefaultNumberResult, so it must be set before that runs; showNumbers sets it only
   * when it finds a selected entry.
   */
  lateinit var selectedNumber: String
  lateinit var selectedNumberTitle: String
  @JvmField var selectedNumberType: String? = null
  @JvmField var hasEsimLines: Boolean = false
  /**
   * Keeps the last list-loading task so onDestroy can shut down its executor.
   */
  @JvmField var numberLoader: ApiCallState? = null
  /**
   * Chooses which analytics event onUpgradeComplete logs; any value other than the three upgrade
   * cases logs nothing.
   */
  @JvmField var upgradeType: PlanChangeType = PlanChangeType.Nothing
  /**
   * Parsed to a double only for yearly and quarterly upgrades; text that does not parse, such as
   * "4,99", is logged as 0.0.
   */
  lateinit var price: String
  @JvmField var searchText: String = ""
  @JvmField val onSearchCleared: NumberActionDialog = NumberActionDialog(this, 3)
  @JvmField val onNumberSelected: BundleHolder = BundleHolder(this, 13)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    var view: View =
      inflater.inflate(
        R.layout.my_active_esim_2,
        container,
        false,
      )
    // Errors while binding views are swallowed, so fields meant to be set after the failing line
    // stay null or uninitialized.
    try {
      searchField =
        view.findViewById<View?>(R.id.search_edit_text) as EditText
      clearSearchButton = view.findViewById<View?>(R.id.clear_search_field) as ImageView
      numberList = view.findViewById<View?>(R.id.countryList) as RecyclerView

      searchField!!.addTextChangedListener(
        MultiTextWatcher(this, 13)
      )

      clearSearchButton.setOnClickListener(
        NumberClickListener(this, 0)
      )

      val handler =
        childFragmentManager
          .findFragmentById(R.id.no_data_fragment)
      var no_connection_fragment: NoDataHolderFragment? =
        handler as NoDataHolderFragment?
      noDataFragment = no_connection_fragment

      verifyNumberContainer =
        view.findViewById<View?>(R.id.verify_number_btn) as LinearLayout
      verifyNumberContainer.visibility = View.GONE
      verifyNumberContainer.setOnClickListener(
        NumberClickListener(this, 1)
      )
    } catch (exception: Exception) {}

    val viewModelProvider =
      androidx.lifecycle.ViewModelProvider(
        this.viewModelStore,
        this.defaultViewModelProviderFactory,
        this.defaultViewModelCreationExtras,
      )

    val modelClass = MyNumbersViewModel::class
    val modelClassName =
      modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

    // The key matches the one ViewModelProvider uses by default, e.g.
    // "androidx.lifecycle.ViewModelProvider.DefaultKey:numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumbersViewModel",
    // so any caller using the default key on this store gets the same instance.
    viewModel =
      viewModelProvider.get(
        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClassName,
        modelClass.java,
      )
    viewModel!!
      .onUpgradeStripNumberFinish
      .observe(
        getViewLifecycleOwner(),
        UpgradeObserver(this, 1),
      )

    try {
      // The login number from prefs is kept unless it is empty and a Linphone core exists; then
      // the display name of the default proxy's address replaces it. Any failure, such as no
      // default proxy, is printed and leaves the value unchanged.
      loginNumber = NumeroPrefsManager.getInstance().getLoginNumber()

      if (LinphoneManager.getLc() != null) {
        var lpc: LinphoneProxyConfig? =
          LinphoneManager.getLc().getDefaultProxyConfig()
        if (loginNumber!!.equals("")) {
          loginNumber =
            LinphoneUtils.getAddressDisplayName(lpc!!.getAddress())
        }
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
    noDataFragment!!.helper = NumberActionDialog(this, 2)

    // fetchNumbers checks connectivity itself. The check below only decides whether BalanceApi is
    // created, so when offline verifyApi stays null, which onDestroy allows for.
    fetchNumbers()
    if (!noDataFragment!!.hasInternetConnection()) {
      return view
    }

    verifyApi = BalanceApi(requireActivity())
    verifyApi!!.listener = NumberActionDialog(this, 5)
    return view
  }

  /**
   * Releases only what was created: the tracker connection, both executors through shutdownNow,
   * the wait dialog and the view model's APIs, all before super.onDestroy.
   */
  override fun onDestroy() {
    if (screenTracker != null) {
      screenTracker!!.endConnection()
    }
    if (verifyApi != null) {
      verifyApi!!.executor.shutdownNow()
    }
    if (numberLoader != null) {
      numberLoader!!.executor.shutdownNow()
    }
    dismissWaitDialog()
    if (viewModel != null) {
      viewModel!!.closeAllApis()
    }
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    screenTracker = OffersPresenter(getActivity(), PageSource.MyActiveESim)
    screenTracker!!.setPurchaseListener(NumberActionDialog(this, 0))
  }

  /**
   * On success, choosing hide_my_number or the literal "Private Number" sets account 0's display
   * name to "Private Number" and its domain to the SIP domain. Any other number becomes the
   * display name with '+' removed, e.g. "+15550100" becomes "15550100". The choice is then saved
   * to prefs and a confirmation is shown. On failure, the response message goes to alertDialog.
   */
  fun onDefaultNumberResult(response: BaseResponse2) {
    if (response.isSuccess) {
      if (selectedNumber.equals(getString(R.string.hide_my_number))
        || selectedNumber.equals("Private Number")
      ) {
        preferences = LinphonePreferences.instance()
        preferences.setAccountDisplayName(
          0,
          "Private Number",
        )
        preferences.setAccountDomain(
          0,
          Constants.SIP_DOMAIN,
        )
      } else {
        preferences = LinphonePreferences.instance()
        preferences.setAccountDisplayName(
          0,
          selectedNumber.replace("+", ""),
        )
      }
      try {
        // If the chat screen's static sender field is unset, the resulting error is ignored.
        ChatFragment.fromContact.setText(selectedNumber)
      } catch (exception: Exception) {}
      NumeroPrefsManager.getInstance().setSelectedNumber(selectedNumber)
      NumeroPrefsManager
        .getInstance()
        .setSelectedNumberType(selectedNumberType)
      NumeroPrefsManager
        .getInstance()
        .setSelectedNumberForCalling(
          SelectedNumber(selectedNumber, selectedNumberType, selectedNumberLabel, "")
        )
      Log.d("show default", "showBecameDefaultDialog: ")
      // Has a transparent background and cannot be cancelled, so the back key and outside taps
      // cannot close it.
      var nmsgDialog: Dialog? = Dialog(requireActivity())
      nmsgDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
      nmsgDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
      nmsgDialog.setContentView(R.layout.custom_toast_msg)
      nmsgDialog.setCancelable(false)
      val text =
        nmsgDialog.findViewById<View?>(R.id.title) as TextView?
      text!!.text =
        "(" + selectedNumber + ")\n" + getString(R.string.become_default)
      nmsgDialog.show()
      // The confirmation closes itself after two seconds
      val handler: Handler = Handler()
      val runnable: Runnable = CallbackRunnable(6, this, nmsgDialog)

      nmsgDialog.setOnDismissListener(org.linphone.plan_check.DismissDispatcher(1, handler, runnable))
      handler.postDelayed(runnable, 2000L)
    } else {
      alertDialog(response.message)
    }
  }

  /**
   * Allows for a dialog that was never created, and prints, rather than throws, errors from
   * dismiss.
   */
  fun dismissWaitDialog() {
    try {
      if (waitDialog != null) {
        waitDialog!!.dismiss()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * When offline it returns before showLoading, so no loading indicator appears. The response is
   * cleared before the task starts, and the task is kept in numberLoader for onDestroy.
   */
  fun fetchNumbers() {
    if (!noDataFragment!!.hasInternetConnection()) {
      return
    }

    noDataFragment!!.showLoading()
    val exutor: ApiCallState = ApiCallState(getActivity())
    exutor.response = null
    exutor.executor.execute(TaskRunnable(exutor, 17))
    numberLoader = exutor
    exutor.callback = NumberActionDialog(this, 4)
  }

  /**
   * Follows the same pattern as fetchNumbers for a single number and reports to the caller's
   * callback. The task is not stored, so onDestroy does not stop it. When offline, the callback is
   * never assigned.
   */
  fun fetchNumberDetails(number: String, callback: ActivityCallback) {
    if (!noDataFragment!!.hasInternetConnection()) {
      return
    }

    val handler = NumberDetailsTask(getActivity())
    handler.response = null
    handler.number = number
    handler.executor.execute(NumberDetailsRunnable(handler, 0))
    handler.callback = callback
  }

  /**
   * If the result is marked as default, the hide entry is selected. Otherwise the first selected
   * entry supplies defaultNumber and selectedNumber with '+' removed, e.g. "+15550100" gives
   * "15550100"; if no entry is selected, the login entry is selected.
   */
  fun showNumbers(numbersResult: NumbersResult) {
    CleverTapEventLogHelper.getInstance().clickMyPhoneNumbers(numbersResult.isDefaultNumber)

    numbers = numbersResult.numbers

    // Two pseudo entries come first: hiding the number and the login number
    val number = MyNumber()
    number.number = requireActivity().getString(R.string.hide_my_number)
    number.numbersType = NumberType.Hide_Number

    numbers.add(0, number)

    val number1 = MyNumber()
    number1.numbersType = NumberType.Real_Number
    number1.number = loginNumber

    numbers.add(1, number1)

    if (!numbersResult.isDefaultNumber) {
      for (i in numbers.indices) {
        val number2 = numbers[i]
        if (number2.isSelected) {
          defaultNumber = number2.number.replace("+", "")
          selectedNumber = defaultNumber
          break
        }
      }
      if (defaultNumber.equals("")) {
        number1.isSelected = true
      }
    } else {
      number.isSelected = true
    }

    // getActivity()!! below throws if the fragment is detached while the adapter is wired up.
    numberAdapter =
      NumberListAdapter(
        getActivity() as BaseActivity?,
        numbersResult.numbers,
      )

    numberAdapter.pendingDialog = onSearchCleared
    numberAdapter.requestCallback = this
    numberAdapter.hostActivity = getActivity()
    numberAdapter.tracker = onNumberSelected
    numberAdapter.childFragmentManager = getActivity()!!.supportFragmentManager
    numberAdapter.fragmentManager = getActivity()!!.supportFragmentManager
    numberAdapter.renewDialog =
      NumberActionDialog(this, 6)
    numberAdapter.subscriptionDialog =
      NumberActionDialog(this, 7)
    numberList.setLayoutManager(
      LinearLayoutManager(getActivity())
    )
    numberList.setAdapter(numberAdapter)
    // A new adapter starts unfiltered, so any text already in the search field is applied again.
    val searchField = this.searchField
    if (searchField != null && !searchField.getText().toString().isEmpty()) {
      numberAdapter.filter(searchField.getText().toString())
    }
  }

  /**
   * Shows the button only when the user is unverified and either prefs count at least one eSIM or
   * hasEsimLines is set. For example, unverified with a count of 0 and hasEsimLines false keeps it
   * hidden.
   */
  fun updateVerifyButton() {
    val manager: NumeroPrefsManager? = NumeroPrefsManager.getInstance()
    verifyNumberContainer.visibility = View.GONE
    val verified = manager!!.isVerified()
    if (
      (!verified && manager.getUserESIMsCount() > 0)
      || (!verified && hasEsimLines)
    ) {
      verifyNumberContainer.visibility = View.VISIBLE
    }
  }

  fun showWaitDialog() {
    waitDialog =
      LoadingDialogFactory
        .createProgressDialog(
          getActivity(),
          getString(R.string.wait),
        )
    waitDialog!!.show()
  }

  /**
   * A yearly upgrade logs the parsed price with the transaction id and shows the review dialog. A
   * biannual upgrade logs without a price, and a quarterly upgrade logs the price and id. Logging
   * errors are caught separately, so MainActivity is still restarted.
   */
  fun onUpgradeComplete(transactionId: String) {
    try {
      if (upgradeType == PlanChangeType.Upgrade_Yearly) {
        var priceDouble = 0.0
        try {
          priceDouble = price.toDouble()
        } catch (numberFormatException: NumberFormatException) {
          numberFormatException.printStackTrace()
        }
        EventLogHelper
          .instance
          .UpgradeToAnnual(priceDouble, transactionId)
        showReviewDialog()
      } else if (upgradeType == PlanChangeType.Upgrade_Biannually) {
        EventLogHelper.instance.UpgradeToBiannually()
      } else if (upgradeType == PlanChangeType.Upgrade_Quarterly) {
        var priceDouble = 0.0
        try {
          priceDouble = price.toDouble()
        } catch (numberFormatException2: NumberFormatException) {
          numberFormatException2.printStackTrace()
        }
        EventLogHelper.instance.UpgradeToQuarterly(priceDouble, transactionId)
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
    try {
      val intent: Intent = Intent(getActivity(), MainActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      // NEW_TASK with CLEAR_TASK removes the existing task, so MainActivity, opened with a fade,
      // becomes its only activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      startActivity(
        intent,
        ActivityOptions
          .makeCustomAnimation(
            getActivity(),
            R.anim.fadein,
            R.anim.fadeout,
          )
          .toBundle(),
      )
    } catch (ex2: Exception) {
      ex2.printStackTrace()
    }
  }
}
