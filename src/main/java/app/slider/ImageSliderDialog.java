/*
 * Shows a full-window, title-less dialog of swipeable images with a dot indicator, starting at a
 * chosen image. onCreate reads the image strings and the starting index from the fragment
 * arguments. onCreateView hands that same list to an ImageSliderAdapter on a right-to-left-aware
 * pager, and onStart stretches the window.
 */
package app.slider;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.duolingo.open.rtlviewpager.RtlViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.linphone.R;

public class ImageSliderDialog extends DialogFragment implements View.OnClickListener {
    public static final int DEFAULT_SELECTED = 0;

    public ImageView closeButton;
    /**
     * Defaults to an empty list, which remains when the fragment has no arguments. With arguments,
     * it becomes the list stored under ARG_image.
     */
    public ArrayList images = new ArrayList<>();
    public int currentIndex;
    public RtlViewPager viewPager;
    public CircleIndicator indicator;

    public final void onClick(View view) {
        // Only the close button is registered with this listener, and the check keeps any other
        // view from dismissing the dialog.
        if (view == this.closeButton) {
            dismiss();
        }
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.images = getArguments().getStringArrayList("ARG_image");
            this.currentIndex = getArguments().getInt("ARG_currentSelected");
        }
    }

    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // The feature has to be requested before the dialog's content is set.
        onCreateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return onCreateDialog;
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_slider_dialog, viewGroup, false);
        this.viewPager = inflate.findViewById(R.id.slider_view_pager);
        this.closeButton = inflate.findViewById(R.id.slider_close_btn);
        this.indicator = inflate.findViewById(R.id.indicator);
        this.closeButton.setOnClickListener(this);
        Activity activity = getActivity();
        ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter();
        // The adapter gets this list itself, so the bracket stripping in loadImage also changes
        // the dialog's list.
        imageSliderAdapter.images = this.images;
        imageSliderAdapter.inflater = LayoutInflater.from(activity);
        this.viewPager.setAdapter(imageSliderAdapter);
        // Set after the adapter because the pager clamps the index to its page count, so index 5
        // with three images opens the third.
        this.viewPager.setCurrentItem(this.currentIndex);
        this.indicator.setViewPager(this.viewPager);
        return inflate;
    }

    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog fills the window, and colour 0 is fully transparent, so no default
            // background shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
