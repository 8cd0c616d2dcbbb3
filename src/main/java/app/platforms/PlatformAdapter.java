package app.platforms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.velvovio.ClickListener;
import app.offers.view.ComposeUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import numero.bean.numbers.Platform;

import org.linphone.R;

/**
 * This class is an adapter for a RecyclerView that displays a list of platforms.
 * It also implements the Filterable interface to allow filtering of the data.
 */
public final class PlatformAdapter extends RecyclerView.Adapter implements Filterable {

    public ArrayList platforms;
    public ArrayList filteredPlatforms;
    public PlatformFilter filter;
    public PlatformsCallback listener;
    public boolean showArrow;

    /**
     * This method returns the number of items in the data set and is
     * called by the RecyclerView to display the list of items.
     *
     * @return The number of items in the data set.
     */
    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (platforms != null) return platforms.size();
        return 0;
    }

    /**
     * This method is called by the RecyclerView to display the data at the specified position.
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents of the
     *                   item at the given position in the data set.
     * @param position   The position of the item within the adapter's data set.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        PlatformViewHolder holder = (PlatformViewHolder) viewHolder;
        // Binding uses platforms, so the position must be within that list even when a filter is
        // active.
        Platform platform = (Platform) platforms.get(position);

        holder.nameText.setText(platform.name);

        // The listener is rebuilt on every bind because recycled holders may show a different
        // platform.
        holder.container.setOnClickListener(new ClickListener(15, holder, platform));

        // Use Picasso to load and display the platform's image, or a globe image if none is available.
        Picasso.get().load(platform.icon).placeholder(R.drawable.ic_globe_co).into(holder.circleImage);

        // Hide the arrow image initially and show it if the `showArrow` flag is set.
        holder.arrowImage.setVisibility(View.GONE);
        // The arrow is reset to GONE first so a recycled holder never keeps a stale visibility.
        if (showArrow) holder.arrowImage.setVisibility(View.VISIBLE);
    }

    /**
     * This method is called when RecyclerView needs a new ViewHolder of the given type to represent an item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the layout for the platform item
        View view = ComposeUtils
                .inflateLayout(parent, R.layout.vh_platform_item, parent, false);
                
        // Create a new PlatformViewHolder object and set the views
        PlatformViewHolder viewHolder = new PlatformViewHolder(view);
        // These ids must exist in vh_platform_item, otherwise the fields stay null and binding
        // throws.
        viewHolder.container = view.findViewById(R.id.platform_btn);
        viewHolder.circleImage = view.findViewById(R.id.circleview);
        viewHolder.nameText = view.findViewById(R.id.platform);
        viewHolder.arrowImage = view.findViewById(R.id.arrow);

        return viewHolder;
    }

    /**
     * Returns a Filter object that can be used to filter the data in the adapter.
     *
     * @return The Filter object for this adapter.
     */
    @Override
    public Filter getFilter() {
        // The filter is created once and reused for every later call.
        if (filter == null) {
            filter = new PlatformFilter(this);
        }
        return filter;
    }
}
