/*
 * Adapter for the special-number categories grid. It picks one of two cell layouts by position and
 * fills each cell with the category name and, when a path is set, an icon loaded with Picasso.
 * Taps on a cell go to an optional OnCountryClickListener.
 */
package numero.velnovan.numbers.countries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import numero.bean.numbers.PhoneNumbersCategory;

import org.linphone.R;

public class SpecialNumbersAdapte extends RecyclerView.Adapter<SpecialNumbersAdapte.CountryViewHolder> {
    private Context context;
    private List<PhoneNumbersCategory> countries;

    public SpecialNumbersAdapte(Context context, List<PhoneNumbersCategory> countries) {
        this.context = context;
        this.countries = countries;
    }

    public OnCountryClickListener getOnCountryClickListener() {
        return onCountryClickListener;
    }

    public void setOnCountryClickListener(OnCountryClickListener onCountryClickListener) {
        this.onCountryClickListener = onCountryClickListener;
    }

    private OnCountryClickListener onCountryClickListener;

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Positions 0 and 1 get view type 1 and the _1 layout; every later position gets type 2
        // and the _2 layout.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(viewType == 2 ? R.layout.vh_special_phone_numbers_2 : R.layout.vh_special_phone_numbers_1, viewGroup, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, final int position) {
        holder.setData(countries.get(position));
        // The listener reads the item at the position captured at bind time; taps are ignored
        // while no listener is set.
        View.OnClickListener onClickListener = view -> {
            if (getOnCountryClickListener() != null) {
                getOnCountryClickListener().onCountryClicked(countries.get(position));
            }
        };
        holder.root.setOnClickListener(onClickListener);
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        try {
            // A non-numeric id is printed and maps to 0, so several items can share id 0.
            id = Long.parseLong(countries.get(position).getId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 5 items, positions 0 and 1 return 1 and positions 2 to 4 return 2.
        if (position < 2)
            return 1;
        else return 2;
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTxt;

        public ImageView icon;
        public LinearLayout root;

        public CountryViewHolder(View view) {
            super(view);
            initView(view);
        }

        void initView(View v) {

            root = v.findViewById(R.id.root);
            nameTxt = v.findViewById(R.id.title);

            icon = v.findViewById(R.id.icon);

        }


        void setData(PhoneNumbersCategory bean) {
            nameTxt.setText(bean.getName());
            String iconPath = bean.icon;
            // A null path leaves whatever image the view already holds, including one from a
            // recycled cell.
            if (iconPath != null) {
                Picasso.get().load(iconPath).into(icon);

            }


        }
    }

    public interface OnCountryClickListener {
        void onCountryClicked(PhoneNumbersCategory bean);
    }

}
