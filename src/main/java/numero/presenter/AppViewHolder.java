/*
 * Holds the views of one app tile; AppsAdapter.onCreateViewHolder fills these fields once, so
 * onBindViewHolder updates them without further lookups.
 */
package numero.presenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout actionLayout;
    public ImageView iconView;
    public ImageView topIconView;
    public ImageView newBadge;
    public TextView titleView;

    public AppViewHolder(View view) {
        super(view);
    }
}
