/*
 * Binds phone-number categories into rows inflated from vh_phone_num_category: name, description,
 * an icon loaded from its URL and an offer badge. The badge appears only when the custom-offer
 * setting is on and the category's customOfferEnabled is 1, and its image comes from the IamOffer
 * stored in NumeroPrefsManager. Each row's click goes to a ClickDispatcher holding this adapter
 * and the row position.
 */
package numero.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.squareup.picasso.Picasso;

import java.util.List;

import numero.bean.numbers.PhoneNumbersCategory;

import org.linphone.R;

import app.clicks.ClickDispatcher;
import android.view.LayoutInflater;
import app.numbers.dialogs.CategoryDialogHolder;

public final class CategoriesAdapter extends RecyclerView.Adapter {
    public List categories;
    public CategoryDialogHolder listener;

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the categories
        // arrive.
        List list = this.categories;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        PhoneNumbersCategory category = (PhoneNumbersCategory) this.categories.get(pos);
        categoryHolder.nameText.setText(category.getName());
        categoryHolder.descText.setText(category.description);
        String iconUrl = category.icon;
        // With a null URL no load starts, and the view keeps whatever image it already had.
        if (iconUrl != null) {
            Picasso.get().load(iconUrl).into(categoryHolder.iconView);
        }
        // The position is fixed at bind time, so inserts or removals need a rebind before clicks
        // match the right category.
        categoryHolder.rootLayout.setOnClickListener(new ClickDispatcher(this, pos, 8));
        boolean customOfferEnable = NumeroPrefsManager.getInstance().isCustomOfferEnable();
        // Only the exact value 1 turns on this category's offer badge.
        boolean hasCustomOffer = category.customOfferEnabled == 1;
        if (customOfferEnable && hasCustomOffer) {
            // A missing offer or icon URL is caught and printed, yet the badge view is still made
            // visible below.
            try {
                IamOffer iamOfferResponse = NumeroPrefsManager.getInstance().getIamOffers();
                Picasso.get().load(iamOfferResponse.getIconUrl()).into(categoryHolder.offerIconView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            categoryHolder.offerIconView.setVisibility(View.VISIBLE);
        } else {
            categoryHolder.offerIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_phone_num_category, parent, false);
        CategoryViewHolder categoryHolder = new CategoryViewHolder(inflate);
        categoryHolder.iconView = (ImageView) inflate.findViewById(R.id.iv_img);
        categoryHolder.nameText = (TextView) inflate.findViewById(R.id.tv_name);
        categoryHolder.descText = (TextView) inflate.findViewById(R.id.tv_desc);
        categoryHolder.offerIconView = (ImageView) inflate.findViewById(R.id.offer_icon);
        categoryHolder.rootLayout = (LinearLayout) inflate.findViewById(R.id.root);
        return categoryHolder;
    }
}
