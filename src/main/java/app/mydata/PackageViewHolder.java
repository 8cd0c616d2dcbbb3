/*
 * The constructor only hands the row to RecyclerView.ViewHolder, so every field stays null until
 * it is assigned from outside, and reading one earlier fails.
 */
package app.mydata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of one not-installed data eSIM row (vh_my_in_active_esim); PackagesAdapter finds them. */
public final class PackageViewHolder extends RecyclerView.ViewHolder {
    public View root, coverageButton, guideButton, shareButton, container;
    public ImageView image;
    public TextView title, esimIdText, purchaseDateText, shouldActivateDateText;

    public PackageViewHolder(View view) {
        super(view);
    }
}
