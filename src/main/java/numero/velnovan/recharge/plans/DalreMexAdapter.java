/*
 * Shows LocalPlan items in a RecyclerView with a single row layout. CountryViewHolder.setData
 * fills in the plan name, price, validity, flag and the landline and mobile minutes. Two callbacks
 * are set by the host: a tap on the row calls OnLocalPlanClickListener, and a tap on the
 * underlined supported-operators text calls OnSupportedOperatorsClickListener. The Context passed
 * to the constructor resolves the formatted strings and image resources.
 */
package numero.velnovan.recharge.plans;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import numero.velnovan.numbers.details.prices.LocalPlanMinutes;

import org.linphone.R;

public class DalreMexAdapter extends RecyclerView.Adapter<DalreMexAdapter.CountryViewHolder> {


    private List<LocalPlan> dalreMex;
    /**
     * Used by the holders for getString and resource lookups, so it must outlive the adapter's
     * binding.
     */
    private Context context;

    private OnLocalPlanClickListener onLocalPlanClickListener;
    private OnSupportedOperatorsClickListener onSupportedOperatorsClickListener;

    public OnLocalPlanClickListener getOnLocalPlanClickListener() {
        return onLocalPlanClickListener;
    }

    public void setOnLocalPlanClickListener(OnLocalPlanClickListener onLocalPlanClickListener) {
        this.onLocalPlanClickListener = onLocalPlanClickListener;
    }

    public DalreMexAdapter(Context context, List<LocalPlan> dalreMex) {
        this.context = context;
        this.dalreMex = dalreMex;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.vh_local_plan, viewGroup, false);
        return new CountryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CountryViewHolder holder, final int position) {
        LocalPlan localPlan = dalreMex.get(position);
        holder.setData(localPlan);

        // The listener is read when the row is clicked, not when it is bound, so a listener set
        // after binding still receives the clicks.
        View.OnClickListener onItemClick = v -> {
            if (getOnLocalPlanClickListener() != null){
                getOnLocalPlanClickListener().onLocalPlanClicked(localPlan);
            }
        };
        holder.root.setOnClickListener(onItemClick);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return dalreMex.size();
    }


    public class CountryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public so that onBindViewHolder can attach the row click listener.
         */
        public View root;
        private ImageView img;
        private TextView country;
        private TextView mins;
        private TextView validity;
        private TextView supportedOperators;
        private TextView price;
        private LinearLayout orContainer;
        private ConstraintLayout landlineContainer;
        private ConstraintLayout moblieContainer;
        private TextView moblieMintValu;


        public CountryViewHolder(View view) {
            super(view);
            initView(view);
        }

        void setData(LocalPlan localPlan) {
            country.setText(localPlan.planName);
            // Prefixes the euro sign, e.g. price "4.99" shows as "€4.99".
            price.setText("\u20ac"+localPlan.price);
            // Formats the s_days_validity string with the plan's validity value.
            validity.setText(context.getString(R.string.s_days_validity,localPlan.validity));

            initImage(localPlan);

            LocalPlanMinutes localPlanMinutes = localPlan.minutes;
            // The "or" separator is reset to visible on every bind because holders are recycled.
            // Either branch below hides it again when its minute value is missing. Example:
            // landline 100 with mobile null shows the landline block and hides both the mobile
            // block and the separator.
            this.orContainer.setVisibility(View.VISIBLE);

            if(localPlanMinutes != null && localPlanMinutes.landline != null) {
                landlineContainer.setVisibility(View.VISIBLE);
                // Concatenation converts the value to its string form for setText.
                String minut =  localPlanMinutes.landline+"";
                mins.setText(minut);

            }else{
                orContainer.setVisibility(View.GONE);
                landlineContainer.setVisibility(View.GONE);
            }

            if(localPlanMinutes != null && localPlanMinutes.mobile != null){
                 moblieContainer.setVisibility(View.VISIBLE);
                 String minut =  localPlanMinutes.mobile+"";
                 moblieMintValu.setText(minut);
             }else{
                 orContainer.setVisibility(View.GONE);
                 moblieContainer.setVisibility(View.GONE);
             }

        }

        private void initImage(LocalPlan localPlan) {
            String flag = localPlan.countryFlag;
            // With no flag URL, a resource name is built from the plan name. The code takes the
            // text before the first "-", lowercases it and replaces spaces with underscores, e.g.
            // "United Kingdom-Plan" becomes "united_kingdom". That name is then looked up among
            // the mipmap resources.
            if(flag == null || flag.equals("")){
                try {
                    String[] y = localPlan.planName.split("-");
                    String countryCode = y[0].toLowerCase(Locale.ENGLISH).replace(" ", "_");
                    int resourceId = context.getResources().getIdentifier("com.esim.numero:mipmap/" + countryCode, null, null);

                    img.setImageResource(resourceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else
                Picasso.get().load(flag).fit().into(img);

            // ORs in the underline flag so that the existing paint flags are kept.
            supportedOperators.setPaintFlags(supportedOperators.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Set again on every bind so the click reports the plan currently bound to this
            // holder.
            supportedOperators.setOnClickListener(view -> {
                if(getOnSupportedOperatorsClickListener() != null)
                    getOnSupportedOperatorsClickListener().onSupportedOperatorsClicked(localPlan);
            });
        }

        private void initView(View v) {
            root = v.findViewById(R.id.root);
            img = v.findViewById(R.id.img);
            country = v.findViewById(R.id.country);
            mins = v.findViewById(R.id.mins);
            validity = v.findViewById(R.id.validity);
            supportedOperators = v.findViewById(R.id.supported_operators);
            price = v.findViewById(R.id.price);
            orContainer = v.findViewById(R.id.or_container);
            landlineContainer = v.findViewById(R.id.landline_container);
            moblieContainer = v.findViewById(R.id.moblie_container);
            moblieMintValu = v.findViewById(R.id.moblie_mintValu);


        }
    }

    public OnSupportedOperatorsClickListener getOnSupportedOperatorsClickListener() {
        return onSupportedOperatorsClickListener;
    }

    public void setOnSupportedOperatorsClickListener(OnSupportedOperatorsClickListener onSupportedOperatorsClickListener) {
        this.onSupportedOperatorsClickListener = onSupportedOperatorsClickListener;
    }

    public interface OnLocalPlanClickListener {
        void onLocalPlanClicked(LocalPlan localPlan);
    }

    public interface OnSupportedOperatorsClickListener {
        void onSupportedOperatorsClicked(LocalPlan localPlan);
    }
}
