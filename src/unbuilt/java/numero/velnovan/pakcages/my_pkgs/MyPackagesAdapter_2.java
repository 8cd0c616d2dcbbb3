/*
 * Shows a list of data-package items in a RecyclerView, one row layout for every item.
 * onBindViewHolder fills the image, name and quota, then picks one of several init methods from
 * the item's status string. Each init method sets which view groups are visible, sets the status
 * badge and dates, and attaches click handlers that open coverage, sharing, installation or
 * verification screens. The adapter holds a FragmentManager for the coverage dialog and an
 * optional top-up listener that the caller sets. Because getItemViewType returns the position,
 * RecyclerView only hands a recycled holder back to the same position.
 */
package numero.velnovan.pakcages.my_pkgs;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import numero.bean.data_packages.MyCalveTroItem;
import numero.bean.data_packages.PackageInfo;
import numero.bean.data_packages.SupportedCountryItem;
import numero.verifying.PurchaseVerificationActivity;
import numero.velnovan.pakcages.my_pkgs.covarage.CoverageFragmentDialog;
import numero.velnovan.pakcages.my_pkgs.installition.InstallationActivity;

import org.linphone.R;

/**
 * Binds MyCalveTroItem rows to the vh_my_data_package_2 layout. The visible parts of a row depend
 * on the item's status.
 */
public class MyPackagesAdapter_2 extends RecyclerView.Adapter<MyPackagesAdapter_2.ViewHolder> {

    /**
     * Kept by reference from the constructor. getItemCount treats a null list as empty, but
     * onBindViewHolder reads from it directly.
     */
    private List<MyCalveTroItem> calveTroItems;
    /**
     * Used only by showCoverage to host the coverage dialog.
     */
    FragmentManager fragmentManager;
    /**
     * Stays null until setOnTopUpClickedListener is called. Only the terminated row's top-up
     * button uses it, and the click does nothing while it is null.
     */
    private OnTopUpClickedListener onTopUpClickedListener;

    public MyPackagesAdapter_2(ArrayList<MyCalveTroItem> calveTroItems, FragmentManager fragmentManager) {
        this.calveTroItems = calveTroItems;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. viewType is
     * ignored, so every position gets the same layout.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_my_data_package_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Throws IndexOutOfBoundsException if the list shrank without the adapter being notified.
        MyCalveTroItem calveTroItem = calveTroItems.get(position);
        String regionImage = calveTroItem.getRegionImage();
        // A non-empty region image URL wins. Picasso loads it and fit() scales it to the
        // ImageView's measured size.
        if (regionImage != null && !regionImage.isEmpty()) {
            Picasso.get().load(regionImage)
                    .fit()
                    .into(holder.img);
        } else {
            // With no region image, the flag comes from a mipmap named after the country. With no
            // country either, the ImageView keeps whatever it already showed.
            SupportedCountryItem countryItem = calveTroItem.getCountry();
            if (countryItem != null) {
                // Keeps the text before the first hyphen, lowercases it and turns spaces into
                // underscores, e.g. "Saudi Arabia-KSA" becomes "saudi arabia" and then
                // "saudi_arabia". getName must not be null.
                String countryName = countryItem.getName().split("-")[0].toLowerCase().replace(" ", "_");
                // Looks the name up as a fully qualified "package:type/name" string, so type and
                // package are passed as null. getIdentifier returns 0 when no such mipmap exists.
                int resId = holder.img.getContext().getResources().getIdentifier("com.esim.numero:mipmap/" + countryName, null, null);
                holder.img.setImageResource(resId);
            }
        }
        holder.country.setText("" + calveTroItem.getName());
        // Removes any "GB" from the quota text and appends the unit after a leading hyphen, e.g.
        // quota "5gb" with unit "GB" gives "-5GB". getQuota must not be null.
        String quota = "-"+calveTroItem.getQuota().toUpperCase().replace("GB","").trim()+calveTroItem.getUnit();
        holder.qutoa.setText(quota);

        // Matching ignores case. A non-null status matching none of the five constants calls no
        // init method, so the row keeps its inflated or earlier state. A null status uses
        // initNOTActiveView2.
        String status = calveTroItem.getStatus();
        if (status != null) {
            if (status.equalsIgnoreCase(PackageInfo.ACTIVE))
                initActiveView(holder, calveTroItem);
            else if (status.equalsIgnoreCase(PackageInfo.NOT_ACTIVE))
                initNOTActiveView(holder, calveTroItem);
            else if (status.equalsIgnoreCase(PackageInfo.Pending_Payment)) {
                initPendingPayment(holder, calveTroItem);
            } else if (status.equalsIgnoreCase(PackageInfo.Pending_Verify)) {
                initPendingVerify(holder, calveTroItem);
            }else if (status.equalsIgnoreCase(PackageInfo.TERMINATED))
                initTerminated(holder, calveTroItem);
        } else {
            initNOTActiveView2(holder, calveTroItem);
        }
    }

