/*
 * Binds a native ad to a list row or a dialog view by storing the ad as the tag of the view's ad
 * container.
 */
package numero.coins.notification;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import org.linphone.R;

/**
 * Shows a loaded native ad in the "native_add" container of its view (a dialog's or a list row's),
 * handing the ad to the container the way the coins centre's ad view does.
 */
public class NotificationNativeAdViewHolder extends RecyclerView.ViewHolder {
    public final LayoutInflater inflater;

    public NotificationNativeAdViewHolder(View view, LayoutInflater inflater) {
        super(view);
        this.inflater = inflater;
    }

    public void initUnifiedNativeAdWithView(NativeAd nativeAd) {
        View container = itemView.findViewById(R.id.native_add);
        // Views without a "native_add" child use the whole item view as the container.
        if (container == null) {
            container = itemView;
        }
        container.setTag(nativeAd);
        // A null ad hides the container with GONE, so it takes up no space.
        container.setVisibility(nativeAd != null ? View.VISIBLE : View.GONE);
    }
}
