/*
 * Supplies one page per image entry to a ViewPager and loads each image with Picasso, either from
 * a web address or from a local file. instantiateItem inflates the page and points the shared
 * imageView field at that page's image view. It then loads the entry into that view and adds the
 * page to the container, handing the page view back to the pager as its key.
 */
package numero.velnovan.numbers.documents.img;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.MalformedURLException;
import java.util.List;

import org.linphone.R;

public class ImageSliderAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> imageList;

    private LayoutInflater inflater;
    /**
     * Holds only the image view of the page created most recently; initView loads into it, so
     * findViews must run first.
     */
    private ImageView imageView;

    public ImageSliderAdapter(Context mContext, List<String> imageList) {
        this.mContext = mContext;
        this.imageList = imageList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.item_image_slider, container, false);
        findViews(view);
        try {
            // A malformed file URL is only logged; the page is still added, just without an image.
            initView(position);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        container.addView(view);
        return view;
    }

    private void initView(int position) throws MalformedURLException {
        // An empty entry leaves the page blank.
        if (!imageList.get(position).isEmpty()) {
            String entry = imageList.get(position);
            try {
                // Any brackets are stripped from the entry before it is used.
                entry = entry.replace("[", "");
                entry = entry.replace("]", "");
            } catch (Exception e) {
            }
            // An entry starting with "http" is loaded as an address. Anything else is treated as a
            // file path and loaded only when it names an existing regular file, so "[photo.jpg]"
            // becomes the path "photo.jpg".
            if (entry.startsWith("http")) {
                Picasso.get().load(entry).fit().into(imageView);
            } else {
                File file = new File(entry);
                if (file.isFile()) {
                    file.toURI().toURL().toString();

                    Picasso.get().load(file).fit().into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }

        }

    }

    private void findViews(View view) {
        imageView = view.findViewById(R.id.slider_image);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Because instantiateItem returns the page view as its key, a page matches its key only
        // when the two are the same view.
        return view.equals(object);
    }

}
