/*
 * RecyclerView adapter for the my-products list: each row inflates vh_my_product and shows an
 * item's icon and title. Tapping a row starts, from the given context, the activity matched to the
 * item's ProductType. The list is kept by reference, not copied, so later changes to it show only
 * after the caller notifies the adapter.
 */
package products;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.velnovan.lormetro.my.MyLormeTroActivity;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;
import numero.virtualmobile.bundles.mybundle.MyBundlesActivity;

import org.linphone.R;

/**
 * The my-products menu; tapping an entry opens the screen of its product type.
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {
    private final Context context;
    /**
     * May be null, in which case getItemCount reports zero and onBindViewHolder is never called.
     */
    private final ArrayList<ProductItem> products;

    public ProductsAdapter(Context context, ArrayList<ProductItem> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_my_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductItem item = products.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
        // Captures the item's type at bind time; a recycled holder gets a fresh listener on its
        // next bind.
        holder.root.setOnClickListener(v -> open(item.type));
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    /**
     * Maps the type to its screen; a null type throws when the switch reads it.
     */
    private void open(ProductType type) {
        Intent intent;
        switch (type) {
            case Number:
                intent = new Intent(context, MyNumbersActivity.class);
                break;
            case DataPackage:
                intent = new Intent(context, MyCalveTroActivity.class);
                break;
            case Bundle:
                intent = new Intent(context, MyBundlesActivity.class);
                break;
            case velvoVio:
                intent = new Intent(context, MyCallingCreditsActivity.class);
                break;
            case MyLormeTro:
                intent = new Intent(context, MyLormeTroActivity.class);
                break;
            // Needed so intent is definitely assigned on every path; with all five constants
            // handled it matters only if a constant is added.
            default:
                return;
        }
        context.startActivity(intent);
    }

    /**
     * Caches the three views, looked up once per inflated row.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        final CardView root;
        final ImageView icon;
        final TextView title;

        ProductViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}
