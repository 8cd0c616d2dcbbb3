/*
 * Binds a user's phone numbers into RecyclerView rows, one row per MyNumber. The data arrives as
 * many parallel lists, all indexed by row position. getView reads each list at the same position
 * and shows or hides the row's trial-buy, upgrade, coin, auto-renew, document-status, local-plan
 * and toll-free parts. Clicks open dialogs, a share chooser, or the recharge and call-history
 * screens, or they create helper request objects. Results go back to the host through
 * OnUpgradeListener, OnGoToBuyEsimListener and OnItemClickListener. The host must call setContext
 * before rows are bound, and must call setNewManager and setManger before the upgrade and hint
 * dialogs can be shown.
 */
package numero.velnovan.numbers.my_numbers.active.v2;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import numero.adapter.TollFreeInfoViewHolder;
import numero.base.BaseActivity;
import numero.bean.Area;
import numero.bean.SubscriptionPriceAnnually;
import numero.bean.SubscriptionPriceMonthly;
import numero.bean.TollFreePrice;
import numero.popups.AlertMessageDialog;
import numero.velnovan.call_history.IncomingCallsHistoryActivity;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.my_numbers.active.HidNoDialogFragment;
import numero.velnovan.numbers.my_numbers.active.MyNumber;
import numero.velnovan.numbers.my_numbers.active.UpgradeSubscriptionDialog;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;

public class MyNumberListAdapter_v2  extends RecyclerView.Adapter<MyNumberListAdapter_v2.MyNumberViewHolder>{
    private static ArrayList sim_type;
    private static ArrayList support_sms;
    private static ArrayList support_call;
    private static ArrayList country;
    private static ArrayList docs_required;
    private static ArrayList docs_approved;
    private static ArrayList is_trial ;
    /**
     * One Boolean per row; true sends the row down the coin path in getView. Entries must be
     * non-null because they are unboxed.
     */
    ArrayList<Boolean >is_from_coin_array= new ArrayList<>();
    ArrayList<String >coins_per_number_array= new ArrayList<>();
    /**
     * Holds the displayed number text of the last row whose buy or skip-coins button was pressed.
     */
    private String trial_number = "";
    /**
     * Sets the row count; every parallel list must have at least as many entries, at the same
     * positions.
     */
    private final ArrayList<MyNumber> myNumbers;
    private final ArrayList<Boolean> is_from_balance_array;
    private final ArrayList<Area> AreaList;
    private  OnUpgradeListener onUpgradeListener;
    private  OnGoToBuyEsimListener onGoToBuyEsimListener;
    private Context context;
    private ArrayList<String> supplierList ;
    private ArrayList<String> numberLinesArray = new ArrayList<>();
    /**
     * Replaced on every showProgress call, so hideProgress acts only on the most recently created
     * dialog.
     */
    private ProgressDialog mProgress;
    /**
     * AndroidX manager used by showUpgradeDialog; manger below is the platform manager used by
     * showHintDilaog.
     */
    private androidx.fragment.app.FragmentManager newManager;
    ArrayList<SubscriptionPriceAnnually>subscriptionPrices;
    ArrayList<String > periodList ;
    ArrayList<Boolean> is_auto_renew_enabled_array;
    ArrayList<SubscriptionPriceMonthly>subscriptionPricesMonthly;
    ArrayList<ArrayList<TollFreePrice>> tollFreePricesList = new ArrayList<>();
    ArrayList<String >countryIds = new ArrayList<>();
    String coins;
    ArrayList<String>google_product_id_yearly;

    private FragmentManager manger;
    private final BaseActivity activity;
    private OnItemClickListener onItemClickListener;

    /**
     * The one row whose radio icon is drawn as selected; it starts at the first row.
     */
    private int currntSelectedPosition = 0;

