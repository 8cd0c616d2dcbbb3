/*
 * Supplies LandingItem rows to a RecyclerView. Every position inflates the same layout, and
 * LandingItemViewHolder.initData does all of the binding. The list is kept as the reference that
 * was passed in, so the constructor and setLandingItems share the caller's list rather than
 * copying it.
 */
package numero.coins.landing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.coins.options.ActionClickedListener;

import org.linphone.R;

public class LandingItemsAdapter extends RecyclerView.Adapter<LandingItemViewHolder> {
  private   ArrayList<LandingItem> landingItems = new ArrayList<>();

    public ArrayList<LandingItem> getLandingItems() {
        return landingItems;
    }

    public void setLandingItems(ArrayList<LandingItem> landingItems) {
        this.landingItems = landingItems;
    }

    private ActionClickedListener actionClickedListener;

    public LandingItemsAdapter(ArrayList<LandingItem> landingItems  ) {
        this.landingItems = landingItems;
    }

    @Override
    public LandingItemViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated view to the parent itself.
        // Passing the parent still lets the row's layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_coin_center_item_1, parent, false);
        return new LandingItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LandingItemViewHolder holder, int position) {
        // The position must be below getItemCount, which the RecyclerView ensures when the count
        // matches the list.
        LandingItem landingItem = landingItems.get(position);
        holder.initData(landingItem);
    }


    public ActionClickedListener getActionClickedListener() {
        return actionClickedListener;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position and
        // never dereferences the null list.
        return getLandingItems()!=null?getLandingItems().size():0;
    }
}
