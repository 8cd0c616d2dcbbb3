/*
 * Bottom sheet that lists the areas passed in the "areas" argument and lets the user filter them
 * by typing. onCreate reads the list. onCreateView builds the views, wraps the list in a
 * SearchableFilterHolder with this sheet as its listener, and links the search field to a
 * MultiTextWatcher in mode 7. The close button dismisses the sheet and the clear button empties
 * the search text.
 */
package app.galtenia.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.paymentoptions.MultiTextWatcher;
import app.ui3.BaseBottomSheetDialog;

import org.linphone.R;

public class UsaAreasBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {
    public View closeButton;

    public EditText searchInput;
    public ImageView clearButton;
    public RecyclerView areasList;
    public LinearLayout noDataLayout;
    public ArrayList areas;
    public GalteNiaCallbacks dismissListener;

    public UsaAreasBottomSheet() {
    }

    public final void show(FragmentManager fm) {
        super.show(fm, "USAAreasBottomSheet");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A DialogShowListener in mode 0 is attached to the dialog so it runs when the dialog is
        // shown.
        dialog.setOnShowListener(new DialogShowListener(this, 0));
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are optional; without them areas stays null until onCreateView puts an
            // empty list in its place.
            areas = getArguments().getParcelableArrayList("areas");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_usa_areas, container, false);
        closeButton = layout.findViewById(R.id.close_btn);
        searchInput = layout.findViewById(R.id.editText4);
        clearButton = layout.findViewById(R.id.iv_clear);
        areasList = layout.findViewById(R.id.areas_list);
        noDataLayout = layout.findViewById(R.id.no_data);
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // The adapter always gets a list, so when no areas were passed the sheet opens with no
        // rows instead of failing.
        if (areas == null) {
            areas = new ArrayList();
        }
        areasAdapter = new SearchableFilterHolder(areas);
        areasAdapter.listener = this;
        areasList.setLayoutManager(new LinearLayoutManager(getContext()));
        areasList.setAdapter(areasAdapter);

        // Each edit of the search text is passed to a MultiTextWatcher in mode 7 that holds this
        // sheet.
        searchInput.addTextChangedListener(new MultiTextWatcher(this, 7));
        return layout;
    }

    public SearchableFilterHolder areasAdapter;

    @Override
    public final void onClick(View view) {
        if (view == closeButton) {
            dismiss();
        } else if (view == clearButton) {
            searchInput.setText("");
        }
    }
}
