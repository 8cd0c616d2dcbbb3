/*
 * Shows the countries a full eSIM is sold for. onCreate checks connectivity through the no-data
 * fragment, shows loading and queues a LandingFetchTask of kind 0 on the LandingRequest's
 * executor, with LormeTroCountriesController as listener. showCountries takes the resulting list,
 * stores it and installs a RecyclerView adapter over it. Tapping a row opens
 * LormeTroDetailsActivity with the country's ISO code and name, and onDestroy cancels the request.
 */
package numero.velnovan.lormetro.countries;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import esim.requests.LandingFetchTask;
import esim.requests.LandingRequest;

import java.util.ArrayList;

import numero.api.lormetro.model.LormeTroCountry;
import numero.base.BaseActivity;
import numero.util.NoDataHolderFragment;
import numero.velnovan.lormetro.details.LormeTroDetailsActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import ui.lormetro.list.LormeTroCountriesController;

/**
 * Full eSIM (voice and data): loads the landing on create and lists the countries a full eSIM is
 * sold for; a row opens the country's bundles (LormeTroDetailsActivity).
 */
public class LormeTroCountriesActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public NoDataHolderFragment noDataFragment;
    /**
     * Null when onCreate found no connection, which is why onDestroy checks it before cancelling.
     */
    public LandingRequest landingRequest;
    public ArrayList<LormeTroCountry> countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorme_tro_countries);
        TopActionBarFragment topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(getString(R.string.full_esim_voice_data));
        topActionBar.setOnBackClickListener(this::onBackPressed);
        recyclerView = findViewById(R.id.recyclerView);
        noDataFragment = (NoDataHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        if (noDataFragment.hasInternetConnection()) {
            noDataFragment.showLoading();
            landingRequest = new LandingRequest(this);
            // The listener is set before the task is queued, so it is already in place when the
            // fetch completes.
            landingRequest.listener = new LormeTroCountriesController(this);
            landingRequest.executor.execute(new LandingFetchTask(landingRequest, 0));
        } else {
            noDataFragment.showNoInternet();
        }
    }

    public void showCountries(ArrayList<LormeTroCountry> countries) {
        // The adapter below reads this same list object; it is not copied.
        this.countries = countries;
        // Each call installs a fresh layout manager and adapter, replacing any list shown before.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An empty anonymous ViewHolder is enough because every bind looks its views up by
                // id.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_data_country, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LormeTroCountry country = countries.get(position);
                ((TextView) holder.itemView.findViewById(R.id.country)).setText(country.getCountryName());
                Glide.with(holder.itemView).load(country.getCountryFlag()).into((ImageView) holder.itemView.findViewById(R.id.img));
                // The click lambda captures this row's country, so the details screen receives
                // country_code from getCountryIso and country_name from getCountryName.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(LormeTroCountriesActivity.this, LormeTroDetailsActivity.class)
                        .putExtra("country_code", country.getCountryIso()).putExtra("country_name", country.getCountryName())));
            }

            @Override
            public int getItemCount() {
                return countries.size();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the landing request only when one was started; the null check covers the
        // no-connection path.
        if (landingRequest != null) landingRequest.cancel();
        super.onDestroy();
    }
}