    /**
     * Expired row: hides the button row, the share icon and both detail containers. It shows a
     * white "expired" badge and a top-up button.
     */
    private void initTerminated(ViewHolder holder, MyCalveTroItem item) {
        holder.sharBtn.setVisibility(View.GONE);
        holder.btnsLayout.setVisibility(View.GONE);
        holder.activeContainer.setVisibility(View.GONE);
        holder.topUpBtn.setVisibility(View.VISIBLE);
        holder.notActivatedContainer.setVisibility(View.GONE);
        holder.activationStatus.setTextColor(Color.WHITE);
        holder.activationStatus.setBackgroundResource(R.drawable.pkg_active_status_rejected_bg);
        holder.activationStatus.setText(R.string.expired_txt);
        // Puts the euro sign in front of the raw price before formatting, e.g. price 9.99 gives
        // "€9.99" inside the top_up_with_price text.
        String topup = holder.topUpBtn.getContext().getString(R.string.top_up_with_price , "\u20AC" + item.getPrice());
        holder.topUpBtn.setText(topup);
        holder.topUpBtn.setOnClickListener(v -> {
            // The listener is read when the click happens, so one set after binding is still used.
            if (getOnTopUpClickedListener() != null)
                getOnTopUpClickedListener().onTopUpClicked(item);
        });


    }

