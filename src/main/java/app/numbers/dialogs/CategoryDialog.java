/*
 * Shows a bottom sheet listing the phone number categories passed in its arguments, plus an offer
 * banner. onCreate reads the list from the arguments, so it must run before onCreateView builds
 * the RecyclerView adapter from it. A CategoryDialogHolder is attached as the listener of both the
 * adapter and a new StatusPoller, and CategoryDialogHolder.onResponse fills the banner when an
 * offer supports phone numbers. The banner's countdown timer is cancelled when the sheet is
 * dismissed or destroyed.
 */
package app.numbers.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.ArrayList;

import numero.bean.numbers.PhoneNumbersCategory;

import app.offers4.OfferBannerHolder;

import org.linphone.R;

import numero.presenter.CategoriesAdapter;
import polling.StatusPoller;
import app.ui3.BaseBottomSheetDialog;

/**
 * A bottom sheet listing the phone number categories.
 */
public class CategoryDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    /**
     * Raw list of PhoneNumbersCategory items, filled in onCreate from the "phoneNumbersCategories"
     * argument and cast per element where it is read.
     */
    public ArrayList categories;
    public View closeButton;
    public RecyclerView categoriesList;
    public OfferBannerHolder bannerHolder;
    public CategoryDialogListener dismissListener;


    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.phone_numbers_sheet_ayout, container, false);
        closeButton = view.findViewById(R.id.close_sheet);
        closeButton.setOnClickListener(this);
        categoriesList = view.findViewById(R.id.categories_list);
        bannerHolder = new OfferBannerHolder(view);

        // A null list here makes the size() loop below throw, so the dialog needs its arguments
        // set before it is shown.
        ArrayList categories = this.categories;

        final CategoriesAdapter adapter = new CategoriesAdapter();
        adapter.categories = categories;
        adapter.listener = new CategoryDialogHolder(this);

        for (int i = 0; i < categories.size(); i++) {
            if (((PhoneNumbersCategory) categories.get(i)).getId().equals("2500")) {

                PhoneNumbersCategory categoryForGlobal = (PhoneNumbersCategory) categories.get(i);
                break;
            }

        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        categoriesList.setLayoutManager(linearLayoutManager);
        categoriesList.setItemAnimator(new DefaultItemAnimator());
        categoriesList.setAdapter(adapter);


        NumeroPrefsManager prefsManager = NumeroPrefsManager.getInstance();
        boolean isOfferEnabled = prefsManager.isCustomOfferEnable();
        boolean isOfferEnabledForNumbers = prefsManager.isCustomOfferEnableForNumbers();


        // Visible only when both stored flags are true; CategoryDialogListener's mode 1 sets them
        // from the last offer response, and sets both false on a failed response or a missing
        // offer.
        bannerHolder.newYearContainer.setVisibility(isOfferEnabled && isOfferEnabledForNumbers ? View.VISIBLE : View.GONE);
        new StatusPoller(getActivity()).listener = new CategoryDialogHolder(this);

        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the background of the container that hosts this view so only the inflated layout
        // is drawn.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            categories = getArguments().getParcelableArrayList("phoneNumbersCategories");

        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after show, so it overrides the setCancelable(false) that CategoryDialogListener
        // applies before showing; back press and outside taps can still dismiss the sheet.
        setCancelable(true);
    }

    @Override
    public final void onClick(View view) {
        if (view == closeButton) {
            dismiss();
        }
    }

    public final void show(FragmentManager fragmentManager) {


        // Uses the class simple name as the fragment tag.
        super.show(fragmentManager, this.getClass().getSimpleName());
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (bannerHolder != null) {
            // Cancelling and dropping the timer stops the banner countdown from ticking after the
            // sheet closes.
            if (bannerHolder.timer != null) {
                bannerHolder.timer.cancel();
                bannerHolder.timer = null;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bannerHolder != null) {
            if (bannerHolder.timer != null) {
                bannerHolder.timer.cancel();
                bannerHolder = null;
            }
        }
    }
}
