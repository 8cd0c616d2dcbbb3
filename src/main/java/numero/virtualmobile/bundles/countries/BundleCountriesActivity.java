/*
 * Shows the landing screen for one bundle category, passed in the intent as a parcel under
 * "cat_id". The activity closes at once when no category arrives. The category type decides the
 * subtitle, the picker label and whether the buy-data button shows. If the connection check
 * passes, a BundleLandingTask is started for the category id while a progress bar covers the
 * content. Taps open either the buy-data screen or a country picker dialog built from the
 * countries field. BundleLandingCallback instances tied to this activity serve as the back
 * handler, the task callback and the dialog's listeners.
 */
package numero.virtualmobile.bundles.countries;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bundle.ui.BundleLandingCallback;
import bundle.ui.PagerAutoScroller;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.wang.avi.AVLoadingIndicatorView;

import tasks.BundleLandingTask;
import app.task2.TaskRunner;

import java.util.ArrayList;

import app.model.BaseResponse2;
import numero.api.bundle.BundleCategory;
import numero.api.bundle.BundleType;
import numero.base.BaseActivity;
import numero.velnovan.mobile_data.BuyDataActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.country2.CountryListDialog;

public class BundleCountriesActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Cancelled and cleared in onDestroy, so the pager's auto-scrolling stops with the activity.
     */
    public PagerAutoScroller countDownTimer;

    public TopActionBarFragment topActionBar;

    public BundleCategory bundleCategory;
    public LinearLayout container;
    public RtlViewPager viewPager;

    public RecyclerView instructionsList;
    public Button buyDataButton;
    public AppCompatTextView flyingToText;
    public TextView subTitle;
    public FrameLayout goMosaferContainer;
    public AVLoadingIndicatorView progressBar;
    public ArrayList countries;
    public CountryListDialog countriesDialog;

    public CardView flyingToButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bundle_countries);
        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Back presses go to a BundleLandingCallback bound to this activity rather than straight
        // to the default back handling.
        topActionBar.setOnBackClickListener(new BundleLandingCallback(BundleCountriesActivity.this));
        topActionBar.transparentBg();
        goMosaferContainer = findViewById(R.id.go_mosafer_contaner);
        subTitle = findViewById(R.id.sub_title);
        flyingToText = findViewById(R.id.contries_btn);
        findViewById(R.id.top_bar);


        flyingToButton = findViewById(R.id.flying_to_btn);
        container = findViewById(R.id.contaner);
        flyingToButton.setOnClickListener(this);
        viewPager = (RtlViewPager) findViewById(R.id.RtlViewPager);

        instructionsList = findViewById(R.id.instructions_list);
        progressBar = findViewById(R.id.progressBar3);

        buyDataButton = findViewById(R.id.go_to_buy);
        buyDataButton.setOnClickListener(this);

        EventLogHelper.getInstance().travelBundles();

        // bundleCategory is only set here, so a missing "cat_id" extra leaves it null and the
        // check below closes the screen.
        if (getIntent().hasExtra("cat_id")) {
            bundleCategory = getIntent().getParcelableExtra("cat_id");

            goMosaferContainer.setVisibility(View.GONE);
            topActionBar.setTitle(R.string.travel_title);
            // Replaces the title set just above. It joins the category name, a space and the
            // bundles title text, so a category named "Europe" gets "Europe " followed by that
            // text.
            topActionBar.setTitle(bundleCategory.name + " " + getString(R.string.bundles_title));
            // Travel shows the buy-data button, while Local and both passport types hide it. Types
            // with no case keep the layout's own texts and visibility.
            switch (bundleCategory.type) {
                case Travel:
                    flyingToText.setText(R.string.flying_to);
                    subTitle.setText(R.string.esim_technology_no_physical_esim);
                    buyDataButton.setVisibility(View.VISIBLE);
                    break;
                case Local:
                    subTitle.setText(R.string.support_data_esim_devices_only);
                    flyingToText.setText(R.string.select_your_country);
                    buyDataButton.setVisibility(View.GONE);
                    break;
                case Passport_Lite:
                case Passport_Pro:
                    subTitle.setText(R.string.book_your_apporinter);
                    flyingToText.setText(R.string.select_your_country);
                    buyDataButton.setVisibility(View.GONE);
                    break;
            }

        }
        // Also covers an extra that is present but holds null. The return keeps the code below
        // from dereferencing the category.
        if (bundleCategory == null) {
            this.finish();
            return;
        }
        // When the connection check fails, nothing is loaded and the progress bar and container
        // keep their layout state.
        if (checkConnectionWithShowMessage()) {
            progressBar.setVisibility(View.VISIBLE);
            // INVISIBLE hides the content but keeps its space, so the screen does not shift once
            // it is shown again.
            container.setVisibility(View.INVISIBLE);

            // Load the landing data for this category in the background
            String categoryId = "" + bundleCategory.id;
            // The task gets a fresh response object and the category id before it is handed to its
            // own executor.
            BundleLandingTask tiTask = new BundleLandingTask(this);
            tiTask.response = new BaseResponse2();
            tiTask.categoryId = categoryId;
            tiTask.executor.execute(new TaskRunner(tiTask, 2));
            tiTask.callback = new BundleLandingCallback(this);
        }

    }

    @Override
    public void onClick(View view) {

        if (buyDataButton == view) {
            Intent i = new Intent(BundleCountriesActivity.this, BuyDataActivity.class);
            i.putExtra("screen", "BuyData");
            startActivity(i);
        } else if (flyingToButton == view) {
            if (countriesDialog == null) {
                BundleType bundleType = bundleCategory.type;
                // Both passport types set the dialog's passport flag; Travel and Local do not.
                boolean isPassport = bundleType == BundleType.Passport_Lite || bundleType == BundleType.Passport_Pro;
                countriesDialog = CountryListDialog.newInstance(countries, isPassport);
                // The selection listener and the dismiss listener are two separate
                // BundleLandingCallback instances bound to this activity.
                countriesDialog.listener = new BundleLandingCallback(this);
                countriesDialog.dismissListener = new BundleLandingCallback(this);
                if (!countriesDialog.isVisible())
                    countriesDialog.show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
