/*
 * Supplies pages to a ViewPager, one per image string. Each page is inflated from a layout and
 * filled by Picasso from either a web address or a local file path. instantiateItem stores the
 * page's ImageView in currentImage before loadImage runs, because loadImage draws into whatever
 * view that field holds.
 */
package app.slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.linphone.R;

public final class ImageSliderAdapter extends PagerAdapter {
    public ImageView currentImage;
    public ArrayList<String> images;
    public LayoutInflater inflater;

    public final boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    /**
     * Strips square brackets from the stored string in place, so "[photo.jpg]" becomes "photo.jpg"
     * in the shared list, and an empty string loads nothing. A string starting with http is loaded
     * as a URL. Any other string is loaded as a file, and only when that path is an existing
     * regular file.
     */
    public final void loadImage(int position) throws MalformedURLException {
        if (!this.images.get(position).isEmpty()) {
            try {
                this.images.set(position, this.images.get(position).replace("[", ""));
                this.images.set(position, this.images.get(position).replace("]", ""));
            } catch (Exception unused) {
            }
            if (this.images.get(position).startsWith("http")) {
                Picasso.get().load(this.images.get(position)).fit().into(this.currentImage);
                return;
            }
            File file = new File(this.images.get(position));
            if (file.isFile()) {
                file.toURI().toURL().toString();
                Picasso.get().load(file).fit().into(this.currentImage, new PicassoErrorCallback(0));
            }
        }
    }

public final void destroyItem(ViewGroup container, int position, Object object){
    container.removeView((View)object);
}
    public final int getCount(){
        return images.size();
    }

    public final Object instantiateItem(ViewGroup container, int i) {
        ViewGroup viewGroup = (ViewGroup) this.inflater.inflate(R.layout.item_image_slider, container, false);
        this.currentImage = viewGroup.findViewById(R.id.slider_image);
        try {
            loadImage(i);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        container.addView(viewGroup);
        return viewGroup;
    }
}
