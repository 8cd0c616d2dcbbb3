/*
 * Runs the action for a row click in one of many lists, chosen by an integer kind given at
 * construction. The constructor stores the kind, a target and a payload. The target is the
 * adapter, view holder, fragment, category or listener that owns the action, and the payload is
 * usually the clicked item, sometimes a Context or a URL. onClick casts both to the types that
 * kind expects, then shares text, updates selection state, opens an activity or dialog, or
 * forwards the item to a callback. Between clicks the only state kept is what the branches write
 * into the target objects.
 */
package app.ui.click;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import app.numbers.area.AreaAdapter;
import app.numbers.area.AreaGroup;
import app.numbers.area.GroupHeaderViewHolder;
import app.numbers.area.GroupedAreaAdapter;

import app.bundle.countries.SupportedCountriesDialog;

import app.bundles.BundleAdapter;
import app.bundles.CheckSimProfileDialog;
import app.bundles.MyActiveBundlesFragment;
import app.bundles.PaymentResultCallback;

import app.buydata.BuyDataCallbacks;
import app.buydata.DataAmountAdapter;
import app.buydata.DataAmountViewHolder;

import callbacks.TaggedCallback;

import app.velvovio.CallingCreditBundleFragment;
import app.velvovio.CallingOfferListener;




import app.dispatch.MultiTaskRunner;

import area.loader.AreaResultHandler;


import app.dalremex.CountryAdapter;
import app.dalremex.RechargeCallback;

import esim.mydata.PackageAdapter;
import esim.mydata.PackageViewHolder;


import app.taldavex.ActiveEsimViewHolder;
import app.taldavex.EsimClickListener;
import app.taldavex.ExpiredEsimViewHolder;

import gf0.CountryAdapter2;
import gf0.CountryListFragment;


import app.paymentoptions.OptionsAdapter;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PromoCodeTermsDialog;

import app.regions.ui.RegionsAdapter;

import search.ui.OnSearchItemClickListener;
import search.ui.SearchType;


import app.galtenia.dialogs.SearchableFilterHolder;
import app.galtenia.dialogs.GalteNiaCallbacks;
import app.galtenia.dialogs.GalteNiaListener;
import app.galtenia.dialogs.UsaAreasBottomSheet;



import jf0.OnSubscriptionPriceListener;
import jf0.PriceListAdapter;
import jf0.SubscriptionViewHolder;

import app.dispatch5.TicketCallback;
import app.dispatch5.TicketImageDialogFragment;

import java.util.ArrayList;
import java.util.List;

import numero.api.bundle.MyBundle;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.Area;
import numero.bean.TaldaVexData;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.bean.balance.creditbundle.SupportedCountry;
import numero.bean.data_packages.SupportedCountryItem;
import numero.bean.data_packages.v2.Region;
import numero.bean.local_esim.MyLocalEsims;
import numero.bean.numbers.LocalPlanCountry;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.local_esim.my.MyLocalEsimActivity;
import numero.api.bundle.BundleCategory;
import numero.api.bundle.BundleType;
import numero.virtualmobile.bundles.countries.BundleCountriesActivity;
import numero.popups.ConfirmationDialog2;
import numero.support.TicketDetailsActivity;
import numero.velnovan.mobile_data.BuyDataActivity;
import numero.velnovan.mobile_data.search.SearchItem;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

import org.linphone.DialerFragment;
import org.linphone.DialerFragmentCallbacks;
import org.linphone.R;

