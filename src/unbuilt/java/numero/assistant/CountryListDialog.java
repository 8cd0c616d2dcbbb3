/*
 * Hosts CountryListAdapter in a dialog with a search box, a close button and a not-found label,
 * and hands the chosen country to its own OnSelectCountryListener. The country list and the
 * document-icon flag travel through the fragment arguments set by newInstance and are read back in
 * onCreate, falling back to a list parsed from a JSON string constant when none was given.
 * onCreateView then finds the views, builds the adapter and wires search, since the later steps
 * use the views found first. Picking a country forwards it, dismisses the dialog and hides the
 * keyboard; dismissal also notifies OnDialogDismissed.
 */
package numero.assistant;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.base.BaseDialogFragment;
import numero.bean.travel.BundleCountry;
import com.zensavan.common.utils.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.R;

public class CountryListDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Bundle keys under which newInstance stores the list and flag for onCreate.
     */
    public static String ARG_Countries_list = "Countries_List";
    private static String ARG_ShowDocIcon = "showDocIcon";
    private ArrayList<BundleCountry> countriesList;
    private CountryListAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView closeBtn;
    private TextView notFound;
    /**
     * Last country picked from the adapter.
     */
    private BundleCountry currentSeleced;
    EditText inputSearch;
    private OnSelectCountryListener onSelectCountryListener;
    private OnDialogDismissed onDialogDismissed;

    private boolean showDocIcon = false;

    /**
     * Arguments rather than constructor parameters carry the data, so it is restored when the
     * framework recreates the fragment.
     */
    public static CountryListDialog newInstance(ArrayList<BundleCountry> arrayList, boolean showDocIcon) {
        CountryListDialog aCountryListDialog = new CountryListDialog();
        Bundle b = new Bundle();
        b.putParcelableArrayList(ARG_Countries_list, arrayList);
        b.putBoolean(ARG_ShowDocIcon, showDocIcon);
        aCountryListDialog.setArguments(b);
        return aCountryListDialog;
    }

    public static CountryListDialog newInstance() {
        CountryListDialog aCountryListDialog = new CountryListDialog();
        Bundle b = new Bundle();
        // A null list here makes onCreate load the local country list instead.
        b.putParcelableArrayList(ARG_Countries_list, null);
        b.putBoolean(ARG_ShowDocIcon, false);
        aCountryListDialog.setArguments(b);
        return aCountryListDialog;
    }

    /**
     * Parses Constants.country_list as a JSON array of objects with country, code and short_code
     * strings. A missing key or bad JSON stops the loop, and the entries read up to then are
     * returned.
     */
    private ArrayList<BundleCountry> getLocalListOfCountry() {
        ArrayList<BundleCountry> list = new ArrayList<>();
        try {
            JSONArray country_array = new JSONArray(Constants.country_list);
            for (int i = 0; i < country_array.length(); i++) {
                JSONObject country_object = country_array.getJSONObject(i);

                String t = country_object.getString("country");
                String c = country_object.getString("code");
                String s_code = country_object.getString("short_code");
                list.add(new BundleCountry(t, c, s_code));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A null list, as stored by the no-argument newInstance, falls back to the local list.
            countriesList = getArguments().getParcelableArrayList(ARG_Countries_list);
            if (countriesList == null)
                countriesList = getLocalListOfCountry();
            showDocIcon = getArguments().getBoolean(ARG_ShowDocIcon);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.country_list_dialog, container);
        // Must run first: initAdapter and initSerach use recyclerView, inputSearch and notFound
        // set here.
        initViews(rootView);
        initAdapter();
        initSerach();
        return rootView;
    }

    public void initSerach() {
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                System.out.println("Text [" + cs + "]");
                // Each change filters by the whole current text, not just the typed characters;
                // the adapter filters asynchronously and updates the rows when done.
                CountryListDialog.this.adapter.getFilter().filter(cs.toString());
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    public OnSelectCountryListener getOnSelectCountryListener() {
        return onSelectCountryListener;
    }

    public void setOnSelectCountryListener(OnSelectCountryListener onSelectCountryListener) {
        this.onSelectCountryListener = onSelectCountryListener;
    }

    public OnDialogDismissed getOnDialogDismissed() {
        return onDialogDismissed;
    }

    public void setOnDialogDismissed(OnDialogDismissed onDialogDismissed) {
        this.onDialogDismissed = onDialogDismissed;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Log.d("onDismiss", "onDismiss 11");
        // The callback runs before the superclass handles the dismissal.
        if (getOnDialogDismissed() != null)
            getOnDialogDismissed().onDismiss();
        super.onDismiss(dialog);
    }

    public void initAdapter() {
        adapter = new CountryListAdapter(countriesList, showDocIcon);
        // The host listener is called before dismiss, so it gets the country before the dialog
        // closes.
        adapter.setOnSelectCountryListener(backC -> {
            currentSeleced = backC;
            if (getOnSelectCountryListener() != null)
                getOnSelectCountryListener().onSelectCountry(currentSeleced);
            dismiss();
            hideKeyboard();
        });
        CountryListDialog aCountryListDialog = this;
        // The adapter reports emptiness on every item count, which shows or hides the not-found
        // label.
        adapter.setOnEmptyListListener(new CountryListAdapter.OnEmptyListListener() {
            @Override
            public void onEmptyList(boolean isEmpty) {
                aCountryListDialog.showNotFoundView(isEmpty);
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void showNotFoundView(boolean isEmpty) {
        if (isEmpty)
            notFound.setVisibility(View.VISIBLE);
        else
            notFound.setVisibility(View.GONE);
    }

    public void initViews(View rootView) {
        closeBtn = rootView.findViewById(R.id.close_btn);
        notFound = rootView.findViewById(R.id.not_found);
        // Hidden at start; only the adapter's empty-list report shows it.
        notFound.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.list);
        inputSearch = rootView.findViewById(R.id.editText4);

        // The close button is the only view routed to onClick.
        closeBtn.setOnClickListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The keyboard is hidden whenever the dialog pauses; failures are printed and ignored.
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) inputSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Only asks to hide when the input method manager reports being active.
            if (imm != null && imm.isActive())
                imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnDialogDismissed {
        void onDismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // safety check
        if (dialog == null) {
            // No dialog means no window to size, so nothing is done.
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Full screen width with height fitting the content; the transparent window background
            // leaves only the layout's own background visible.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeBtn)
            dismiss();
    }
}
