/*
 * Holds the views of one payment-option row, each looked up once by id in the constructor, so the
 * adapter can fill them without repeated lookups.
 */
package app.paymentoptions;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class PayOptionViewHolder extends RecyclerView.ViewHolder {

    public final FrameLayout playContainer;
    public final TextView playButton;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView offerIcon;
    public final ImageView selectIcon;
    public final TextView priceText;
    public final View divider;

    public PayOptionViewHolder(View itemView) {
        super(itemView);

        // Each lookup expects the row layout to have this id; findViewById returns null for a
        // missing id, which leaves that final field null.
        playContainer = itemView.findViewById(R.id.play_container);
        playButton = itemView.findViewById(R.id.play_btn);
        firstImage = itemView.findViewById(R.id.img_1);
        secondImage = itemView.findViewById(R.id.img_2);
        offerIcon = itemView.findViewById(R.id.offer_icoon);
        selectIcon = itemView.findViewById(R.id.select);
        priceText = itemView.findViewById(R.id.price_with_currncy);
        divider = itemView.findViewById(R.id.divider);
    }
}