    /**
     * Stores the references it is given, so changes the caller makes to these lists later show up
     * on the next bind.
     */
    public MyNumberListAdapter_v2(BaseActivity activity,
                                  ArrayList sim_type,
                                  ArrayList support_sms,
                                  ArrayList support_call,
                                  ArrayList country,
                                  ArrayList docs_required,
                                  ArrayList docs_approved,
                                  ArrayList is_trial,
                                  ArrayList<String>google_product_id_yearly,
                                  ArrayList<SubscriptionPriceAnnually>subscriptionPrices ,
                                  ArrayList<SubscriptionPriceMonthly> subscriptionPricesMonthly ,
                                  ArrayList<String > supplierList,
                                  ArrayList<String > periodList,
                                  ArrayList<Boolean>is_from_coin_array,
                                  ArrayList<Boolean> is_auto_renew_enabled_array,
                                  ArrayList<String>coins_per_number_array,
                                  String coins,
                                  ArrayList<String>numberLinesArray,
                                  ArrayList<ArrayList<TollFreePrice>>tollFreePricesList,
                                  ArrayList<String >countryIds,
                                  ArrayList<Boolean>is_from_balance_array,
                                  ArrayList<MyNumber>myNumbers,
                                  ArrayList<Area> list) {
        this.activity = activity;
        this.sim_type = sim_type;
        this.support_sms = support_sms;
        this.support_call = support_call;
        this.country = country;
        this.docs_required = docs_required;
        this.docs_approved = docs_approved;
        this.is_trial = is_trial;
        this.periodList = periodList;
        this.supplierList = supplierList;
        this.is_from_coin_array = is_from_coin_array;
        this.coins_per_number_array = coins_per_number_array;
        this. is_auto_renew_enabled_array = is_auto_renew_enabled_array;
        this.is_from_balance_array = is_from_balance_array;
        this.coins = coins;
        this.google_product_id_yearly = google_product_id_yearly;
        this.subscriptionPrices = subscriptionPrices;
        this.subscriptionPricesMonthly = subscriptionPricesMonthly;
        this.numberLinesArray = numberLinesArray;
        this.tollFreePricesList = tollFreePricesList;
        this.countryIds = countryIds;
        this.myNumbers = myNumbers;
        AreaList = list;
    }

    /**
     * Creates a non-cancelable "please wait" dialog, so the user cannot dismiss it by tapping
     * outside or pressing back.
     */
    private void showProgress(Context context){
        mProgress = new ProgressDialog(context);
        mProgress.setMessage(context.getString(R.string.please_wait));
        mProgress.setCancelable(false);
        mProgress.show();
    }

    private void hideProgress(){
        if (mProgress != null) {
            mProgress.hide();
        }
    }

