/*
 * Shows data package offers in a DataOnlyFragment for a region, a country object or a bare country
 * id, chosen by the intent's "type" extra. onCreate sets up a transparent top bar and pushes the
 * top spacer below the status bar. It then creates the OffersPresenter and places the fragment in
 * the container. Activity results are passed on to the fragment while it is visible.
 */
package numero.velnovan.pakcages.details.details2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dataonly.ActivityBackClickListener;
import app.dataonly.AddressSearchType;
import app.dataonly.DataOnlyFragment;

import billing.OffersPresenter;
import billing.PageSource;

import numero.bean.data_packages.v2.Country;
import numero.bean.data_packages.v2.Region;
import numero.velnovan.BaseSIMActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class DataPackageDetailsActivity extends BaseSIMActivity {

    public static final int DEFAULT_VALUE = 0;
    public DataOnlyFragment contentFragment;
    public ConstraintLayout topBackground;
    public OffersPresenter presenter;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no "type" extra no fragment exists and contentFragment stays null; a hidden
        // fragment does not receive results either.
        if (contentFragment != null && contentFragment.isVisible()) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_details);

        TopActionBarFragment titleFragment = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (titleFragment != null) {
            titleFragment.setTitle(R.string.buy_data_esims);
            titleFragment.transparentBg();
            titleFragment.setOnBackClickListener(new ActivityBackClickListener(this));
        }

        // Push the top spacer below the system status bar
        View viewTS = findViewById(R.id.top_s);
        // getIdentifier returns 0 when the resource does not exist, and the spacer then keeps its
        // layout margin.
        int iHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (iHeight > 0) {
            // getDimensionPixelSize converts to pixels; for example, a 24dp dimension at density
            // 3.0 gives 72.
            iHeight = getResources().getDimensionPixelSize(iHeight);
            // The cast requires the spacer's parent to be a ConstraintLayout.
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) viewTS.getLayoutParams();
            params.topMargin = iHeight;
            viewTS.setLayoutParams(params);
        }
        this.topBackground = findViewById(R.id.top_background);
        // The store connection for data package purchases on this screen.
        presenter = new OffersPresenter(this, PageSource.CalveTroDetails);

        if (getIntent().hasExtra("type")) {
            String type = getIntent().getExtras().getString("type");
            // The checks run in order: "Regioal", then "country_ic", then anything else. For
            // example, "country_ic" builds a JustId fragment from the "country_ic" string extra,
            // while an unknown value falls to the Country branch and reads "country_item".
            boolean isCountry = type.equals("country_ic");
            if (type.equals("Regioal")) {
                // The fragment gets this region under "Region", with the type Continent.
                Region region = (Region) getIntent().getParcelableExtra("ContinentItem");
                DataOnlyFragment dataOnlyFragment = new DataOnlyFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DataType", AddressSearchType.Continent);
                bundle.putParcelable("Region", region);
                dataOnlyFragment.setArguments(bundle);
                this.contentFragment = dataOnlyFragment;
            } else if (isCountry) {
                String id = getIntent().getStringExtra("country_ic");
                DataOnlyFragment dataOnlyFragment = new DataOnlyFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DataType", AddressSearchType.JustId);
                bundle.putString("country_id", id);
                dataOnlyFragment.setArguments(bundle);
                this.contentFragment = dataOnlyFragment;
            } else {
                Country country = getIntent().getParcelableExtra("country_item");
                DataOnlyFragment dataOnlyFragment = new DataOnlyFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DataType", AddressSearchType.Country);
                bundle.putParcelable("Country", country);
                dataOnlyFragment.setArguments(bundle);
                this.contentFragment = dataOnlyFragment;
            }
            // Both of the fragment's listeners get the same listener type, bound to this activity.
            this.contentFragment.activityClickListener = new ActivityBackClickListener(this);
            this.contentFragment.backClickListener = new ActivityBackClickListener(this);
            // The chosen fragment goes into R.id.container.
            switchContent(contentFragment, R.id.container, false);
        }
    }

}
