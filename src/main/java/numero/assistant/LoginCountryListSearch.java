/*
 * Loads the country list once in onCreate into a filterable adapter. Each keystroke filters it
 * asynchronously, and the filter's completion shows or hides the empty-state view. A tap builds
 * the result Intent from the tapped row and closes the screen. isoForCode is a separate static
 * lookup over the same list, for calling codes typed by hand.
 */
package numero.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;

import com.zensavan.common.utils.Constants;

import java.util.ArrayList;
import java.util.Locale;

import numero.base.BaseActivity;
import numero.bean.SearchCountry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.R;

/**
 * The country picker: the countries of {@link Constants#country_list}, searched by name or calling
 * code. The one the user taps goes back to the screen that opened the picker as "countryName",
 * "countryIso", "countryCode" and its flag "country_omg".
 */
public class LoginCountryListSearch extends BaseActivity implements TextWatcher, Filter.FilterListener,
        AdapterView.OnItemClickListener, View.OnClickListener {
    public EditText searchField;
    public View clearButton;
    public View noDataLayout;
    public ListView countryList;
    public SearchCountryListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_country_list_search);
        searchField = findViewById(R.id.search_field);
        clearButton = findViewById(R.id.clear_btn);
        noDataLayout = findViewById(R.id.no_data_layout);
        countryList = findViewById(R.id.country_list);
        ArrayList<SearchCountry> countries = new ArrayList<>();
        // A malformed entry ends the loop. The countries parsed before it stay in the list, the
        // rest are left out, and the screen still opens.
        try {
            JSONArray array = new JSONArray(Constants.country_list);
            for (int i = 0; i < array.length(); i++) {
                JSONObject country = array.getJSONObject(i);
                countries.add(new SearchCountry(country.getString("country"), country.getString("code"), country.getString("short_code")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new SearchCountryListAdapter(this, countries);
        countryList.setAdapter(adapter);
        countryList.setOnItemClickListener(this);
        searchField.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
    }

    /**
     * The ISO code that goes with a calling code typed rather than picked: iso itself when its
     * country has that code (some codes are shared), else the first country with the code; iso
     * when no country has it.
     */
    public static String isoForCode(String code, String iso) {
        // Dropping "+" lets "+44" match a list entry whose code is "44"; the codes are compared as
        // plain strings.
        String digits = code.replace("+", "").trim();
        String first = null;
        try {
            JSONArray array = new JSONArray(Constants.country_list);
            for (int i = 0; i < array.length(); i++) {
                JSONObject country = array.getJSONObject(i);
                // For code "+1" and iso "CA", an entry with code "1" and short_code "CA" returns
                // "CA" at once. If iso were "GB", the scan goes through the whole list and returns
                // the short_code of the first entry with code "1".
                if (country.getString("code").equals(digits)) {
                    if (country.getString("short_code").equals(iso)) {
                        return iso;
                    }
                    if (first == null) {
                        first = country.getString("short_code");
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse failure, a match found before it is still used; otherwise iso comes back
            // unchanged.
            e.printStackTrace();
        }
        return first != null ? first : iso;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchCountry country = (SearchCountry) adapter.getItem(position);
        // The flag resource name is the part of the country name before any "-", lower-cased, with
        // spaces turned into underscores: "United Kingdom" looks up the mipmap "united_kingdom".
        String flagName = country.getName().split("-")[0].toLowerCase(Locale.ENGLISH).replace(" ", "_");
        Intent result = new Intent();
        result.putExtra("countryName", country.getName());
        result.putExtra("countryIso", country.getIsoCode());
        result.putExtra("countryCode", country.getCode());
        // getIdentifier gives 0 when no mipmap has that name, so the caller can receive 0 as
        // country_omg.
        result.putExtra("country_omg", getResources().getIdentifier(flagName, "mipmap", getPackageName()));
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Emptying the field fires onTextChanged, which refilters to the full list and hides this
        // button.
        searchField.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The filter works asynchronously and reports its count through onFilterComplete, so the
        // empty-state view is updated there, not here.
        adapter.getFilter().filter(s.toString(), this);
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onFilterComplete(int count) {
        noDataLayout.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }
}
