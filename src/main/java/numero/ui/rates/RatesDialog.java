/*
 * Bottom-sheet dialog that lists call rates. onCreate reads the tariffs from the "tariffArrayList"
 * argument, onCreateView passes them to a RateAdapter in a vertical list, and the close button
 * dismisses the dialog. Without arguments tariffs stays null, and the list shows no rows because
 * RateAdapter counts a null list as empty.
 */
package numero.ui.rates;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.linphone.R;

import app.ui3.BaseBottomSheetDialog;

public class RatesDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public View closeButton;
    /**
     * Filled in onCreate, which runs before onCreateView builds the adapter from it.
     */
    public ArrayList tariffs;
    public RecyclerView countryList;

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener.
        if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tariffs = getArguments().getParcelableArrayList("tariffArrayList");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is set. Doing it while creating the
        // dialog meets that order.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_show_rates, container, false);
        closeButton = view.findViewById(R.id.close_btn);
        countryList = view.findViewById(R.id.recyclerView_countryList);
        closeButton.setOnClickListener(this);
        RateAdapter adapter = new RateAdapter(tariffs);
        // A default LinearLayoutManager lays rows out vertically.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        countryList.setLayoutManager(layoutManager);
        countryList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called from onViewCreated, so getView() is non-null. Clearing the container's background
        // leaves only the layout's own background visible.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The class's simple name is used as the fragment tag.
     */
    public void show(@NonNull FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }
}
