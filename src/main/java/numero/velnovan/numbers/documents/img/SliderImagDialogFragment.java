/*
 * Shows a list of images full screen in a dialog, as a swipeable pager with a dot indicator and a
 * close button. The factory methods store the image list and the starting index in the fragment
 * arguments, and onCreate reads them back. onCreateView then builds the pager from them through
 * ImageSliderAdapter. onStart stretches the dialog window to the whole screen over a transparent
 * background.
 */
package numero.velnovan.numbers.documents.img;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duolingo.open.rtlviewpager.RtlViewPager;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.linphone.R;

public class SliderImagDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String ARG_currentSelected = "ARG_currentSelected";
    private static final String ARG_image = "ARG_image";

    private List<String> imageOffers = new ArrayList<>();
    private RtlViewPager homeSliderViewPager;
    private CircleIndicator indicator;
    private ImageView close;

    private int currentSelected;

    /**
     * Wraps one image address in a single-entry list that opens at index 0.
     */
    public static SliderImagDialogFragment newInstance(String url) {
        ArrayList<String> imageList = new ArrayList();
        imageList.add(url);

        Log.d("image url", "SliderImagDialogFragment image url " + imageList);

        return newInstance(imageList, 0);
    }

    public static SliderImagDialogFragment newInstance(ArrayList<String> imageList, int currentSelected) {

        SliderImagDialogFragment fragment = new SliderImagDialogFragment();
        Bundle args = new Bundle();
        Log.d("image url", "SliderImagDialogFragment222 image url " + imageList.toString());
        // The list and index are kept in the arguments bundle so they are restored when the system
        // re-creates the fragment.
        args.putStringArrayList(ARG_image, imageList);
        args.putInt(ARG_currentSelected, currentSelected);
        fragment.setArguments(args);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the list stays empty and the pager opens at index 0.
        if (getArguments() != null) {
            imageOffers = getArguments().getStringArrayList(ARG_image);
            currentSelected = getArguments().getInt(ARG_currentSelected);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slider_dialog,
                container, false);
        findViews(view);
        initSlider();
        return view;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested on the dialog before any content is set, which
        // requestFeature requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void findViews(View view) {
        homeSliderViewPager = view.findViewById(R.id.slider_view_pager);
        close = view.findViewById(R.id.slider_close_btn);
        indicator = view.findViewById(R.id.indicator);
        close.setOnClickListener(this);
    }

    private void initSlider() {
        ImageSliderAdapter adapter = new ImageSliderAdapter(getActivity(), imageOffers);
        homeSliderViewPager.setAdapter(adapter);
        // The start page is chosen after the adapter is set, because the pager has no pages to
        // select before then; the indicator is attached last so it counts those pages.
        homeSliderViewPager.setCurrentItem(currentSelected);
        indicator.setViewPager(homeSliderViewPager);
    }

    @Override
    public void onClick(View view) {
        // The fragment is the click listener only for the close button, so any other view passed
        // here is ignored.
        if (view == close)
            dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog d = getDialog();
        if (d != null) {
            // Sizing happens in onStart, once the dialog window exists; getDialog returns null
            // when the fragment is not shown as a dialog, and the check skips the window in that
            // case.
            d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
