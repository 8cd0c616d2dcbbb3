/*
 * Fragment for one slider page. It reads an image URL from the EXTRA_IMAGE argument and loads it
 * with Picasso into a card layout, sized from the screen width.
 */
package app.travel.slider;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import org.linphone.R;

    public class ImageSliderFragment extends Fragment {
        public ImageView imageView;
        public String imageUrl = "";

        @Override
		public final void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            if (getArguments() != null) {
                Bundle arguments = getArguments();
                this.imageUrl = arguments.getString("EXTRA_IMAGE");
            }
        }

        @Override
		public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View inflate = layoutInflater.inflate(R.layout.vh_travel_img_slider_item, viewGroup, false);
            CardView cardView = (CardView) inflate.findViewById(R.id.btn);
            this.imageView = (ImageView) inflate.findViewById(R.id.img);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The image is made square at the screen width minus 140 pixels, so a 1080-pixel-wide
            // screen gives Picasso a 940 by 940 resize. getActivity() is used without a check, so
            // the fragment must be attached here.
            int width = displayMetrics.widthPixels - 140;
            Picasso.get().load(this.imageUrl).resize(width, width).into(this.imageView);
            return inflate;
        }
    }
