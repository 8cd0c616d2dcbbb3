/*
 * Holds references to the views of one bundle category row. BundleCategoryAdapter fills them in
 * onCreateViewHolder, and they stay null until then.
 */
package app.bundles.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public  class BundleCategoryViewHolder extends RecyclerView.ViewHolder {

    public ImageView actionButton;
    public TextView titleText, subtitleText, descriptionText;
    public ImageView newBadge;
    public ImageView categoryImage;

    public BundleCategoryViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
