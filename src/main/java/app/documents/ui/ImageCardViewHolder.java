/*
 * Holds the views of one image card row: thumbnail, title and subtitle labels, an icon and their
 * LinearLayout container.
 */
package app.documents.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageCardViewHolder extends RuleViewHolder {

    public ImageView thumbnail;
    public TextView titleText;
    public TextView subtitleText;
    public ImageView icon;
    public LinearLayout container;

    public ImageCardViewHolder(View view) {
        super(view);
    }
}
