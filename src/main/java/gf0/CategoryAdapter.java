/*
 * Binds phone-number categories to RecyclerView rows, each showing the category name and an
 * optional icon loaded with Picasso. The owner must assign categories before the adapter is
 * attached, because the count and every bind read it directly. Each row's root view gets a
 * ClickDispatcher that carries this adapter and the row position.
 */
package gf0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickDispatcher;
import app.offers.view.ComposeUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

import numero.bean.numbers.PhoneNumbersCategory;

import org.linphone.R;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public List categories;
    public CategoriesHolder itemClickListener;

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    /**
     * Uses the numeric category id as the stable id. A null or non-numeric id is logged and mapped
     * to 0, so several such rows can share id 0.
     */
    @Override
    public final long getItemId(int i) {
        try {
            return Long.parseLong(((PhoneNumbersCategory) this.categories.get(i)).getId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // Positions 0 and 1 get type 1 and every later position gets type 2. In the two-column
        // grid that CountryListFragment sets up, this gives the whole first row the first layout.
        return i < 2 ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        PhoneNumbersCategory phoneNumbersCategory = (PhoneNumbersCategory) this.categories.get(i);
        categoryViewHolder.titleView.setText(phoneNumbersCategory.getName());
        String iconUrl = phoneNumbersCategory.icon;
        if (iconUrl != null) {
            Picasso.get().load(iconUrl).into(categoryViewHolder.iconView);
        }
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, i, 2);
        categoryViewHolder.rootView.setOnClickListener(clickDispatcher);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 2 inflates the second layout and any other type the first. The holder's views are
        // looked up by id once here, not on each bind.
        View viewInflateLayout = ComposeUtils.inflateLayout(viewGroup, i == 2 ? R.layout.vh_special_phone_numbers_2 : R.layout.vh_special_phone_numbers_1, viewGroup, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(viewInflateLayout);
        categoryViewHolder.rootView = (LinearLayout) viewInflateLayout.findViewById(R.id.root);
        categoryViewHolder.titleView = (TextView) viewInflateLayout.findViewById(R.id.title);
        categoryViewHolder.iconView = (ImageView) viewInflateLayout.findViewById(R.id.icon);
        return categoryViewHolder;
    }
}
