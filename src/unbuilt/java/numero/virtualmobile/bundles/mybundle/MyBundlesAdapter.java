/*
 * Shows a list of MyBundle records as cards in a RecyclerView, one vh_my_bundle layout per item.
 * onCreateViewHolder inflates a card, and ViewHolder looks up its child views once.
 * onBindViewHolder turns the bundle's status, gift flag, number, data quota, minutes, dates and
 * renew flag into labels and visibilities. The gift and installation buttons start activities
 * directly, with the bundle as an extra. A rebuy click is passed to whatever
 * OnReBuyBtnClickedListener was set through the setter.
 */
package numero.virtualmobile.bundles.mybundle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.api.bundle.MyBundle;
import app.core3.FontManager;
import numero.velnovan.pakcages.my_pkgs.installition.InstallationActivity;

import org.linphone.R;

public class MyBundlesAdapter extends RecyclerView.Adapter<MyBundlesAdapter.ViewHolder>{

    /**
     * The constructor stores the caller's list itself, not a copy, and may store null;
     * getItemCount treats a null list as empty.
     */
    private ArrayList<MyBundle> bundleCategories = new ArrayList<>();
    public MyBundlesAdapter(ArrayList<MyBundle> bundleCategories){
        this.bundleCategories = bundleCategories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned item view to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_my_bundle, parent, false);

        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyBundle category = bundleCategories.get(position);
        Context context = holder.root.getContext();
        // The active label is the default, so a status matching none of the branches below still
        // shows it.
        String BundleStatus = context.getString(R.string.my_data_pkg_active);
        // ACTIVE and PENDING share the active label unless the bundle is for gifting, which shows
        // the suspended label. The status is compared without regard to case and is dereferenced
        // here, so it must not be null.
        if (category.getBundleStatus().equalsIgnoreCase("ACTIVE") ||category.getBundleStatus().equalsIgnoreCase("PENDING")){
            BundleStatus = context.getString(R.string.my_data_pkg_active);
            if (category.isForGift()){
                BundleStatus = context.getString(R.string.suspended);
            }
         }else if (category.getBundleStatus().equalsIgnoreCase("Not_ACTIVE")){
             BundleStatus = context.getString(R.string.my_data_pkg_not_activte);
        }else if (category.getBundleStatus().equalsIgnoreCase("EXPIRED")){
             BundleStatus = context.getString(R.string.my_data_pkg_expired);
        }
        // Holders are reused between rows, so the gift views are hidden and the overlay's listener
        // cleared before the gift flag is applied again.
        holder.giftBtn.setVisibility(View.GONE);
        holder.disabledView.setVisibility(View.GONE);
        holder.disabledView.setOnClickListener(null);
        if (category.isForGift()){
            holder.giftBtn.setVisibility(View.VISIBLE);
            holder.disabledView.setVisibility(View.VISIBLE);
            holder.giftBtn.setOnClickListener(view -> goToGiftBundleToFrind(holder.giftBtn.getContext(),category));
            // An empty listener still makes the overlay clickable, so it takes taps on the card
            // beneath it while the gift button stays usable.
            holder.disabledView.setOnClickListener(view -> {
            });
        }
        // Concatenating with an empty string shows a null name as the text "null" rather than
        // throwing.
        holder.title.setText(""+category.getName());

        String number = category.getNumber();
        String withNumber = category.getWithNumber();

        // Only a withNumber value of "1", in any case, counts as including a number; null means no
        // number.
        boolean isWithNumber = false;
        if (withNumber != null){
            isWithNumber = withNumber.equalsIgnoreCase("1");
        }

        holder.number.setVisibility(View.VISIBLE);
        if (isWithNumber){
            holder.numberHint.setVisibility(View.VISIBLE);
            holder.number.setTextColor(Color.parseColor("#A9023E"));
            // An expired bundle, or a missing number (null, empty or the text "null"), is shown
            // masked. For example, with phone code 44 the text is " +44 XXX XXX XXX".
            if (category.getBundleStatus().equalsIgnoreCase("EXPIRED")
                    ||number == null|| number.isEmpty()||number.equalsIgnoreCase("null")){
                holder.number.setText(" +" + category.getPhoneCode() + " XXX XXX XXX");
            }else {
                holder.number.setText(" +" + number);
            }
            holder.number.setTypeface(FontManager.getInstance().getDefaultFontBold());
        }else {
            holder.numberHint.setVisibility(View.GONE);
            holder.number.setTextColor(Color.parseColor("#48494A"));
            holder.number.setText(" " + context.getString(R.string.no_number_included));
            holder.number.setTypeface(FontManager.getInstance().getDefaultFont());
        }

        // getDataPackage() is dereferenced directly, so every bundle must carry a data package.
        String unit = category.getDataPackage().getUnit();
        String quota = (category.getDataPackage().getQuota());