public final class SearchItemClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and so the concrete types that target and payload must have; a
     * mismatch makes the cast there throw ClassCastException on click, not at construction.
     */
    public final int kind;
    /**
     * Object the action is performed on or through, such as an adapter, a view holder or a
     * fragment; for kind 7 it may be null, which turns the click into a no-op.
     */
    public final Object target;
    /**
     * Data for the action, usually the clicked row's item; kind 5 expects a Context here and kind
     * 3 an image URL string.
     */
    public final Object payload;

    public SearchItemClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Every branch ends in break, so only the code for this listener's kind runs on a click and
     * nothing follows the switch.
     */
    @Override
    public final void onClick(View view) {
        // Loop counter used by kind 1; it starts at 0 on every click.
        int index = 0;

        // Any other kind does nothing.
        switch (this.kind) {
            case 0:
                // Kind 0 shares the clicked number as plain text: the my_new_esim string, a
                // newline, then the number, offered through a system chooser with the fixed title
                // below.
                SimRowViewHolder simRowViewHolder = (SimRowViewHolder) this.target;
                MyNumber myNumber = (MyNumber) this.payload;

                // The Context comes from the row's arrow view, so the chooser is started from the
                // Context the row's views were created with.
                Context context = simRowViewHolder.arrowView.getContext();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.my_new_esim) + "\n" + myNumber.number);
                context.startActivity(Intent.createChooser(intent, "Share Talkly App"));
                break;
            case 1:
                MyNumber clickedNumber;
                // Kind 1 makes the clicked number the selection: the loop writes "0" into every
                // entry of the adapter's list, and only after it ends does the payload get "1".
                // With three numbers and the second selected, a click on the third runs indices 0,
                // 1 and 2, stops at 3 == size, then marks the third.
                MyNumbersAdapter myNumbersAdapter = (MyNumbersAdapter) this.target;
                while (true) {
                    ArrayList numbers = myNumbersAdapter.numbers;
                    if (index >= numbers.size()) {
                        clickedNumber = (MyNumber) this.payload;
                        clickedNumber.selected = "1";
                        // A full refresh is used because any row may have changed its selected
                        // flag.
                        myNumbersAdapter.notifyDataSetChanged();
                        // The dialer is told of the new number only when a selection listener is
                        // set; otherwise the click just updates the list.
                        DialerFragmentCallbacks selectionListener = myNumbersAdapter.selectionListener;
                        if (selectionListener != null) {
                            DialerFragment.bridgeChangeNumberFromList(selectionListener.fragment, clickedNumber);
                            break;
                        }
                        break;
                    }

                    ((MyNumber) numbers.get(index)).selected = "0";
                    index++;
                }
                break;
            case 3:
                // Kind 3 previews a ticket image: the payload URL goes into the dialog's arguments
                // under "Image_Url", and the dialog is stored on the activity as previewFragment
                // before it is shown with the tag "dsf". Without an adapter callback nothing
                // happens.
                TicketDetailsAdapter detailsAdapter = (TicketDetailsAdapter) this.target;
                TicketCallback ticketCallback = detailsAdapter.ticketCallback;
                if (ticketCallback != null) {
                    TicketDetailsActivity ticketDetailsActivity = ticketCallback.activity;
                    // The result of getClass() is unused; its only effect is a
                    // NullPointerException here if the callback holds no activity.
                    ticketDetailsActivity.getClass();
                    TicketImageDialogFragment ticketImageDialogFragment = new TicketImageDialogFragment();
                    Bundle bundle = new Bundle();
                    String imageUrl = (String) this.payload;
                    bundle.putString("Image_Url", imageUrl);

                    ticketImageDialogFragment.setArguments(bundle);
                    ticketDetailsActivity.previewFragment = ticketImageDialogFragment;
                    // The dialog's listener is a new TicketCallback bound to the same activity
                    // with tag 5.
                    ticketImageDialogFragment.listener = new TicketCallback(ticketDetailsActivity, 5);
                    ticketImageDialogFragment.show(ticketDetailsActivity.getSupportFragmentManager(), "dsf");
                    break;
                }
                break;
            case 4:
                ((OptionsAdapter) this.target).selectOption((PaymentOption) this.payload);
                break;
            case 5:
                // Kind 5 opens the country list only for Travel, Local, Passport_Lite and
                // Passport_Pro categories; any other bundle type ignores the click. The payload
                // must be a Context, which both builds and starts the intent, and the whole
                // category travels under "cat_id".
                BundleCategory bundleCategory = (BundleCategory) this.target;
                BundleType bundleType = bundleCategory.type;
                if (bundleType == BundleType.Travel || bundleType == BundleType.Local || bundleType == BundleType.Passport_Lite || bundleType == BundleType.Passport_Pro) {
                    Context payloadContext = (Context) this.payload;
                    Intent countriesIntent = new Intent(payloadContext, BundleCountriesActivity.class);
                    countriesIntent.putExtra("cat_id", bundleCategory);
                    payloadContext.startActivity(countriesIntent);
                }
                break;
            case 6:
                // Kind 6 toggles the selected data amount. getAdapterPosition returns -1
                // (RecyclerView.NO_POSITION) when the holder has no current position, and the
                // click is then dropped.
                DataAmountAdapter dataAmountAdapter = (DataAmountAdapter) this.target;
                DataAmountViewHolder dataAmountViewHolder = (DataAmountViewHolder) this.payload;
                dataAmountAdapter.getClass();
                int adapterPosition = dataAmountViewHolder.getAdapterPosition();
                if (adapterPosition != -1) {
                    // A click on the selected row clears the selection and a click on any other
                    // row takes it: with selectedIndex 2, a click on 2 sets -1 and a click on 5
                    // sets 5. The new row is always redrawn, the old one only if there was one.
                    int previousIndex = dataAmountAdapter.selectedIndex;
                    if (previousIndex == adapterPosition) {
                        dataAmountAdapter.selectedIndex = -1;
                    } else {
                        dataAmountAdapter.selectedIndex = adapterPosition;
                    }
                    if (previousIndex != -1) {
                        dataAmountAdapter.notifyItemChanged(previousIndex);
                    }
                    dataAmountAdapter.notifyItemChanged(adapterPosition);
                    BuyDataCallbacks buyDataCallbacks = dataAmountAdapter.listener;
                    if (buyDataCallbacks != null) {
                        // selectedSize is read after the toggle, so it is null when the click
                        // cleared the selection; it is logged through CleverTapEventLogHelper
                        // first, then a null size hides the clear-filter button and is passed on
                        // to showFilterLoading.
                        int selectedIndex = dataAmountAdapter.selectedIndex;
                        String selectedSize = selectedIndex == -1 ? null : (String) dataAmountAdapter.items.get(selectedIndex);
                        BuyDataActivity buyDataActivity = buyDataCallbacks.activity;
                        buyDataActivity.getClass();
                        CleverTapEventLogHelper.getInstance().selectDataEsimPackageSize(selectedSize);
                        buyDataActivity.clearFilterView.setVisibility(selectedSize != null ? View.VISIBLE : View.GONE);
                        buyDataActivity.showFilterLoading(selectedSize);
                        break;
                    }
                }
                break;
            case 7:
                // Kind 7 forwards the clicked search item to the listener held in target. Header
                // rows are ignored, and so is every click when target is null.
                OnSearchItemClickListener onSearchItemClickListener = (OnSearchItemClickListener) this.target;
                if (onSearchItemClickListener != null) {
                    SearchItem item = (SearchItem) this.payload;
                    if (item.itemType != SearchType.HEADER) {
                        onSearchItemClickListener.onItemClick(item);
                        break;
                    }
                }
                break;
            case 10:
                // Kinds 10 and 11 treat active and expired eSIM rows alike: the holder's listener
                // receives the clicked eSIM and must be a MyLocalEsimActivity for the cast to
                // succeed. A holder without a listener ignores the click.
                ActiveEsimViewHolder activeEsimViewHolder = (ActiveEsimViewHolder) this.target;
                EsimClickListener esimClickListener = activeEsimViewHolder.listener;
                if (esimClickListener != null) {
                    MyLocalEsims myLocalEsims = (MyLocalEsims) this.payload;
                    ((MyLocalEsimActivity) esimClickListener).onEsimSelected(myLocalEsims);
                    break;
                }
                break;
            case 11:
                // Same path as kind 10, for an expired eSIM row.
                ExpiredEsimViewHolder expiredEsimViewHolder = (ExpiredEsimViewHolder) this.target;
                EsimClickListener expiredEsimListener = expiredEsimViewHolder.listener;
                if (expiredEsimListener != null) {
                    MyLocalEsims expiredEsim = (MyLocalEsims) this.payload;
                    ((MyLocalEsimActivity) expiredEsimListener).onEsimSelected(expiredEsim);
                    break;
                }
                break;
            case 12:
                // Kind 12 acts on one of the user's bundles. The bundle is stored on the fragment
                // before the connection check, so it is set even when that check fails and nothing
                // else happens.
                BundleAdapter bundleAdapter = (BundleAdapter) this.target;
                PaymentResultCallback resultCallback = bundleAdapter.listener;
                if (resultCallback != null) {
                    MyBundle myBundle = (MyBundle) this.payload;
                    MyActiveBundlesFragment myActiveBundlesFragment = resultCallback.fragment;
                    myActiveBundlesFragment.bundle = myBundle;

                    if (myActiveBundlesFragment.checkConnectionWithShowMessage()) {
                        // An expired bundle (status compared ignoring case) goes to the payment
                        // options at most once per 1000 ms of elapsedRealtime: with lastClickTime
                        // 5000, a click at 5600 is dropped, while one at 6100 passes and moves
                        // lastClickTime to about 6100.
                        if (myBundle.bundleStatus.equalsIgnoreCase("EXPIRED")) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            if (elapsedRealtime - myActiveBundlesFragment.lastClickTime >= 1000) {
                                myActiveBundlesFragment.lastClickTime = SystemClock.elapsedRealtime();
                                myActiveBundlesFragment.showPaymentOptions(myBundle);
                                break;
                            }
                        } else {
                            // Any other status opens a CheckSimProfileDialog in the fragment's
                            // child fragment manager, with no debounce; its confirm listener is a
                            // TaggedCallback with tag 8 that carries both the fragment and the
                            // bundle.
                            CheckSimProfileDialog checkSimProfileDialog = new CheckSimProfileDialog();
                            checkSimProfileDialog.confirmListener = new TaggedCallback(myActiveBundlesFragment, myBundle, 8);
                            FragmentManager childFragmentManager = myActiveBundlesFragment.getChildFragmentManager();
                            checkSimProfileDialog.show(childFragmentManager);
                        }
                    }
                }
                break;
            case 13:

                // Kind 13 opens the tapped area through the activity held by the adapter's
                // listener; with no listener the click is ignored.
                AreaAdapter areaAdapter = (AreaAdapter) this.target;
                AreaResultHandler areaResultHandler = areaAdapter.listener;
                if (areaResultHandler != null) {
                    Area area = (Area) this.payload;

                    SimCountryAreasActivity areasActivity = areaResultHandler.activity;
                    areasActivity.openAreaWithoutCalls(area);
                    break;
                }
                break;
            case 14:
                // Kind 14 expands or collapses an area group. The group is looked up in the
                // adapter's list by the payload's position, so the flag changes on the listed
                // instance, and that position must be a valid index into groups.
                GroupHeaderViewHolder groupHeaderViewHolder = (GroupHeaderViewHolder) this.target;
                AreaGroup areaGroup = (AreaGroup) this.payload;
                GroupedAreaAdapter groupedAreaAdapter = groupHeaderViewHolder.adapter;
                AreaGroup listedGroup = (AreaGroup) groupedAreaAdapter.groups.get(areaGroup.position);
                // Collapsing shows pink_arrow and expanding shows pink_arrow_close, so the icon
                // follows the new state.
                if (listedGroup.expanded) {
                    listedGroup.expanded = false;
                    groupHeaderViewHolder.openIcon.setImageResource(R.drawable.pink_arrow);
                } else {
                    groupHeaderViewHolder.openIcon.setImageResource(R.drawable.pink_arrow_close);
                    listedGroup.expanded = true;

                }
                // The visible rows are rebuilt before the refresh so that the adapter redraws from
                // a list that reflects the new flag.
                groupedAreaAdapter.rebuildVisibleItems();
                groupedAreaAdapter.notifyDataSetChanged();
                break;
            case 15:
                // Kind 15 opens the areas of a chosen country for the category held in the
                // listener's extra. The listener's owner must be a CountryListFragment; without a
                // listener nothing happens.
                CountryAdapter2 countryAdapter2 = (CountryAdapter2) this.target;
                MultiTaskRunner countryListener = countryAdapter2.selectionListener;
                if (countryListener != null) {
                    CountryListFragment countryListFragment = (CountryListFragment) countryListener.owner;
                    countryListFragment.getClass();
                    PhoneNumbersCountry phoneNumbersCountry = (PhoneNumbersCountry) this.payload;
                    // When reachableLocallyOnly equals "1", a dialog naming the country comes
                    // first and the areas open only on confirm, while cancel does nothing. Any
                    // other value, "0" included, opens the areas directly.
                    if (phoneNumbersCountry.reachableLocallyOnly.equals("1")) {
                        ConfirmationDialog2.DialogBuilder builder = ConfirmationDialog2.withMessage(countryListFragment.getString(R.string.the_sim_not_reachable_2, phoneNumbersCountry.name));
                        builder.title = countryListFragment.getString(R.string.alert);
                        builder.iconResId = R.drawable.alert_img_3;
                        builder.positiveText = countryListFragment.getActivity().getString(R.string.proceed);
                        builder.backgroundResId = R.drawable.dialog_confirm_btn;
                        builder.negativeText = countryListFragment.getString(R.string.cancel);
                        builder.listener = new app.cyvaria.ConfirmationListener() {
                            @Override
                            public void onConfirmClicked() {
                                countryListFragment.openCountryAreas(phoneNumbersCountry, (PhoneNumbersCategory) countryListener.extra);
                            }

                            @Override
                            public void onCancelClicked() {
                            }
                        };
                        ConfirmationDialog2 dialog = builder.build();
                        dialog.show(countryListFragment.getParentFragmentManager());
                    } else {
                        countryListFragment.openCountryAreas(phoneNumbersCountry, (PhoneNumbersCategory) countryListener.extra);
                    }
                }
                break;
            case 16:
                // Kind 16 opens GalteNiaForSocialMediaActivity for the payload category, with
                // "buy" and "Numbers" as extras and fade-in and fade-out animations.
                CountryListFragment countryListFragment1 = (CountryListFragment) this.target;
                countryListFragment1.getClass();
                Intent detailsIntent = new Intent();
                detailsIntent.putExtra("fromLayout", "buy");
                detailsIntent.putExtra("fromTo", "Numbers");
                detailsIntent.putExtra("category", (PhoneNumbersCategory) this.payload);

                Bundle bundle = ActivityOptions.makeCustomAnimation(countryListFragment1.getActivity(), R.anim.fadein, R.anim.fadeout).toBundle();
                detailsIntent.setClass(countryListFragment1.getActivity(), GalteNiaForSocialMediaActivity.class);
                countryListFragment1.startActivity(detailsIntent, bundle);
                // The bottom sheet is dismissed after the start request, and bottomSheetDialog
                // must be non-null here.
                countryListFragment1.bottomSheetDialog.dismiss();
                break;
            case 17:

                // Kind 17 shows the top-up screen for the clicked package through the adapter's
                // callback fragment and records a clickTopupExpiredData event; the Log.d lines
                // only trace progress.
                PackageViewHolder packageViewHolder = (PackageViewHolder) this.target;
                TaldaVexData taldaVexData = (TaldaVexData) this.payload;
                packageViewHolder.getClass();
                Log.d("isTopUpEnabled ", "initTerminated: ===> 2");

                PackageAdapter packageAdapter = packageViewHolder.owner;
                if (packageAdapter.callback != null) {
                    Log.d("isTopUpEnabled ", "initTerminated: ===> 3");

                    packageAdapter.callback.fragment.showTopUp(taldaVexData);
                    EventLogHelper.getInstance().clickTopupExpiredData();
                }
                break;
            case 18:

                // Kind 18 applies an area chosen in the searchable list. When the sheet has a
                // dismiss listener, the details screen hides its main and no-data views and takes
                // the area. The sheet is dismissed whenever it exists, even without that listener.
                SearchableFilterHolder searchableFilterHolder = (SearchableFilterHolder) this.target;
                UsaAreasBottomSheet filterListener = searchableFilterHolder.listener;
                if (filterListener != null) {
                    UsaAreasBottomSheet bottomSheetContent = filterListener;
                    GalteNiaCallbacks usaBottomSheetDialogCallback = bottomSheetContent.dismissListener;
                    if (usaBottomSheetDialogCallback != null) {
                        Area area = (Area) this.payload;
                        GalteNia galteNia = usaBottomSheetDialogCallback.details;
                        galteNia.mainView.setVisibility(View.GONE);
                        galteNia.noDataFragment.hideViews();
                        galteNia.setSelectedArea(area);
                    }
                    bottomSheetContent.dismiss();
                    break;
                }
                break;
            case 19:
                // Kind 19 lists the clicked package's supported countries in a
                // SupportedCountriesDialog shown in the adapter's fragment manager.
                app.mydata.PackagesAdapter simPackagesAdapter = (app.mydata.PackagesAdapter) this.target;

                SupportedCountriesDialog.newInstanceForPackage(((numero.bean.SIMPackage) this.payload).supportedCountries)
                        .show(simPackagesAdapter.fragmentManager);
                break;
            case 22:
                // Kind 22 selects a subscription price only when it is enabled; clicks on disabled
                // prices are ignored.
                SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) this.target;

                NumberSubscriptionPrice simSubsPrices = (NumberSubscriptionPrice) this.payload;
                if (simSubsPrices.enabled) {
                    PriceListAdapter priceListAdapter = subscriptionViewHolder.host;
                    // clearSelection runs before this price is flagged, so it cannot undo the new
                    // flag. The listener is told next, and the list refreshes last whether or not
                    // a listener is set.
                    priceListAdapter.clearSelection();
                    simSubsPrices.isSelected = true;
                    OnSubscriptionPriceListener onSubscriptionPriceListener = priceListAdapter.selectionListener;
                    if (onSubscriptionPriceListener != null) {
                        onSubscriptionPriceListener.onSubscriptionPriceClick(simSubsPrices);
                    }
                    priceListAdapter.notifyDataSetChanged();
                }
                break;
            case 23:
                // Kind 23 copies each SupportedCountryItem of the region, in order, into a new
                // SupportedCountry with code, name and flag. A region with no countries yields an
                // empty list, and the dialog is still shown.
                RegionsAdapter regionsAdapter = (RegionsAdapter) this.target;
                ArrayList countries = new ArrayList();
                int countryIndex = 0;
                while (true) {
                    Region region = (Region) this.payload;
                    if (countryIndex >= region.supportedCountries.size()) {
                        break;
                    }
                    SupportedCountry supportedCountry = new SupportedCountry();
                    SupportedCountryItem supportedCountryItem = region.supportedCountries.get(countryIndex);
                    supportedCountry.code = supportedCountryItem.countryCode;
                    supportedCountry.name = supportedCountryItem.countryName;
                    supportedCountry.flag = supportedCountryItem.flag;
                    countries.add(supportedCountry);
                    countryIndex++;
                }
                // Without a fragment manager the list is built but no dialog appears.
                FragmentManager fragmentManager = regionsAdapter.fragmentManager;
                if (fragmentManager != null) {
                    SupportedCountriesDialog.newInstanceWithCount(0, countries).show(fragmentManager);
                    break;
                }
                break;
            case 26:
                // Kind 26 passes the chosen local plan country to the adapter's recharge callback,
                // or ignores the click when none is set.
                CountryAdapter countryAdapter = (CountryAdapter) this.target;
                RechargeCallback rechargeCallback = countryAdapter.callback;
                if (rechargeCallback != null) {
                    rechargeCallback.selectCountry((LocalPlanCountry) this.payload);
                    break;
                }
                break;
        }

    }
}
