/*
 * Handles the bundle landing response for BundleCountriesActivity and the actions that follow it.
 * onResponse reveals the content and hides the progress bar. On success it builds one image slider
 * page per slider URL, installs them in the activity's pager with auto-scrolling, stores the
 * countries and fills the instructions list from the slider texts. Back taps go to the activity,
 * dismissing the countries dialog clears its reference, and selecting a country opens the packages
 * screen. That screen receives the category, the chosen country and the countries stored by the
 * last successful onResponse.
 */
package bundle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.guide.GuidePagerAdapter;
import app.model.BaseResponse2;
import app.country2.CountrySelectListener;
import app.country2.DismissListener;
import app.travel.slider.ImageSliderFragment;

import java.util.ArrayList;
import java.util.List;

import numero.api.ActivityCallback;
import numero.bean.travel.BundleCountry;
import numero.bean.travel.BundleLandingData;
import numero.virtualmobile.bundles.countries.BundleCountriesActivity;
import numero.virtualmobile.bundles.packages.BundleCountryPackagesActivity;
import numero.virtualmobile.bundles.slider.ExpandingViewPagerTransformer2;

import org.linphone.toolbars.TopActionBarFragment;

public final class BundleLandingCallback implements TopActionBarFragment.OnBackClickListener, ActivityCallback, DismissListener, CountrySelectListener {
    /**
     * Shared by all four callbacks; each handler reads or writes this activity's views and fields.
     */
    public final BundleCountriesActivity activity;

    public BundleLandingCallback(BundleCountriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse2 baseResponse) {

        // Loading state is cleared before any checks, so the content becomes visible even for a
        // null or failed response.
        activity.container.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);

        if (baseResponse == null) {
            return;
        }

        // A failed response only shows its message in a dialog and leaves the pager, countries and
        // instructions untouched.
        if (!baseResponse.isSuccess()) {
            activity.alertDialog(baseResponse.getMessage());
            return;
        }
        BundleLandingData data = (BundleLandingData) baseResponse.data;

        List<String> urls = ((BundleLandingData) baseResponse.data).sliderImages;
        BundleCountriesActivity a = activity;
        // Each URL becomes its own ImageSliderFragment, given the URL under EXTRA_IMAGE; an empty
        // list yields an adapter with no pages.
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            Fragment fragment = new ImageSliderFragment();
            Bundle b = new Bundle();
            b.putString("EXTRA_IMAGE", url);
            Log.d("url", "url ==> " + url);
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        a.viewPager.setClipToPadding(false);
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(a.getSupportFragmentManager(), fragments);
        a.viewPager.setPageTransformer(true, new ExpandingViewPagerTransformer2());
        a.viewPager.setAdapter(pagerAdapter);
        // Opens on index 1, the second page, rather than the first.
        a.viewPager.setCurrentItem(1);
        // Auto-scrolling starts only when there is at least one page; the timer is stored on the
        // activity so PagerAutoScroller can restart it after each step.
        if (!urls.isEmpty()) {
            a.countDownTimer = new PagerAutoScroller(a, pagerAdapter);
            a.countDownTimer.start();
        }


        // Kept on the activity for onCountrySelected, which forwards this list to the packages
        // screen.
        activity.countries = data.countries;


        ArrayList<String> l = data.sliderText;

        // The slider texts, not the image URLs, feed the instructions list; a null list gives zero
        // rows because the adapter counts null as empty.
        InstructionsAdapter instructionsAdapter = new InstructionsAdapter(l);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);

        activity.instructionsList.setLayoutManager(layoutManager2);
        activity.instructionsList.setAdapter(instructionsAdapter);
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public void onDismiss() {
        // Dropping the reference after dismissal lets the activity tell whether a countries dialog
        // is still open.
        activity.countriesDialog = null;
    }

    /**
     * A country picked from the countries dialog opens its packages in this category.
     */
    @Override
    public void onCountrySelected(BundleCountry country) {
        Intent intent = new Intent(activity, BundleCountryPackagesActivity.class);
        // Extras go under the keys cat_id, county and countries exactly as spelled; the countries
        // list is whatever the activity holds at selection time.
        intent.putExtra("cat_id", activity.bundleCategory);
        intent.putExtra("county", country);
        intent.putParcelableArrayListExtra("countries", activity.countries);
        activity.startActivity(intent);
    }
}