    /**
     * Called from onBindViewHolder for each row. Holders are recycled, so most branches set a view
     * both visible and gone; otherwise a row could keep the state of a row bound earlier.
     */
    public void getView( MyNumberViewHolder viewHolder  , int posicion)
    {

        // The row at position 0 gets no prefix. Every later row gets "+", so a stored number "123"
        // at position 1 is shown as "+123".
        String plus = "";
        if (posicion > 0)
            plus = "+";
        MyNumber myNumber = myNumbers.get(posicion);
        String numero = plus + myNumbers.get(posicion).getNumber();

        // The toll-free price list and the country text are read when the icon is tapped, using
        // the position this row was bound with.
        viewHolder.number_info.setOnClickListener(v -> {
            ArrayList<TollFreePrice> prices= tollFreePricesList.get(posicion);
            showTollFreeDialog(prices, country.get(posicion).toString() , v.getContext());

        });

        if (this.currntSelectedPosition == posicion) {
            viewHolder.isSelected.setImageResource(R.drawable.radio_button_selected);
        } else {
            viewHolder.isSelected.setImageResource(R.drawable.radio_button_normal);
        }

        viewHolder.txtnumber.setText(numero);
        String simType = sim_type.get(posicion).toString();
        viewHolder.txtnumber_type.setText(simType);

        String date = "Renewal Date: "+myNumber.getSubscriptionExpiration();
        viewHolder.txtrenewal.setText(date);
        if (myNumber.getFreeMinutes() != null) {
            try {
                // If formatting throws, the stack trace is printed and the title keeps whatever
                // text it had before.
                String minutes = String.format(myNumber.getFreeMinutes(), Locale.ENGLISH);
                viewHolder.txtFreeMinTitle.setText(context.getString(R.string.free_recivig_min, minutes));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String sms = support_sms.get(posicion).toString();
        String call = support_call.get(posicion).toString();
        String country2 = country.get(posicion).toString();
        // Every dash is removed only when the name starts or ends with one. "-Spain" becomes
        // "Spain", but "A-B" is left unchanged.
        if(country2.startsWith("-") || country2.endsWith("-")) {
            country2 = country2.replace("-", "");
        }
        viewHolder.txtCountry.setText(country2);
        String docs_requ = docs_required.get(posicion).toString();
        String docs_appr = docs_approved.get(posicion).toString();
        String providerTrial = is_trial.get(posicion).toString();

        // Both coin views start hidden; only the coin and balance paths below show the auto-renew
        // box again.
        viewHolder.coinsAutoRenwe.setVisibility(View.GONE);
        viewHolder.coinsCard.setVisibility(View.GONE);
        String month = periodList.get(posicion);
        // Trial rows show only the buy container. Non-trial rows start with the upgrade container
        // visible, and the later checks may hide it.
        if(providerTrial.equals("1")){
            viewHolder.upgradeContainer.setVisibility(View.GONE);
            viewHolder.buyContainer.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.upgradeContainer.setVisibility(View.VISIBLE);
            // Must be non-null on non-trial rows, because equalsIgnoreCase is called on it
            // directly. The value "2" also shows the buy container.
            String fromBundle = myNumber.getFromBundle();
            if(fromBundle.equalsIgnoreCase("2")){
                viewHolder.buyContainer.setVisibility(View.VISIBLE);
            }else {
                viewHolder.buyContainer.setVisibility(View.GONE);
            }
            if(is_from_coin_array.get(posicion)){
                viewHolder.coinsCard.setVisibility(View.VISIBLE);
                // Falls back to "400" when the per-number amount is null or empty. For example, a
                // balance of "150" with no per-number value is shown as "150/400".
                String coinsVal = myNumber.getCoinsPerNumber() !=null&&!myNumber.getCoinsPerNumber().isEmpty()?myNumber.getCoinsPerNumber(): "400";
                viewHolder.coinsValue.setText(coins+"/"+coinsVal);
                viewHolder.upgradeEsim.setText(R.string.skip_coins_buy);
                viewHolder.upgradeTxt.setText(R.string.buy_this_number_to_keep_it_longer);
                viewHolder.coinsAutoRenwe.setVisibility(View.VISIBLE);
                viewHolder.coinsAutoRenwe.setText(R.string.auto_renew_coins_number);
                // Uses the number as displayed, including any "+" prefix. The progress dialog
                // stays up until the request object's response listener fires.
                viewHolder.upgradeEsim.setOnClickListener(v -> {
                    trial_number = viewHolder.txtnumber.getText().toString();
                    showProgress(context);
                    new GET_MY_TRIAL_STATUS(activity, trial_number
                            , getOnGoToBuyEsimListener())
                            .setOnResponseListener(response -> {
                                hideProgress();
                            });
                });
                updateAutoRenwe(posicion ,viewHolder.coinsAutoRenwe  );
            }else {
                viewHolder.coinsCard.setVisibility(View.GONE);

                // Balance-paid numbers hide the upgrade offer and show the auto-renew box with
                // balance wording instead.
                Boolean is_from_balance = is_from_balance_array.get(posicion);
                if(is_from_balance){
                    updateAutoRenwe(posicion ,viewHolder.coinsAutoRenwe  );
                    viewHolder.upgradeContainer.setVisibility(View.GONE);
                    viewHolder.coinsAutoRenwe.setVisibility(View.VISIBLE);
                    viewHolder.coinsAutoRenwe.setText(R.string.auto_renew_balance_number);
                }else {
                    viewHolder.upgradeContainer.setVisibility(View.VISIBLE);
                    viewHolder.coinsAutoRenwe.setVisibility(View.GONE);
                    // A period of "12" hides the upgrade; any other value, such as "1", shows it
                    // and wires the button to the upgrade dialog.
                    if(month.equals("12")) {
                        viewHolder.upgradeContainer.setVisibility(View.GONE);
                    }else {
                        viewHolder.upgradeContainer.setVisibility(View.VISIBLE);
                    }
                    viewHolder.upgradeEsim.setText(R.string.upgrade_to_yearly_2);
                    viewHolder.upgradeTxt.setText(R.string.upgrade_plan_to_for_a_better_deal);
                    viewHolder.upgradeEsim.setOnClickListener(v -> showUpgradeDialog(posicion));
                }


                // The price check below overrides the choice above. A missing price, an unparsable
                // price or a price of zero hides the upgrade. A positive price shows it, unless
                // the period is "12" or the number is balance-paid.
                SubscriptionPriceAnnually subsPrice = subscriptionPrices.get(posicion);
                if(subsPrice!=null&&subsPrice.getYearlySubscriptionMonthlyPrice()!=null) {
                    double subPrice= 0.0;

                    try {
                        // A parse failure is ignored and leaves 0.0, which hides the upgrade.
                        subPrice= Double.parseDouble(subsPrice.getYearlySubscriptionMonthlyPrice());
                    }catch (Exception e) {
                    }

                    if(subPrice>0.0) {
                        if(!month.equals("12")) {
                            viewHolder.upgradeContainer.setVisibility(View.VISIBLE);
                        }
                        if(is_from_balance)
                            viewHolder.upgradeContainer.setVisibility(View.GONE);
                    }else {
                        viewHolder.upgradeContainer.setVisibility(View.GONE);
                    }
                }else {
                    viewHolder.upgradeContainer.setVisibility(View.GONE);
                }
            }
            // This runs after every branch above, so a from-bundle value of "1" hides the upgrade
            // whatever was decided earlier.
            if(fromBundle.equalsIgnoreCase("1"))
                viewHolder.upgradeContainer.setVisibility(View.GONE);

        }
        int titleResId = 0;
        int messageResId = 0;
        // Documents must be required ("1"). An approval of "0" or "1" shows the in-review icon,
        // "2" the accepted icon and "3" the rejected icon; anything else hides the icon.
        if (docs_requ.equals("1") && (docs_appr.equals("0") || docs_appr.equals("1"))) {
            titleResId = R.string.submission_in_review;
            messageResId = R.string.submission_in_review_msg;
            viewHolder.imgDocs.setVisibility(View.VISIBLE);
            viewHolder.imgDocs.setImageDrawable(context.getDrawable(R.drawable.ic_doc_loading));
        }else  if (docs_requ.equals("1") && (docs_appr.equals("2"))) {
            titleResId = R.string.submission_accepter;
            messageResId = R.string.submission_accepter_msg;
            viewHolder.imgDocs.setVisibility(View.VISIBLE);
            viewHolder.imgDocs.setImageDrawable(context.getDrawable(R.drawable.group_4064));
        }else  if (docs_requ.equals("1") && (docs_appr.equals("3"))) {
            titleResId = R.string.submission_rejected;
            messageResId = R.string.submission_rejected_msg;
            viewHolder.imgDocs.setVisibility(View.VISIBLE);
            viewHolder.imgDocs.setImageDrawable(context.getDrawable(R.drawable.ic_rejected));
        } else viewHolder.imgDocs.setVisibility(View.GONE);

        // Copied into effectively final locals so the click lambda can capture them. When the icon
        // is hidden the ids stay 0, but the listener is still set.
        int finalTitleResId = titleResId;
        int finalMessageResId = messageResId;
        viewHolder.imgDocs.setOnClickListener(v -> AlertMessageDialog.newInstance(activity.getString(finalTitleResId), activity.getString(finalMessageResId), 0, false).show(activity.getSupportFragmentManager(), "ds"));

        // The comparison uses the localized resource string, so the stored SIM type must match the
        // text for the current locale.
        if(simType.equals(activity.getString(R.string.real_number))) {
            viewHolder.txtnumber.setTextColor(Color.parseColor("#4D4D4D"));
            viewHolder.img_type.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_real_sim_22));
            viewHolder.img_type.setVisibility(View.VISIBLE);
            viewHolder.status.setVisibility(View.GONE);
            viewHolder.txtrenewal.setVisibility(View.GONE);
            viewHolder.lin_free_min.setVisibility(View.GONE);
            viewHolder.txtCountry.setVisibility(View.GONE);
            viewHolder.hintDialogBtn.setVisibility(View.GONE);
            viewHolder.buyCallMinutesPlanBtn.setVisibility(View.GONE);
            viewHolder.localMinContanier.setVisibility(View.GONE);
            viewHolder.txtnumber_type.setVisibility(View.VISIBLE);
        } else
        if(numero.equals(activity.getString(R.string.hide_my_number))) {
                viewHolder.txtnumber.setTextColor(Color.parseColor("#4D4D4D"));
                viewHolder.img_type.setVisibility(View.GONE);
                viewHolder.status.setVisibility(View.GONE);
                viewHolder.txtrenewal.setVisibility(View.GONE);
                viewHolder.lin_free_min.setVisibility(View.GONE);
                viewHolder.txtnumber_type.setVisibility(View.VISIBLE);
                viewHolder.txtnumber_type.setText(R.string.hide_num_hint);
                viewHolder.txtCountry.setVisibility(View.GONE);
                viewHolder.buyCallMinutesPlanBtn.setVisibility(View.GONE);
                viewHolder.hintDialogBtn.setVisibility(View.VISIBLE);
                viewHolder.localMinContanier.setVisibility(View.GONE);
                viewHolder.hintDialogBtn.setImageResource(R.drawable.ic_hint_dialog_);
                viewHolder.hintDialogBtn.setOnClickListener(v -> showHintDilaog());
        }
        else {
            // Ordinary numbers show status, renewal, country and sharing, and may offer a local
            // call-minutes plan.
            viewHolder.txtnumber.setTextColor(Color.parseColor("#A9003E"));
            viewHolder.img_type.setVisibility(View.GONE);
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.txtrenewal.setVisibility(View.VISIBLE);
            viewHolder.lin_free_min.setVisibility(View.VISIBLE);
            viewHolder.txtnumber_type.setVisibility(View.GONE);
            viewHolder.txtCountry.setVisibility(View.VISIBLE);
            viewHolder.hintDialogBtn.setVisibility(View.VISIBLE);
            viewHolder.buyCallMinutesPlanBtn.setVisibility(View.VISIBLE);
            viewHolder.localMinContanier.setVisibility(View.VISIBLE);
            viewHolder.hintDialogBtn.setImageResource(R.drawable.ic_share_my_number);
            viewHolder.buyCallMinutesPlanBtn.setOnClickListener(v->{
                Intent i = new Intent(context, RechargeActivity.class);
                // Opens the recharge screen on its plans tab for this number's local-plan country,
                // using a fade in and fade out transition.
                Bundle startAct = ActivityOptions.makeCustomAnimation(context.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
                i.putExtra(RechargeActivity.ARG_Screen, RechargeActivity.ARG_GoToBuyPlans);
                i.putExtra(RechargeActivity.ARG_CountryId, myNumber.getLocalPlanCountryId());
                context.startActivity(i , startAct);
            });
            viewHolder.hintDialogBtn.setOnClickListener(v->shareMyNumber(numero));
            String hasLocalPlan = myNumber.getHasLocalPlan();
            // Both local-plan views are hidden again here and shown only when the number supports
            // a local plan ("1") and, for the remaining-minutes box, already has one.
            viewHolder.localMinContanier.setVisibility(View.GONE);
            viewHolder.buyCallMinutesPlanBtn.setVisibility(View.GONE);
            if(myNumber.getSupportLocalPlan()!=null&&myNumber.getSupportLocalPlan().equals("1")){
                viewHolder.buyCallMinutesPlanBtn.setVisibility(View.VISIBLE);
                if (hasLocalPlan!=null&&hasLocalPlan.equals("1")){
                    viewHolder.localMinContanier.setVisibility(View.VISIBLE);
                    String localMin = myNumber.getLocalMinutes() ;
                    Log.d("localMinutes", "getView: localMinutes=>"+localMin);

                    // A missing or unparsable amount becomes 0.0, which hides the box. "12" is
                    // shown as "€12.0" because the double is appended directly.
                    if (localMin==null||localMin.isEmpty())
                        localMin  = "0";
                    double localMinDouble = 0.0;
                    try {
                        localMinDouble = Double.parseDouble(localMin);
                    }catch (NumberFormatException  e){
                        e.printStackTrace();
                    }
                    viewHolder.localMinRemaing.setText("\u20ac"+localMinDouble);
                    if(localMinDouble == 0.0){
                        viewHolder.localMinContanier.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Only rows whose country id is "2499" show the info icon, the call-history icon and the
        // line count.
        if(countryIds.get(posicion).equals("2499")){
            viewHolder.number_info.setVisibility(View.VISIBLE);
            String number_lines = null;
            int number_lines_int = 0;
            try {
                // A missing entry or non-numeric text leaves the count at 0, which hides the
                // line-count container.
                number_lines = numberLinesArray.get(posicion);
                if(number_lines != null && (!number_lines.isEmpty())){
                    number_lines_int = Integer.parseInt(number_lines);
                }
            } catch(NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

          viewHolder.toll_free_ic.setVisibility(View.VISIBLE);
          // Opens incoming call history for the displayed number, including its "+" prefix, under
          // the "number" extra.
          viewHolder.toll_free_ic.setOnClickListener(v->{
              Context context = viewHolder.toll_free_ic.getContext();
              Intent intent = new Intent(context ,IncomingCallsHistoryActivity.class);
              intent.putExtra("number",numero);
              context.startActivity(intent);
          });
            // A positive count such as "3" shows the line container in place of the free-minutes
            // title.
            if(number_lines_int > 0) {
                  viewHolder.numberLinesContainer.setVisibility(View.VISIBLE);
               try {
                  viewHolder.numberLines.setText(""+number_lines);
               }catch (Exception e){
                 e.printStackTrace();
               }
               viewHolder.txtFreeMinTitle.setVisibility(View.GONE);
            }else {
                viewHolder.numberLinesContainer.setVisibility(View.GONE);
                viewHolder.txtFreeMinTitle.setVisibility(View.VISIBLE);
            }
        }else {
            viewHolder.number_info.setVisibility(View.GONE);
            viewHolder.numberLinesContainer.setVisibility(View.GONE);
            viewHolder.txtFreeMinTitle.setVisibility(View.VISIBLE);
            viewHolder.toll_free_ic.setVisibility(View.GONE);
        }
        // A value of "1" selects the supported icon; any other value selects the unsupported one.
        if(call.equals("1")){
            viewHolder.img_call.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_income_call_true));

        }else {
            viewHolder.img_call.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_income_call_false));
        }
        if(sms.equals("1")) {
            viewHolder.img_sms.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_income_sms_true));

        } else {
            viewHolder.img_sms.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_income_sms_false));
        }
        // Set on every row, but the button is only visible where the buy container is shown. It
        // uses the same request and progress flow as the skip-coins button.
        viewHolder.buy_trial.setOnClickListener(v -> {
            trial_number = viewHolder.txtnumber.getText().toString();
            showProgress(context);
            new GET_MY_TRIAL_STATUS(activity, trial_number
                    , getOnGoToBuyEsimListener())
                    .setOnResponseListener(response -> {
                        hideProgress();
                    });
        });
    }

    /**
     * The shared text is the localized intro string, a newline and then the number. The chooser
     * lets the user pick the target app.
     */
    private void shareMyNumber(String myNumber) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.my_new_esim)+"\n"+myNumber);
        activity.startActivity(Intent.createChooser(sendIntent, "Share Numero App"));
    }

    /**
     * Shown on the platform manager set by setManger, which must be set before the hint button is
     * tapped.
     */
    private void showHintDilaog() {
        HidNoDialogFragment.newInstance()
                .show(manger, "tag");
    }

    /**
     * Builds an untitled dialog with a transparent window background, so only the layout's own
     * drawing is visible.
     */
    public void showTollFreeDialog(ArrayList<TollFreePrice> tollFreePrices, String country, Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.toll_free_info_dialog);
        LinearLayout container= dialog.findViewById(R.id.toll_free_container);
        // The country text must contain "-" followed by more text. For example, "Name - 39" gives
        // "39", which is trimmed and passed to the holder.
        String[] countryNameAndPrefix = country.split("-");

        TollFreeInfoViewHolder holder = new TollFreeInfoViewHolder(container);
        holder.init(countryNameAndPrefix[1].trim(),tollFreePrices,true);

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * A missing original token is passed on as "". The dialog gets an empty list as its last
     * argument.
     */
    private void showUpgradeDialog(int posicion) {

        Area area = AreaList.get(posicion);
        MyNumber myNumber = myNumbers.get(posicion);
        String monthPeriod = periodList.get(posicion);
        String  originalToken = "";
        if(myNumber.getOriginalToken()!=null) {
            originalToken = myNumber.getOriginalToken();
        }
        UpgradeSubscriptionDialog dialog =  UpgradeSubscriptionDialog.newInstance(monthPeriod, area, myNumber  , originalToken,new ArrayList<String>());
        String finalOriginalToken = originalToken;
        // The listener is looked up when a price is picked, so one set after the dialog opens is
        // still used. If none is set, the choice is dropped.
        dialog.setOnItemSelectListener(numberSubscriptionPrice -> {
            if(getOnUpgradeListener()!=null){
                getOnUpgradeListener().onUpgrade(posicion,numberSubscriptionPrice ,finalOriginalToken);
            }
        });
        // Needs setNewManager to have been called first.
        dialog.show(newManager,"show");

    }

    /**
     * Called during binding for coin and balance rows. It makes the box visible and checks it from
     * the cached per-row flag.
     */
    public void  updateAutoRenwe(int posicion , CheckBox coinsAutoRenwe ){
        coinsAutoRenwe.setVisibility(View.VISIBLE);
        coinsAutoRenwe.setChecked(is_auto_renew_enabled_array.get(posicion));
        // setChecked above does not fire this click listener, so binding a row never triggers an
        // update.
        coinsAutoRenwe.setOnClickListener(v->{
            MyNumber myNumber = myNumbers.get(posicion);
            String phoneNumber = myNumber.getNumber().replace("+", "");
            // Writes the new state back to the cached list so a rebind shows it. The update object
            // is then created with the number stripped of every "+", so "+123" becomes "123".
            is_auto_renew_enabled_array.set(posicion, coinsAutoRenwe.isChecked());
            new UPDATE_AUTO_RENEW(activity,phoneNumber,coinsAutoRenwe.isChecked());
        });
    }


    public OnUpgradeListener getOnUpgradeListener() {
        return onUpgradeListener;
    }

    public void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
        this.onUpgradeListener = onUpgradeListener;
    }

    public void setManger(FragmentManager manger) {
        this.manger = manger;
    }

    public void setContext(Context context){
        this.context = context;
    }
    public Context getContext() {
        return context;
    }

    public void setNewManager(androidx.fragment.app.FragmentManager supportFragmentManager) {
        this.newManager = supportFragmentManager;
    }

    public OnGoToBuyEsimListener getOnGoToBuyEsimListener() {
        return onGoToBuyEsimListener;
    }

    public void setOnGoToBuyEsimListener(OnGoToBuyEsimListener onGoToBuyEsimListener) {
        this.onGoToBuyEsimListener = onGoToBuyEsimListener;
    }

    /**
     * Redraws every row, because the previously selected row must also switch back to the normal
     * radio icon.
     */
    public void setItemChecked(int position) {
        this.currntSelectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, each looked up once when the holder is created.
     */
    class MyNumberViewHolder extends RecyclerView.ViewHolder {
         public View root;
         public ImageView isSelected;
         public ImageView  number_info;
         public ImageView hintDialogBtn;
         public TextView txtnumber;
         public TextView txtnumber_type;
         public TextView txtrenewal;
         public TextView txtFreeMinTitle;
         public TextView txtCountry;
         public ImageView img_type;
         public ImageView img_call;
         public ImageView img_sms;
         public ImageView toll_free_ic;
         public LinearLayout numberLinesContainer;
         public TextView numberLines;
         public LinearLayout status;
         public LinearLayout lin_free_min;
         public TextView buy_trial;
         public ImageView  imgDocs;
         public LinearLayout buyContainer;
         public LinearLayout upgradeContainer;
         public TextView upgradeEsim;
         public CheckBox coinsAutoRenwe;
         private TextView upgradeTxt;
         private TextView coinsValue;
         public  CardView coinsCard;
         public TextView buyCallMinutesPlanBtn;
         public ConstraintLayout localMinContanier;
         public TextView localMinRemaing;

        public MyNumberViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            root = itemView.findViewById(R.id.root);
            isSelected = itemView.findViewById(R.id.imageView32);
            number_info =  itemView.findViewById(R.id.number_info);
            hintDialogBtn =  itemView.findViewById(R.id.hint_dialog_btn);
            txtnumber = itemView.findViewById(R.id.number);
            txtnumber_type = itemView.findViewById(R.id.number_type);
            txtrenewal = itemView.findViewById(R.id.renewal_date);
            txtFreeMinTitle = itemView.findViewById(R.id.free_min_title);
            txtCountry =  itemView.findViewById(R.id.country);
            upgradeContainer = itemView.findViewById(R.id.local_yearly_upgrade);
            upgradeEsim = itemView.findViewById(R.id.upgrade_esim);
            upgradeTxt = itemView.findViewById(R.id.upgrade_txt);
            coinsAutoRenwe = itemView.findViewById(R.id.coins_auto_renwe);
            img_type = itemView.findViewById(R.id.imageView31);
            img_call = itemView.findViewById(R.id.imageView9);
            img_sms = itemView.findViewById(R.id.imageView29);
            numberLinesContainer = itemView.findViewById(R.id.number_lines_container);
            toll_free_ic = itemView.findViewById(R.id.toll_free_history_ic);
            numberLines = itemView.findViewById(R.id.number_lines);
            status = itemView.findViewById(R.id.lin_status);
            lin_free_min = itemView.findViewById(R.id.lin_free_receiving);
            imgDocs = itemView.findViewById(R.id.imageView122);
            buyContainer= itemView.findViewById(R.id.buy_container);
            buy_trial = itemView.findViewById(R.id.buy);
            buyCallMinutesPlanBtn= itemView.findViewById(R.id.buy_call_minutes_plan_btn);
            localMinContanier =  itemView.findViewById(R.id.local_min_contanier);
            localMinRemaing =  itemView.findViewById(R.id.local_min_remaing);
            coinsValue =  itemView.findViewById(R.id.coins_value);
            coinsCard =  itemView.findViewById(R.id.coins_card);
        }
    }

    public interface OnGoToBuyEsimListener{
        public void onGoToBuyEsim();
    }


    @NonNull
    @Override
    public MyNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching, because RecyclerView adds the row view to the parent itself.
        View convertView2 = inflater.inflate(R.layout.my_numbers_cell_2, parent, false);
        return new MyNumberViewHolder(convertView2);
    }

    @Override
    public void onBindViewHolder(@NonNull MyNumberViewHolder holder, @SuppressLint("RecyclerView") int positionA) {
        getView(holder ,positionA);
        holder.root.setOnClickListener(v -> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(positionA);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only this list's size sets the count, so the parallel lists are never checked for length
        // here.
        return myNumbers.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClicked(OnItemClickListener onItemClicked) {
        onItemClickListener = onItemClicked;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The upgrade dialog's selection is forwarded through onUpgrade, together with the row
     * position and the original token.
     */
    public interface OnUpgradeListener{
        public void onUpgrade(int posicion , NumberSubscriptionPrice numberSubscriptionPrice , String originalToken);
        public void onUpgradeToYearly(int posicion , String originalToken);
        public void onDowngradeToMonthly(int posicion , String originalToken);
    }
}
