/*
 * Shows a small popup for choosing the document filter for a country list. An optional ordinal
 * argument sets the initial selection. Each of the three option rows gets a
 * FilterOptionClickListener, which stores the choice, redraws the check marks, notifies the
 * CountryListener and dismisses the dialog. After the view exists, the window is sized to 250dp
 * and, when an anchor location is given, placed just beside that point.
 */
package gf0;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zensavan.common.utils.LanguageUtils;

import org.linphone.R;

import compat.ContextColors;

public class FilterPopupDialog extends DialogFragment {

    /**
     * Defaults to All when no argument is supplied; it drives which row updateSelection
     * highlights.
     */
    public DocumentFilterType selectedFilter = DocumentFilterType.All;

    public LinearLayout allOption;
    public LinearLayout noIdOption;
    public LinearLayout requiredOption;

    public ImageView allCheck, noIdCheck, requiredCheck;
    public TextView allText, requiredText, noIdText;

    /**
     * Set by the caller before any option is tapped; option clicks call applyFilter on it.
     */
    public CountryListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_popup, container, false);

        allOption = view.findViewById(R.id.filter_all);
        allCheck = view.findViewById(R.id.filter_all_check);

        requiredOption = view.findViewById(R.id.filter_need_id);
        requiredCheck = view.findViewById(R.id.filter_need_check);

        noIdOption = view.findViewById(R.id.filter_no_id);
        noIdCheck = view.findViewById(R.id.filter_no_id_check);

        allText=view.findViewById(R.id.all_countries_txt);
        requiredText=view.findViewById(R.id.ids_required_txt);
        noIdText=view.findViewById(R.id.no_id_required_2_txt);

        Bundle args = getArguments();

        if (args != null) {
            int savedFilterOrdinal = args.getInt("currentSelectedFilterType", DocumentFilterType.All.ordinal());
            // The stored ordinal indexes values() directly, so anything outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException. With no such key, All's ordinal, 0, is used.
            selectedFilter = DocumentFilterType.values()[savedFilterOrdinal];
        }

        // Called only after every check and text view has been looked up, because updateSelection
        // dereferences all six.
        updateSelection();
        allOption.setOnClickListener(new FilterOptionClickListener(this, 0));
        requiredOption.setOnClickListener(new FilterOptionClickListener(this, 1));
        noIdOption.setOnClickListener(new FilterOptionClickListener(this, 2));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int popupWidth = 250;
        // Converts dp to pixels, so a density of 2.0 gives a width of 500 px and 3.0 gives 750 px.
        int width = Math.round(popupWidth * getResources().getDisplayMetrics().density);
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        Bundle args = getArguments();
        if (args != null) {
            int[] location = args.getIntArray("anchorLocation");
            if (location != null && location.length == 2) {
                int x = location[0];
                int y = location[1];

                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

                // Start-top gravity makes x and y offsets from the window's top start corner, not
                // from the centre.
                params.gravity = Gravity.START | Gravity.TOP;

                // In Arabic the horizontal offset is not set, and the window keeps its existing x.
                if(!LanguageUtils.getInstance().isArabic()){
                    // Shifts the popup 15dp toward the end from the anchor, which is 45 px at
                    // density 3.0.
                    params.x = x + Math.round(15 * getResources().getDisplayMetrics().density);
                }
                // Places the top one dp below the anchor y plus this view's current height.
                params.y = y + view.getHeight() + Math.round(1 * getResources().getDisplayMetrics().density);

                getDialog().getWindow().setAttributes(params);
            }
        }
    }

    /**
     * Resets all three rows to hidden check and gray text first, then highlights only the selected
     * one, so at most one row appears chosen.
     */
    public final void updateSelection() {
        allCheck.setVisibility(View.GONE);
        noIdCheck.setVisibility(View.GONE);
        requiredCheck.setVisibility(View.GONE);

        allText.setTextColor(ContextColors.getColor(requireContext(),R.color.gray));
        requiredText.setTextColor(ContextColors.getColor(requireContext(),R.color.gray));
        noIdText.setTextColor(ContextColors.getColor(requireContext(),R.color.gray));


        switch (selectedFilter) {
            case All:
                allCheck.setVisibility(View.VISIBLE);
                allText.setTextColor(ContextColors.getColor(requireContext(),R.color.colorPrimary));
                break;
            case NoDoc:
                noIdCheck.setVisibility(View.VISIBLE);
                noIdText.setTextColor(ContextColors.getColor(requireContext(),R.color.colorPrimary));
                break;
            case RequiredDocs:
                requiredCheck.setVisibility(View.VISIBLE);
                requiredText.setTextColor(ContextColors.getColor(requireContext(),R.color.colorPrimary));
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and uses the device-default light dialog theme with minimum width.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }
}
