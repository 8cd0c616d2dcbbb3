/*
 * Shows local plans in a RecyclerView, each row giving the plan's price for the billing period of
 * the current subscription price, its landline and mobile minutes, and a selected or unselected
 * icon. Selection is a flag stored on each plan object, so it is shared with whoever else holds
 * the same list. Tapping a row makes that row the only selected one, or clears every selection if
 * it was already selected, then redraws every row and reports the plan with the SKU for the same
 * period. setSubscriptionPrice has to be called before rows are bound or tapped, because both read
 * its type.
 */
package numero.velnovan.numbers.details.prices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import org.linphone.R;

public class LocalPricesAdapter extends RecyclerView.Adapter<LocalPricesAdapter.MyHolder> {

    private ArrayList<DalreMexForNumber> dalreMex;
    private NumberSubscriptionPrice subscriptionPrice;
    private OnItemSelectListener onItemSelectListener;


    public LocalPricesAdapter(ArrayList<DalreMexForNumber> dalreMex) {
        this.dalreMex = dalreMex;
        // Every plan starts unselected, whatever flags the passed objects already carried; the
        // list must be non-null here because clearAllSelection walks it, although getItemCount
        // later tolerates a null list from setDalreMex.
        clearAllSelection();
    }

    public ArrayList<DalreMexForNumber> getDalreMex() {
        return dalreMex;
    }

    public void setDalreMex(ArrayList<DalreMexForNumber> dalreMex) {
        this.dalreMex = dalreMex;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_number_local_mint_price, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.initData(dalreMex.get(position));
    }

