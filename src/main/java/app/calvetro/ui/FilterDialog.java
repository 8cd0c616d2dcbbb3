/*
 * Small dialog offering the three FilterType choices, where the selected one gets a visible check
 * icon and primary-colored text and the others are gray. The starting choice is the ordinal in the
 * "currentSelectedFilterType" argument. Each row gets a FilterOptionClickListener with index 0, 1
 * or 2, which stores the choice, redraws, calls callback.applyFilter and dismisses. onViewCreated
 * fixes the window at 250 dp wide and, given an "anchorLocation" pair, places the dialog just
 * below that screen point.
 */
package app.calvetro.ui;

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

public class FilterDialog extends DialogFragment {
    public LinearLayout allOption, dataOnlyOption, dataAndCallsOption;
    public ImageView allCheck, dataOnlyCheck, dataAndCallsCheck;
    public TextView allText, dataOnlyText, dataAndCallsText;
    /**
     * Must be assigned by whoever shows the dialog, since every option click calls applyFilter on
     * it.
     */
    public IamOffersCallback callback;
    /**
     * Stays All when no arguments are given.
     */
    public FilterType selectedFilter = FilterType.All;


    /**
     * Resets all three rows to the unselected look first, then highlights the row matching
     * selectedFilter; the switch covers every FilterType, so exactly one check ends up visible.
     */
    public void updateSelection() {
        allCheck.setVisibility(View.GONE);
        dataAndCallsCheck.setVisibility(View.GONE);
        dataOnlyCheck.setVisibility(View.GONE);
        allText.setTextColor(ContextColors.getColor(requireContext(), R.color.gray));
        dataOnlyText.setTextColor(ContextColors.getColor(requireContext(), R.color.gray));
        dataAndCallsText.setTextColor(ContextColors.getColor(requireContext(), R.color.gray));
        switch (selectedFilter) {
            case All -> {
                allCheck.setVisibility(View.VISIBLE);
                allText.setTextColor(ContextColors.getColor(requireContext(), R.color.colorPrimary));
            }
            case Data_only -> {
                dataOnlyCheck.setVisibility(View.VISIBLE);
                dataOnlyText.setTextColor(ContextColors.getColor(requireContext(), R.color.colorPrimary));
            }
            case Data_number_calls -> {
                dataAndCallsCheck.setVisibility(View.VISIBLE);
                dataAndCallsText.setTextColor(ContextColors.getColor(requireContext(), R.color.colorPrimary));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, and a device-default light dialog theme with a minimum width.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.filter_popup_2, container, false);
        // Initialize views
        allOption = rootView.findViewById(R.id.filter_all);
        allCheck = rootView.findViewById(R.id.filter_all_check);

        dataOnlyOption = rootView.findViewById(R.id.mobile_data_only_id);
        dataOnlyCheck = rootView.findViewById(R.id.mobile_data_only_check);

        dataAndCallsOption = rootView.findViewById(R.id.data_number_calls_id);
        dataAndCallsCheck = rootView.findViewById(R.id.data_number_calls_id_check);

        allText = rootView.findViewById(R.id.all_countries_txt);
        dataOnlyText = rootView.findViewById(R.id.mobile_data_only);
        dataAndCallsText = rootView.findViewById(R.id.data_number_calls);
        Bundle args = getArguments();
        if (args != null) {
            // The stored ordinal must be 0 to 2, otherwise values() indexing throws; for example,
            // 1 selects Data_only.
            int filterTypeOrdinal = args.getInt("currentSelectedFilterType", FilterType.All.ordinal());
            selectedFilter = FilterType.values()[filterTypeOrdinal];
        }

        // Must run after the lookups above, since it touches all six check and text views.
        updateSelection();
        // Set click listeners
        allOption.setOnClickListener(new FilterOptionClickListener(this, 0));

        dataOnlyOption.setOnClickListener(new FilterOptionClickListener(this, 1));

        dataAndCallsOption.setOnClickListener(new FilterOptionClickListener(this, 2));

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Transparent window background so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        float density = getResources().getDisplayMetrics().density;

        // Width in dp
        int desiredWidthInDp = 250;
        // For example, at density 2.0, 250 dp becomes 500 px.
        int desiredWidthInPx = Math.round(desiredWidthInDp * density);

        getDialog().getWindow().setLayout(
                desiredWidthInPx,  // Dynamic width based on density
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Get arguments and set positioning if provided
        Bundle args = getArguments();
        if (args != null) {
            int[] anchorLocation = args.getIntArray("anchorLocation");
            if (anchorLocation != null && anchorLocation.length == 2) {
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

                // Set positioning
                params.gravity = Gravity.TOP | Gravity.START;
                // For Arabic, x is left unchanged, so only the vertical offset is applied.
                if (!LanguageUtils.getInstance().isArabic()) {
                    // Shifts the dialog 15 dp past the anchor's x, e.g. anchor x 100 at density
                    // 2.0 gives 130.
                    params.x = anchorLocation[0] + Math.round(15 * getResources().getDisplayMetrics().density);
                }
                // Places the dialog below the anchor by this view's height plus 1 dp; e.g. anchor
                // y 300, height 400 px, density 2.0 gives 702.
                params.y = anchorLocation[1] + view.getHeight() + 1 * Math.round(getResources().getDisplayMetrics().density);

                getDialog().getWindow().setAttributes(params);
            }
        }
    }
}