    /**
     * Row awaiting payment: the button row and top-up button are visible and both detail
     * containers are hidden. The top-up button is relabeled to start verification.
     */
    private void initPendingPayment(ViewHolder holder, MyCalveTroItem calveTroItem) {
        holder.btnsLayout.setVisibility(View.VISIBLE);
        holder.activeContainer.setVisibility(View.GONE);
        holder.topUpBtn.setVisibility(View.VISIBLE);
        holder.notActivatedContainer.setVisibility(View.GONE);
        holder.activationStatus.setBackgroundResource(R.drawable.pkg_active_status_pendigng_bg);
        holder.activationStatus.setText(R.string.txt_pending_payment);
        holder.activationStatus.setTextColor(ContextCompat.getColor(holder.activationStatus.getContext(), R.color.white));
        Context context = holder.purchaseDate.getContext();
        holder.purchaseDate.setVisibility(View.GONE);

        try {

            // set data purchase if available
            String purchaseDate = calveTroItem.getPurchaseDate();
            // An empty purchase date skips parsing, so the text gets an empty argument. A null
            // date throws NullPointerException, which the broad catch below swallows.
            String x = "";
            if (!purchaseDate.isEmpty()) {
                x = dateFormat(purchaseDate);
            }
            holder.purchaseDate.setText(context.getString(R.string.purchase_date_s, x));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.shouldActivateDate.setVisibility(View.GONE);
        try {
            // show until activation if item not activated yet
            PackageInfo packageinfo = calveTroItem.getPackageInfo();
            // Each step is null-checked here, unlike the not-activated methods, so a missing
            // PackageInfo or window end just leaves the text unset.
            if (packageinfo != null) {
                String winStart = packageinfo.getWindowActivationEnd();
                if (winStart != null) {
                    String x = context.getString(R.string.should_activation_before_s, dateFormat(winStart));
                    holder.shouldActivateDate.setText(x);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.sharBtn.setVisibility(View.GONE);
        holder.covaregBtn.setVisibility(View.GONE);
        holder.guideBtn.setVisibility(View.GONE);
        holder.guideBtn.setVisibility(View.GONE);
        holder.topUpBtn.setText(R.string.verify_);
        // Opens PurchaseVerificationActivity with the whole item as an extra under
        // InstallationActivity's ARG_CalveTro key.
        holder.topUpBtn.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PurchaseVerificationActivity.class);
            intent.putExtra(InstallationActivity.ARG_CalveTro, calveTroItem);

            v.getContext().startActivity(intent);
        });
    }

    /**
     * Same badge, dates and hidden buttons as initPendingPayment. The top-up button is shown, then
     * hidden again below, so its listener is attached to a button that ends up GONE.
     */
    private void initPendingVerify(ViewHolder holder, MyCalveTroItem calveTroItem) {
        holder.btnsLayout.setVisibility(View.VISIBLE);
        holder.activeContainer.setVisibility(View.GONE);
        holder.topUpBtn.setVisibility(View.VISIBLE);
        holder.notActivatedContainer.setVisibility(View.GONE);
        holder.activationStatus.setBackgroundResource(R.drawable.pkg_active_status_pendigng_bg);
        holder.activationStatus.setTextColor(ContextCompat.getColor(holder.activationStatus.getContext(), R.color.white));
        holder.activationStatus.setText(R.string.txt_pending_payment);
        Context context = holder.purchaseDate.getContext();
        holder.purchaseDate.setVisibility(View.GONE);

        try {

            // set data purchase if available
            String x = dateFormat(calveTroItem.getPurchaseDate());
            holder.purchaseDate.setText(context.getString(R.string.purchase_date_s, x));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.shouldActivateDate.setVisibility(View.GONE);
        try {
            // show until activation if item not activated yet
            PackageInfo packageinfo = calveTroItem.getPackageInfo();
            if (packageinfo != null) {
                String winStart = packageinfo.getWindowActivationEnd();
                if (winStart != null) {
                    String x = context.getString(R.string.should_activation_before_s, dateFormat(winStart));
                    holder.shouldActivateDate.setText(x);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.sharBtn.setVisibility(View.GONE);
        holder.covaregBtn.setVisibility(View.GONE);
        holder.guideBtn.setVisibility(View.GONE);
        holder.guideBtn.setVisibility(View.GONE);


        holder.topUpBtn.setText(R.string.verify_);
        holder.topUpBtn.setVisibility(View.GONE);
        holder.topUpBtn.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PurchaseVerificationActivity.class);
            intent.putExtra(InstallationActivity.ARG_CalveTro, calveTroItem);

            v.getContext().startActivity(intent);
        });
    }

    /**
     * Not-activated row: shows the not-activated container and hides the top-up button. Only
     * ParseException is caught, so getPackageInfo must not be null here.
     */
    private void initNOTActiveView(ViewHolder holder, MyCalveTroItem calveTroItem) {
        holder.btnsLayout.setVisibility(View.VISIBLE);
        holder.activeContainer.setVisibility(View.GONE);
        holder.topUpBtn.setVisibility(View.GONE);
        holder.notActivatedContainer.setVisibility(View.VISIBLE);
        holder.activationStatus.setBackgroundResource(R.drawable.pkg_active_status_not_active_bg);
        holder.activationStatus.setText(R.string.not_activated_txt);
        holder.activationStatus.setTextColor(Color.parseColor("#a8a8a8"));
        Context context = holder.purchaseDate.getContext();
        try {
            // dateFormat reduces the stored timestamp to its date part before it goes into
            // purchase_date_s.
            String x = dateFormat(calveTroItem.getPurchaseDate());
            holder.purchaseDate.setText(context.getString(R.string.purchase_date_s, x));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // show until activation if item not activated yet
            String winStart = calveTroItem.getPackageInfo().getWindowActivationEnd();
            if (winStart != null) {
                String x = context.getString(R.string.should_activation_before_s, dateFormat(winStart));
                holder.shouldActivateDate.setText(x);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Coverage, share and guide listeners are set again on every bind, so each click acts on
        // the item bound last.
        holder.covaregBtn.setOnClickListener(v -> showCoverage(calveTroItem.getSupportedCountries()));
        holder.sharBtn.setOnClickListener(v -> share(v.getContext(), calveTroItem.getQrcodeImage()));
        holder.guideBtn.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), InstallationActivity.class);
            intent.putExtra(InstallationActivity.ARG_CalveTro, calveTroItem);

            v.getContext().startActivity(intent);
        });
    }

    /*----------------------------------------------------------------------------------------------------------------------------
     *                          Covrage Dialog                                                                                  |
     *-------------------------------------------------------------------------------------------------------------------------*/
    private void showCoverage(ArrayList<SupportedCountryItem> data) {

        // Builds a new dialog each call from the item's supported countries and shows it under the
        // tag "ds".
        CoverageFragmentDialog.newInstance(data)
                .show(fragmentManager, "ds");
    }

