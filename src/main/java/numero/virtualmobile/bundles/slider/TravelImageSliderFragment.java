/*
 * Shows one slider image inside a card. newInstance puts the image URL into the fragment
 * arguments, and onCreate reads it back into url. onCreateView then inflates the item layout and
 * has Picasso load that URL into a square ImageView sized from the screen width.
 */
package numero.virtualmobile.bundles.slider;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import org.linphone.R;

public class TravelImageSliderFragment extends Fragment {
    /**
     * Argument key that carries the image URL from newInstance to onCreate.
     */
    public static final String IMAGE = "EXTRA_IMAGE";
    private ImageView img;
    private CardView btn;
    private String url = "";

    /**
     * The argument bundle is the only route by which the URL reaches onCreate; the URL is also
     * written to the debug log.
     */
    public static final TravelImageSliderFragment newInstance(String imageUrl) {
        TravelImageSliderFragment fragment = new TravelImageSliderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE, imageUrl);
        Log.d("url", "url ==> " + imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void findViews(View view) {
        btn = view.findViewById(R.id.btn);
        img = view.findViewById(R.id.img);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key, which would replace the empty
            // default.
            url = getArguments().getString(IMAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vh_travel_img_slider_item, container,
                false);
        findViews(view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The image side is the screen width minus 140 pixels; e.g. a 1080-pixel-wide display
        // requests a 940 × 940 image.
        int imgWidth = width - 140;
        // resize requests a square image, and the placeholder drawable shows until the download
        // completes.
        Picasso.get().load(url).resize(imgWidth, imgWidth).placeholder(R.drawable.travel_slide_04).into(img);
        return view;
    }
}
