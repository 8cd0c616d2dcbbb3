/*
 * Shows the country question. An autocomplete field suggests country names from a string array,
 * and there are previous and continue buttons. The continue button's starting enabled state comes
 * from the profile's saved country index. onCreate must run before onCreateView, because it loads
 * the argument index and the country list that onCreateView reads.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import app.esim.task.UserSession;

import app.numbers.area.ActionClickListener;
import app.paymentoptions.MultiTextWatcher;

import java.util.Arrays;
import java.util.List;

import org.linphone.R;

public class CountryFragment extends BaseQuestionFragment {
    public Button continueButton;
    /**
     * Holds the country names in resource order, and a profile's countryIndex is a position in
     * this list. It stays null when the fragment has no arguments.
     */
    public List countries;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.index = getArguments().getInt("index");
            this.countries = Arrays.asList(getResources().getStringArray(R.array.survey_profile_countries));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_country, container, false);
        ((TextView) view.findViewById(R.id_2.obroro_fragment_country_questionno)).setText(String.format(this.questionFormat, new Object[]{Integer.valueOf(this.index - 1)}));
        ((Button) view.findViewById(R.id_2.obroro_fragment_country_previousbtn)).setOnClickListener(new androidx.appcompat.app.d_2(this, 9));
        // The adapter takes this same list, so suggestion positions and countryIndex follow one
        // order.
        ArrayAdapter adapter = new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_dropdown_item_1line, this.countries);
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id_2.fragment_country_input);
        autoCompleteTextView.setAdapter(adapter);
        autoCompleteTextView.setOnItemClickListener(new androidx.appcompat.widget.e0_2(this, 3));
        this.continueButton = (Button) view.findViewById(R.id_2.obroro_fragment_country_continuebtn);
        // The continue listener gets the field itself, so it can read the typed text when pressed.
        this.continueButton.setOnClickListener(new ActionClickListener(2, this, autoCompleteTextView));
        autoCompleteTextView.addTextChangedListener(new MultiTextWatcher(this, 9));
        // A countryIndex below zero means no country is saved yet. For example, 0 fills in the
        // first name in the list and enables continue, while -1 leaves continue disabled. The text
        // watcher is already attached at this point, so it sees the setText call.
        if (UserSession.getProfile().countryIndex >= 0) {
            autoCompleteTextView.setText((CharSequence) this.countries.get(UserSession.getProfile().countryIndex));
            this.continueButton.setEnabled(true);
        } else {
            this.continueButton.setEnabled(false);
        }
        return view;
    }
}