    /**
     * Like initNOTActiveView, but also hides the status badge and the should-activate line. The
     * dispatcher uses it for items with a null status.
     */
    private void initNOTActiveView2(ViewHolder holder, MyCalveTroItem calveTroItem) {
        holder.btnsLayout.setVisibility(View.VISIBLE);
        holder.activeContainer.setVisibility(View.GONE);
        holder.topUpBtn.setVisibility(View.GONE);
        holder.notActivatedContainer.setVisibility(View.VISIBLE);
        holder.activationStatus.setBackgroundResource(R.drawable.pkg_active_status_not_active_bg);
        holder.activationStatus.setText(R.string.not_activated_txt);
        holder.activationStatus.setTextColor(Color.parseColor("#a8a8a8"));
        holder.activationStatus.setVisibility(View.GONE);
        Context context = holder.purchaseDate.getContext();
        try {
            String x = dateFormat(calveTroItem.getPurchaseDate());
            holder.purchaseDate.setText(context.getString(R.string.purchase_date_s, x));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.shouldActivateDate.setVisibility(View.GONE);
        try {
            // show until activation if item not activated yet
            String winStart = calveTroItem.getPackageInfo().getWindowActivationEnd();
            if (winStart != null) {
                String x = context.getString(R.string.should_activation_before_s, dateFormat(winStart));
                holder.shouldActivateDate.setText(x);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        holder.covaregBtn.setOnClickListener(v -> showCoverage(calveTroItem.getSupportedCountries()));
        holder.sharBtn.setOnClickListener(v -> share(v.getContext(), calveTroItem.getQrcodeImage()));
        holder.guideBtn.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), InstallationActivity.class);
            intent.putExtra(InstallationActivity.ARG_CalveTro, calveTroItem);

            v.getContext().startActivity(intent);
        });
    }

    /**
     * Active row: shows the active container and all three action buttons, and hides top-up and
     * the not-activated container. getPackageInfo is dereferenced without a check, so it must not
     * be null.
     */
    private void initActiveView(ViewHolder holder, MyCalveTroItem calveTroItem) {
        holder.btnsLayout.setVisibility(View.VISIBLE);
        holder.activeContainer.setVisibility(View.VISIBLE);
        holder.sharBtn.setVisibility(View.VISIBLE);
        holder.covaregBtn.setVisibility(View.VISIBLE);
        holder.guideBtn.setVisibility(View.VISIBLE);
        holder.topUpBtn.setVisibility(View.GONE);
        holder.notActivatedContainer.setVisibility(View.GONE);
        holder.activationStatus.setBackgroundResource(R.drawable.pkg_active_status_active_bg);
        holder.activationStatus.setText(R.string.activated_txt);
        holder.activationStatus.setTextColor(Color.WHITE);
        Context context = holder.activateDate.getContext();
        PackageInfo packageInfo = calveTroItem.getPackageInfo();
        String dateActivated = packageInfo.getDateActivated();
        // A null activation date leaves activateDate as it was. A malformed one is logged and
        // skipped.
        if (dateActivated != null) {
            try {
                String x = dateFormat(dateActivated);
                holder.activateDate.setText(context.getString(R.string.activation_date_s, x));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String qotaText = calveTroItem.getQuota();

        // Values are scaled by 10 so the integer ProgressBar keeps one decimal place. If parsing
        // fails the value stays 0.
        double quota = 0;
        try {
            quota = Double.parseDouble(qotaText) * 10;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        double usage = 0;
        try {
            // getDataUsageRemaining is parsed as the remaining amount, even though the variable is
            // called usage.
            usage = (Double.parseDouble(packageInfo.getDataUsageRemaining()) * 10);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Progress is the quota minus the remaining amount, e.g. quota "5" and remaining "1.5"
        // give 50 - 15 = 35 out of a max of 50.
        double remainUsage = quota - usage;
        holder.progressBar2.setProgress((int) remainUsage);
        String unit = calveTroItem.getUnit();
        holder.qotaUsage.setText(packageInfo.getDataUsageRemaining() + " " + unit);
        // For an "unlimited" unit, the max comes from the computed progress value times 10 rather
        // than from the quota. Otherwise the max is the scaled quota. unit must not be null.
        if (unit.equalsIgnoreCase("unlimited")) {
            holder.fullQota.setText("/ " + unit);
            holder.progressBar2.setMax((int) (remainUsage * 10));
        } else {
            holder.fullQota.setText("/ " + qotaText + unit);
            holder.progressBar2.setMax((int) (quota));
        }

        try {
            String dateExpire = packageInfo.getDateExpiry();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // Milliseconds from now until expiry. This is negative once the expiry time has
            // passed.
            long daysLeft = dateFormat.parse(dateExpire).getTime() - new Date().getTime();
            // TimeUnit conversion truncates toward zero, so 2.9 days left shows 2, and anything
            // under a day shows 0.
            int days = (int) TimeUnit.DAYS.convert(daysLeft, TimeUnit.MILLISECONDS);
            Resources resources = context.getResources();
            String x = resources.getString(R.string.pkg_days_eft, String.valueOf(days));
            holder.daysLeft.setText("" + x);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.covaregBtn.setOnClickListener(v -> showCoverage(calveTroItem.getSupportedCountries()));
        holder.sharBtn.setOnClickListener(v -> share(v.getContext(), calveTroItem.getQrcodeImage()));
        holder.guideBtn.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), InstallationActivity.class);
            intent.putExtra(InstallationActivity.ARG_CalveTro, calveTroItem);

            v.getContext().startActivity(intent);
        });
    }


    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" timestamp and reformats only its "yyyy-MM-dd" part. Text that
     * does not match throws ParseException, which every caller catches.
     */
    private String dateFormat(String date) throws ParseException {
        // A new formatter on each call means no SimpleDateFormat instance is shared between calls.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date d = dateFormat.parse(date);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return dateFormat.format(d);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        if (calveTroItems != null)
            return calveTroItems.size();
        return 0;

    }

    /**
     * Sends the text (here the item's QR code image value) as plain text through a system chooser
     * titled with share_qr.
     */
    private void share(Context context, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        String cht = context.getResources().getString(R.string.share_qr);
        context.startActivity(Intent.createChooser(shareIntent, cht));
    }

    /**
     * May return null. Callers check before using it.
     */
    public OnTopUpClickedListener getOnTopUpClickedListener() {
        return onTopUpClickedListener;
    }

    /**
     * Can be replaced at any time. Existing top-up buttons read the current value when clicked.
     */
    public void setOnTopUpClickedListener(OnTopUpClickedListener onTopUpClickedListener) {
        this.onTopUpClickedListener = onTopUpClickedListener;
    }

    /**
     * Implemented by the screen hosting the list to handle topping up an expired package.
     */
    public interface OnTopUpClickedListener {
        void onTopUpClicked(MyCalveTroItem item);
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position. Layout-wise, onCreateViewHolder treats all types alike.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids are positions, so a row's id changes when items are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Looks up every child view once when the holder is created, so binding never calls
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView country;
        private TextView qutoa;

        /*--------------------------Not activated -----------------------------------*/
        private LinearLayout notActivatedContainer;
        private TextView purchaseDate;
        private TextView shouldActivateDate;
        private ImageView sharBtn;

        /*--------------------------needed buttons -----------------------------------*/
        private LinearLayout btnsLayout;
        private TextView covaregBtn;
        private TextView guideBtn;
        private TextView topUpBtn;
        /*--------------------------Active and uningstalled -----------------------------------*/

        private TextView activationStatus;
        private ConstraintLayout activeContainer;
        private TextView activateDate;
        private TextView qotaUsage;
        private TextView fullQota;
        private ProgressBar progressBar2;
        private TextView daysLeft;

        /**
         * Every id must exist in vh_my_data_package_2. findViewById returns null for an id the
         * layout lacks, and the later set calls would then fail.
         */
        private void initView(View view) {
            img = view.findViewById(R.id.img);
            country = view.findViewById(R.id.country);
            qutoa = view.findViewById(R.id.qutoa);
            /*--------------------------Active and uningstalled -----------------------------------*/
            activationStatus = view.findViewById(R.id.activation_status);
            /* not activated yet*/
            notActivatedContainer = view.findViewById(R.id.not_activated_container);
            purchaseDate = view.findViewById(R.id.purchase_date);
            shouldActivateDate = view.findViewById(R.id.should_activate_date);
            sharBtn = view.findViewById(R.id.shar_btn);
            covaregBtn = view.findViewById(R.id.covareg_btn);
            guideBtn = view.findViewById(R.id.guide_btn);
            topUpBtn = view.findViewById(R.id.top_up_btn);
            /* activation*/
            activeContainer = view.findViewById(R.id.active_container);
            activateDate = view.findViewById(R.id.activate_date);
            qotaUsage = view.findViewById(R.id.qota_usage);
            fullQota = view.findViewById(R.id.full_qota);
            progressBar2 = view.findViewById(R.id.progressBar2);
            daysLeft = view.findViewById(R.id.days_left);
            btnsLayout = view.findViewById(R.id.btns);

        }

        /**
         * Resolves the child views right after the superclass stores itemView.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }
    }
}
