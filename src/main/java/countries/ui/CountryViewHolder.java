/*
 * Holds the subviews of one country row. CountryAdapter.onCreateViewHolder fills the public fields
 * after construction, so they are null before that.
 */
package countries.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CountryViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout rootLayout;
    public CircleImageView flagImage;
    public TextView countryName, countryCode;
    public ImageView customOfferImage;

    public CountryViewHolder( View v ) {
        super( v );
    }
}