    /**
     * Only resets the flags and does not notify the RecyclerView, so callers must refresh
     * afterwards, as onClick does.
     */
    public void clearAllSelection() {
        for (int i = 0; i < dalreMex.size(); i++) {
            dalreMex.get(i).setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return (dalreMex != null) ? dalreMex.size() : 0;
    }

    /**
     * Triggers a full refresh because the price and period label of every row depend on this
     * object's type.
     */
    public void setSubscriptionPrice(NumberSubscriptionPrice subscriptionPrice) {
        this.subscriptionPrice = subscriptionPrice;
        notifyDataSetChanged();
    }

    /**
     * Inner, non-static holder, so it reads the adapter's plan list, subscription price and
     * listener directly.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private LinearLayout priceBtn;
        private LinearLayout orContainer;

        private ImageView selectedIc;
        private TextView mintValu;
        private TextView price;
        private TextView priceType;
        private ConstraintLayout landlineContainer;
        private ConstraintLayout moblieContainer;
        private TextView moblieMintValu;
        private TextView mnitMoblieType;
        private void initView(View view) {
            priceBtn = view.findViewById(R.id.price_btn);
            selectedIc = view.findViewById(R.id.selected_ic);
            mintValu = view.findViewById(R.id.mintValu);
            price = view.findViewById(R.id.price);
            priceType = view.findViewById(R.id.price_type);
            orContainer = view.findViewById(R.id.or_container);
            landlineContainer = view.findViewById(R.id.landline_container);
            moblieContainer = view.findViewById(R.id.moblie_container);
            moblieMintValu = view.findViewById(R.id.moblie_mintValu);
            mnitMoblieType = view.findViewById(R.id.mnit_moblie_type);

            // Only the price button gets the click listener, and onClick also checks that the view
            // is that button.
            priceBtn.setOnClickListener(this);
        }
        public MyHolder(@NonNull View view) {
            super(view);
            initView(view);
        }

        private void initData(DalreMexForNumber number){
            // The monthly price is written first and stays if the type is not 1, 3, 6 or 12; in
            // that case the label stays empty and the row shows just "/". For type 3 it is
            // replaced by the quarterly price, and the label becomes "/" plus the three-month
            // string.
            price.setText("€"+getFormat(number.getPrice().getMonthly())); ;
            Context context = price.getContext();
            String newPriceType = "";
            switch (subscriptionPrice.getType()) {

                case 1:
                    price.setText("€"+getFormat(number.getPrice().getMonthly()));
                    newPriceType = context.getString(R.string.price_1_month);
                    break;
                case 3:
                    price.setText("€"+getFormat(number.getPrice().getQuarterly()));
                    newPriceType = context.getString(R.string.price_3_months);
                    break;
                case 6:
                    price.setText("€"+getFormat(number.getPrice().getBiannually()));
                    newPriceType = context.getString(R.string.price_6_months);
                    break;
                case 12:
                    price.setText("€"+getFormat(number.getPrice().getAnnually()));
                    newPriceType = context.getString(R.string.price_1_year);
                    break;
            }
            priceType.setText("/"+newPriceType);

            LocalPlanMinutes minutes = number.getMinutes();
            // The container is shown at first and hidden as soon as either minute count is
            // missing, so it stays visible only when both are present. For example, landline 100
            // and mobile null shows the landline block but hides both the mobile block and this
            // container.
            orContainer.setVisibility(View.VISIBLE);
            if (minutes!=null &&minutes.getLandline()!=null){
                landlineContainer.setVisibility(View.VISIBLE);
                mintValu.setText(""+minutes.getLandline());
            }else {
                orContainer.setVisibility(View.GONE);
                landlineContainer.setVisibility(View.GONE);
            }

            if (minutes!=null && minutes.getMobile()!=null){
                moblieContainer.setVisibility(View.VISIBLE);
                moblieMintValu.setText(""+minutes.getMobile());
            }else {
                orContainer.setVisibility(View.GONE);
                moblieContainer.setVisibility(View.GONE);
            }

            // The icon is set on every bind because holders are recycled and may still show a
            // previous row's state.
            if (number.isSelected()) {
                selectedIc.setImageResource(R.drawable.ic_price_selected);
            } else {
                selectedIc.setImageResource(R.drawable.ic_price_defualt);
            }



        }

        /**
         * Locale.ENGLISH keeps the decimal point whatever the device locale, so 9.5 becomes
         * "9.50".
         */
        private String getFormat(Double values) {
            return String.format(Locale.ENGLISH, "%.2f", values);
        }

        @Override
        public void onClick(View view) {
            if (priceBtn == view) {
                // The tapped row's flag is read before anything is cleared, so the code knows
                // whether this tap turns the selection on or off.
                boolean isSelected = dalreMex.get(getLayoutPosition()).isSelected();
                String currentSku = "";

                if (isSelected) {
                    clearAllSelection();
                } else {
                    clearAllSelection();
                    dalreMex.get(getLayoutPosition()).setSelected(true);
                }
                // The whole list is refreshed because the previously selected row must also redraw
                // its icon.
                notifyDataSetChanged();

                // The listener is also called when a tap deselects, and then it receives a plan
                // whose flag is now false.
                if (getOnItemSelectListener() != null &&
                        dalreMex != null &&
                        !dalreMex.isEmpty()) {

                    DalreMexForNumber dalreMexForNumber = dalreMex.get(getLayoutPosition());
                    // The SKU follows the same period mapping as the price in initData; any other
                    // type leaves it as the empty string.
                    switch (subscriptionPrice.getType()) {

                        case 1:
                            currentSku = dalreMexForNumber.getPlanSku().getMonthly();
                            break;
                        case 3:
                            currentSku = dalreMexForNumber.getPlanSku().getQuarterly();

                            break;
                        case 6:

                            currentSku = dalreMexForNumber.getPlanSku().getBiannually();
                            break;
                        case 12:
                            currentSku = dalreMexForNumber.getPlanSku().getAnnually();
                            break;
                    }

                    getOnItemSelectListener().onItemSelected(dalreMex.get(getLayoutPosition()), currentSku);

                }

            }
        }
    }



    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Inside this adapter the name OnItemSelectListener refers to this nested two-argument
     * interface, not to the package-level one.
     */
    public interface OnItemSelectListener {
        void onItemSelected(DalreMexForNumber item, String currentSku);
    }
}