        // isNotNull also rejects "0", so a zero quota hides the data section. Quota "5" with unit
        // "GB" shows "5 GB".
        if (isNotNull(quota)) {
            String quotaText = quota + " " + unit;
            holder.quta.setText("" + quotaText);
            holder.qutaContainer.setVisibility(View.VISIBLE);
            // The installation listener is attached whenever a quota exists, but the button is
            // shown only for an ACTIVE bundle.
            holder.installationBtn.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), InstallationActivity.class);
                intent.putExtra(InstallationActivity.ARG_Data_Bundle,category);
                view.getContext().startActivity(intent);
            });
            if (category.getBundleStatus().equalsIgnoreCase("ACTIVE")) {
                holder.mobile_dataTxt.setText(R.string.vh_bundle_remaining_data);
                holder.installationBtn.setVisibility(View.VISIBLE);
            }else {
                holder.mobile_dataTxt.setText(R.string.vh_bundle_mobile_data);
                holder.installationBtn.setVisibility(View.GONE);
            }
        } else {
            holder.qutaContainer.setVisibility(View.GONE);
            holder.installationBtn.setVisibility(View.GONE);
        }

        // A general minutes value takes precedence. The separate mobile and landline counts are
        // shown only when there is no general value and both counts pass isNotNull.
        String minitesLocalNetwork = category.getLocalVelvoVio().getGeneralMin();
        String mobile = category.getLocalVelvoVio().getMobileMin();
        String landline = category.getLocalVelvoVio().getLandlineMin();
        //freeMin
        if (isNotNull(minitesLocalNetwork)){
            if (category.getBundleStatus().equalsIgnoreCase("ACTIVE")) {
                holder.local_minTxt.setText(R.string.vh_bundle_remaining_min);
            }else {
                holder.local_minTxt.setText(R.string.vh_bundle_local_min);
            }
            holder.freeMin.setText(context.getString(R.string.s_min, minitesLocalNetwork));
            holder.freeMin.setVisibility(View.VISIBLE);
            holder.bundleFreeMinContainer.setVisibility(View.VISIBLE);
            holder.landlineMobileContainer.setVisibility(View.GONE);
        } else if (isNotNull(mobile) && isNotNull(landline)) {
            holder.bundleFreeMinContainer.setVisibility(View.VISIBLE);
            if (category.getBundleStatus().equalsIgnoreCase("ACTIVE")) {
                holder.local_minTxt.setText(R.string.vh_bundle_remaining_min);
            }else
            {
                holder.local_minTxt.setText(R.string.vh_bundle_local_min);
            }
                holder.freeMin.setVisibility(View.GONE);
            holder.landlineMobileContainer.setVisibility(View.VISIBLE);
            holder.landline.setText(""+landline);
            holder.mobile_mints.setText(""+mobile);
        }else {
            holder.bundleFreeMinContainer.setVisibility(View.GONE);
        }

        // The rebuy label is formatted with the bundle's final price.
        holder.rebuyBtn.setText(context.getString(R.string.re_buy_75, category.getFinalPrice()));
        holder.type.setText("" + category.getCategoryType());
        holder.statuse.setText("" + BundleStatus);
        // These cases match the exact strings, unlike the case-insensitive checks above. A status
        // such as "active" gets the active label, but no case here runs for it.
        switch (category.getBundleStatus()){
            case "PENDING":
                holder.timer.setVisibility(View.GONE);
                holder.activationDate.setVisibility(View.VISIBLE);
                holder.activationDate.setText(context.getString(R.string.valid_until, category.getExpireAt()));
                break;
            case "ACTIVE":
                // The count stays 0 when the remaining-days string does not parse, which hides the
                // timer. "3" shows the timer, with the original string formatted through s_days.
                int remainingDays = 0;
                try {
                    remainingDays = Integer.parseInt(category.getRemainingDays());
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (remainingDays > 0) {
                    holder.timer.setVisibility(View.VISIBLE);
                    holder.remaingDaies.setText(""+context.getString(R.string.s_days, category.getRemainingDays()));
                }else {
                    holder.timer.setVisibility(View.GONE);
                }
                holder.activationDate.setVisibility(View.VISIBLE);
                holder.activationDate.setText(context.getString(R.string.valid_until, category.getExpireAt()));
                break;
            case "Not_ACTIVE":
                holder.timer.setVisibility(View.GONE);
                holder.activationDate.setText(context.getString(R.string.activation_date_s, category.getActiviationDate()));
                holder.activationDate.setVisibility(View.VISIBLE);
                break;
            // The activation text is filled in, but the view is hidden for expired bundles.
            case "EXPIRED":
                holder.timer.setVisibility(View.GONE);
                holder.activationDate.setText(context.getString(R.string.activation_date_s, category.getActiviationDate()));
                holder.activationDate.setVisibility(View.GONE);
                break;
        }

        if (category.getRenewEnabled()){
            holder.rebuyBtn.setVisibility(View.VISIBLE);
            // The listener is read when the button is clicked, not when the row is bound, so one
            // set after binding is still called. With no listener set, the click does nothing.
            holder.rebuyBtn.setOnClickListener(view -> {
                if (getOnReBuyBtnClickedListener() != null){
                    getOnReBuyBtnClickedListener().onReBuyClicked(category);
                }
            });
        }else {
            holder.rebuyBtn.setVisibility(View.GONE);
        }

        // This must run last, after both sections have set their visibility. The outer card is
        // hidden only when the data and minutes sections are both hidden.
        if (holder.bundleFreeMinContainer.getVisibility() == View.GONE && holder.qutaContainer.getVisibility() == View.GONE){
            holder.dataAndMinitesContainer.setVisibility(View.GONE);
        }else {
            holder.dataAndMinitesContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the whole bundle to the gift screen under that activity's MyBundle key, which needs
     * MyBundle to be storable as an intent extra.
     */
    private void goToGiftBundleToFrind(Context context, MyBundle category) {
        Intent i = new Intent(context, GiftBundleToFriendActivity.class);
        i.putExtra(GiftBundleToFriendActivity.MyBundle, category);
        context.startActivity(i);
    }

    /**
     * Returns false for null, the empty string, "null" in any case and "0"; anything else, even "
     * " or "00", counts as present.
     */
    public boolean isNotNull(String data){
        return data != null && !data.isEmpty() && !data.equalsIgnoreCase("null") && !data.equalsIgnoreCase("0");
    }

    /**
     * Null until setOnReBuyBtnClickedListener is called.
     */
    private OnReBuyBtnClickedListener onReBuyBtnClickedListener;

    public OnReBuyBtnClickedListener getOnReBuyBtnClickedListener() {
        return onReBuyBtnClickedListener;
    }

    public void setOnReBuyBtnClickedListener(OnReBuyBtnClickedListener onReBuyBtnClickedListener) {
        this.onReBuyBtnClickedListener = onReBuyBtnClickedListener;
    }

    @Override
    public int getItemCount() {
        return (bundleCategories != null) ? bundleCategories.size() : 0;
    }
    /**
     * Receives the bundle whose rebuy button was pressed.
     */
    public interface OnReBuyBtnClickedListener{
        void onReBuyClicked(MyBundle bundle);
    }
    /**
     * Holds references to the card's child views so that binding does not search the view tree
     * each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout root;
        private CardView timer;
        private TextView remaingDaies;
        public FrameLayout disabledView;
        private TextView mobile_mints;
        private TextView landline;
        public FrameLayout giftBtn;
        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private AppCompatTextView type;
        private AppCompatTextView statuse;
        private TextView title;
        private TextView number;
        private TextView numberHint;
        private AppCompatTextView quta;
        private AppCompatTextView freeMin;

        private LinearLayout qutaContainer;
        private LinearLayout landlineMobileContainer;
        private LinearLayout bundleFreeMinContainer;
        private TextView activationDate;
        private TextView local_minTxt;
        private TextView mobile_dataTxt;
        private Button installationBtn;
        private Button rebuyBtn;
        private CardView dataAndMinitesContainer;

        /**
         * Each id is looked up in the inflated vh_my_bundle layout. findViewById's generic return
         * is cast to the field's type, so a view of another type under that id throws
         * ClassCastException when assigned.
         */
        private void initView(View itemView) {
            root = itemView.findViewById(R.id.root);
            disabledView = itemView.findViewById(R.id.disabled_view);
            giftBtn = itemView.findViewById(R.id.vh_gift_btn);
            type = itemView.findViewById(R.id.vh_bundle_type);
            statuse = itemView.findViewById(R.id.vh_bundle_statuse);
            title = itemView.findViewById(R.id.vh_bundle_title);
            number = itemView.findViewById(R.id.vh_bundle_number);
            numberHint = itemView.findViewById(R.id.vh_bundle_number_hint);
            quta = itemView.findViewById(R.id.vh_bundle_quta);
            freeMin = itemView.findViewById(R.id.vh_bundle_free_min);

            qutaContainer = itemView.findViewById(R.id.vh_bundle_quta_container);
            landlineMobileContainer = itemView.findViewById(R.id.landline_mobile_container);
            bundleFreeMinContainer = itemView.findViewById(R.id.vh_bundle_free_min_container);
            activationDate = itemView.findViewById(R.id.vh_bundle_activation_date);
            local_minTxt = itemView.findViewById(R.id.vh_bundle_local_min);
            mobile_dataTxt = itemView.findViewById(R.id.vh_bundle_mobile_data);
            installationBtn = itemView.findViewById(R.id.vh_bundle_installation_btn);
            rebuyBtn = itemView.findViewById(R.id.vh_bundle_rebuy_btn);
            remaingDaies = itemView.findViewById(R.id.remaing_dais);
            mobile_mints = itemView.findViewById(R.id.mobile_mints);
            dataAndMinitesContainer = itemView.findViewById(R.id.cardView3);
            landline =  itemView.findViewById(R.id.landline);
            timer =  itemView.findViewById(R.id.timer);
        }
    }

}
