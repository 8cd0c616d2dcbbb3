/*
 * Shows a bottom sheet that asks whether a phone number is for WhatsApp or for another social app,
 * then routes the choice to the next screen. onCreate reads two categories and the usaOffers flag
 * from the arguments. onClick picks the target activity and its extras from the button pressed and
 * that flag, and dismisses the sheet after starting the activity. The two banner images show the
 * stored offer's icon only while the custom offer is enabled and supports phone numbers.
 */
package app.numbers.dialogs;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;
import com.squareup.picasso.Picasso;

import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

import org.linphone.R;

import app.ui3.BaseBottomSheetDialog;

/**
 * A fragment showing it's onClick behavior to ask the user about use of this number - either for WhatsApp or other social app.
 */
public class SocialNumbersDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public View closeButton;

    /**
     * Filled from the "CategoryId" argument; the WhatsApp choice forwards it to
     * CategoryCountriesWithDocuActivity.
     */
    public PhoneNumbersCategory category;

    /**
     * Filled from the "Category" argument; the other-social choice forwards it, or builds a
     * PhoneNumbersCountry from its id and name.
     */
    public PhoneNumbersCategory selectedCategory;
    public View whatsButton;
    public View socialButton;

    /**
     * Stays null when no arguments are given; onClick unboxes it, so the dialog needs arguments
     * before any button press.
     */
    public Boolean usaOffers;
    public ImageView bannerImageOne, bannerImageTwo;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottomsheetlayout, container, false);
        Log.d("category", "onCreateView: category ==>" + selectedCategory);
        whatsButton = view.findViewById(R.id.bg_whats_alert_whats_btn);
        closeButton = view.findViewById(R.id.close_sheet);
        socialButton = view.findViewById(R.id.bg_whats_alert_social_btn);

        bannerImageOne = view.findViewById(R.id.black_friday_img_1);
        bannerImageTwo = view.findViewById(R.id.black_friday_img_2);

        NumeroPrefsManager prefsManager = NumeroPrefsManager.getInstance();
        // Every banner decision starts from the stored master offer flag; when it is off, both
        // images are hidden and the stored offer is not read.
        if (prefsManager.isCustomOfferEnable()) {
            IamOffer iamOffer = prefsManager.getIamOffers();
            boolean isOfferValidForNumbers = iamOffer != null && iamOffer.getSupportedProducts() != null && iamOffer.getSupportedProducts().isPhoneNumber();

            // The icon loads into both images whenever supported products exist, even if they
            // exclude phone numbers; the visibility check below still hides the images in that
            // case.
            String imageUrl = iamOffer != null && iamOffer.getSupportedProducts() != null ? iamOffer.getIconUrl() : null;
            if (imageUrl != null && !imageUrl.isEmpty()) {
                Picasso.get().load(imageUrl).into(bannerImageOne);
                Picasso.get().load(imageUrl).into(bannerImageTwo);
            }

            if (isOfferValidForNumbers) {
                bannerImageOne.setVisibility(View.VISIBLE);
                bannerImageTwo.setVisibility(View.VISIBLE);
            } else {
                bannerImageOne.setVisibility(View.GONE);
                bannerImageTwo.setVisibility(View.GONE);
            }
        } else {
            bannerImageOne.setVisibility(View.GONE);
            bannerImageTwo.setVisibility(View.GONE);
        }


        closeButton.setOnClickListener(this);
        whatsButton.setOnClickListener(this);
        socialButton.setOnClickListener(this);

        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the hosting container's background so only the inflated layout is drawn.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getParcelable("CategoryId");
            selectedCategory = getArguments().getParcelable("Category");
            // getBoolean returns false when the key is missing, so a bundle without it takes the
            // non-USA paths.
            usaOffers = getArguments().getBoolean("forUsaOffers");
        }
    }

    @Override
    public final void onClick(View view) {
        if (whatsButton == view) {

            // Both buttons log their choice to two trackers before navigating.
            EventLogHelper.getInstance().clickSocialNumbersType("yes");
            CleverTapEventLogHelper.getInstance().selectPhoneNumberUsageType("whatsapp");


            // The USA path opens the countries screen without the "cameFrom" extra or a custom
            // animation; the other path tags the source as "Whats_Numbers" and fades in.
            if (usaOffers) {
                Intent intent = new Intent(requireActivity(), CategoryCountriesWithDocuActivity.class);
                Log.d("mobileccc", category.toString());
                intent.putExtra("category", category);

                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), CategoryCountriesWithDocuActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("cameFrom", "Whats_Numbers");

                Bundle bd = ActivityOptions.makeCustomAnimation(requireActivity(), R.anim.fadein, R.anim.fadeout).toBundle();
                startActivity(intent, bd);
            }
            // Dismissed right after the start call, whichever path was taken.
            dismiss();

        } else if (socialButton == view) {

            EventLogHelper.getInstance().clickSocialNumbersType("no");
            CleverTapEventLogHelper.getInstance().selectPhoneNumberUsageType("other_social_media");

            // The USA path goes to the areas screen with a country made from the selected
            // category's id and name; the other path opens GalteNiaForSocialMediaActivity with
            // "fromLayout" and "fromTo" extras and a fade animation.
            if (usaOffers) {
                PhoneNumbersCountry country = new PhoneNumbersCountry();
                country.setId(selectedCategory.getId());
                country.setName(selectedCategory.getName());

                Intent intent = new Intent(requireActivity(), SimCountryAreasActivity.class);
                intent.putExtra("country", country);
                intent.putExtra("category", selectedCategory);
                intent.putExtra("ComeFrom", Constants.Come_From_Country_list);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("fromLayout", "buy");
                intent.putExtra("fromTo", "Numbers");
                intent.putExtra("category", selectedCategory);
                Bundle bd = ActivityOptions.makeCustomAnimation(requireActivity(), R.anim.fadein, R.anim.fadeout).toBundle();
                intent.setClass(requireActivity(), GalteNiaForSocialMediaActivity.class);
                startActivity(intent, bd);
            }
            dismiss();

        } else if (closeButton == view) {
            dismiss();
        }
    }


    public final void show(FragmentManager fragmentManager) {
        // Tagged with the class simple name, like the other sheets here.
        super.show(fragmentManager, this.getClass().getSimpleName());
    }
}
