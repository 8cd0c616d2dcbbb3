/*
 * Turns each TaldaVexData in items into one active-eSIM card. onBindViewHolder fills the summary,
 * choosing local_esim fields or the others by esimType, and loads the flag image. It fills the
 * details panel from activeGalteNia when present, then picks the visible state from the row flags
 * and attaches fresh click listeners. ActiveSimsCallback sets items, fragmentManager and listener
 * before the adapter is attached. PackageClickListener and MyCalveTroFragment change a row's flags
 * and call notifyItemChanged to re-bind it.
 */
package app.ui.calvetro;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import at.grabner.circleprogress.CircleProgressView;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import compat.ContextColors;

import formatting.OfferFormatter;

import app.core3.ArabicTextUtils;

import imaging.ImageOptions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import numero.bean.ActiveGalteNia;
import numero.bean.TaldaVexData;
import numero.bean.data_packages.PackageInfo;

import org.linphone.R;

import numero.notify.image.Formatter2;

import app.offers.view.ComposeUtils;

/**
 * Each row shows one of three states: the main summary, a loading indicator, or a details panel.
 * The showLoading and showDetails flags on each TaldaVexData choose the state.
 */
public final class TaldaVexAdapter extends RecyclerView.Adapter {
    /**
     * A mode 3 ActiveSimsCallback; rows reach the fragment through its fragment field.
     */
    public ActiveSimsCallback listener;
    public FragmentManager fragmentManager;
    /**
     * Holds TaldaVexData rows; a null list counts as zero rows.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Because the view type is the position, RecyclerView reuses a holder only for the same
        // position. Views left visible or gone by one bind therefore carry over only to later
        // binds of that same row.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TaldaVexViewHolder taldaVexViewHolder = (TaldaVexViewHolder) viewHolder;
        Object[] esimIdArgs = new Object[1];
        // The row's flags and fetched details live on this object, so the bind reflects whatever
        // the click handlers and callbacks last set.
        TaldaVexData taldaVexData = (TaldaVexData) this.items.get(position);
        StringBuilder sb = new StringBuilder("");
        TextView textView = taldaVexViewHolder.titleText;
        OfferFormatter.setPrefixedText(sb, taldaVexData.name, textView);
        Context context = taldaVexViewHolder.daysLeftText.getContext();
        // Formatted first with an empty id, so if reading data.value throws, the card still shows
        // the label without an id.
        String esimIdLabel = taldaVexViewHolder.esimIdText.getContext().getString(R.string.esim_id_s, "");
        try {
            esimIdArgs[0] = String.valueOf(taldaVexData.data.value);
            esimIdLabel = taldaVexViewHolder.esimIdText.getContext().getString(R.string.esim_id_s, esimIdArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taldaVexViewHolder.esimIdText.setText(esimIdLabel);
        Resources resources = context.getResources();
        // esimType must be non-null, since equalsIgnoreCase is called on it; any value other than
        // local_esim, in any letter case, takes the else branch.
        if (taldaVexData.esimType.equalsIgnoreCase("local_esim")) {
            taldaVexViewHolder.mainContainer.setVisibility(View.VISIBLE);
            taldaVexViewHolder.container.setBackgroundResource(R.drawable.bg_my_active_esim_2);
            String phoneNumberLine = resources.getString(R.string.phone_number_s, taldaVexData.number);
            SpannableString spannableString = new SpannableString(phoneNumberLine);
            // The span covers the number inside the formatted line: a number of length 11 found at
            // index 14 spans 14 to 25. The number must be non-null and appear verbatim in the
            // line.
            int numberStart = phoneNumberLine.indexOf(taldaVexData.number);
            int numberEnd = taldaVexData.number.length() + numberStart;
            spannableString.setSpan(new ForegroundColorSpan(ContextColors.getColor(context, R.color.txt_color_4)), numberStart, numberEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            taldaVexViewHolder.phoneNumberView.setText(spannableString);
            // Built as the formatted quota, one space, then dataPackage.unit.
            String quotaText = new StringBuilder(ArabicTextUtils.formatPrice(taldaVexData.dataPackage.getQuotaAsDouble())).append(" ").append(taldaVexData.dataPackage.unit).toString();
            taldaVexViewHolder.dataText.setText(quotaText);
            // The credit comes in as a String in the holder's second slot. Like the balance
            // below, a non-numeric or null value counts as 0.
            double credit = 0.0;
            try {
                credit = Double.parseDouble(taldaVexData.localVelvoVio.amount);
            } catch (Exception e10) {
                e10.printStackTrace();
            }
            String localCreditText = " €" + ArabicTextUtils.formatPrice(credit);
            taldaVexViewHolder.localCallsText.setText(localCreditText);
            // An unparseable or missing balance counts as 0, which hides the credit row.
            double internationalBalance = 0.0;
            try {
                internationalBalance = Double.parseDouble(taldaVexData.internationalBalance);
            } catch (NumberFormatException | NullPointerException e2) {
                e2.printStackTrace();
            }
            // A negative balance also hides the row, since only values above zero show it.
            if (internationalBalance > 0.0) {
                String balanceText = " €" + ArabicTextUtils.formatPrice(internationalBalance);
                taldaVexViewHolder.creditText.setText(balanceText);
                taldaVexViewHolder.creditContainer.setVisibility(View.VISIBLE);
            } else {
                taldaVexViewHolder.creditContainer.setVisibility(View.GONE);
            }
            // Local eSIMs take the activation date from the row itself; others take it from
            // packageInfo.dateActivated below.
            taldaVexViewHolder.setActivationDate(taldaVexData.activationDate);
        } else {
            taldaVexViewHolder.container.setBackgroundResource(R.drawable.bg_my_active_esim);
            // Only this branch sets phoneNumberContainer; the local branch leaves its visibility
            // as it was.
            taldaVexViewHolder.phoneNumberContainer.setVisibility(View.GONE);
            taldaVexViewHolder.setActivationDate(taldaVexData.packageInfo.dateActivated);
        }
        TextView daysText = taldaVexViewHolder.daysText;
        daysText.setText(daysText.getContext().getString(R.string.s_days_validity, taldaVexData.validity));
        String iconUrl = taldaVexData.country.icon;
        Log.d("image", "setData: ->" + taldaVexViewHolder.image);
        // A null or empty icon URL falls back to a bundled flag resource; a non-empty one is
        // loaded by Glide from the URL.
        if (iconUrl == null || iconUrl.isEmpty()) {
            String regionName = taldaVexData.dataPackage.supportedCountry;
            // With neither an icon nor a region name, no image is loaded and the view keeps what
            // it had.
            if (regionName != null) {
                // Flag image is looked up by the first part of the region name
                String resourceName = "com.esim.numero:mipmap/" + regionName.split("-")[0].toLowerCase().replace(" ", "_");
                // With a fully qualified name, type and package may be null; getIdentifier returns
                // 0 when no such resource exists.
                int identifier = resources.getIdentifier(resourceName, (String) null, (String) null);
                Glide.with(taldaVexViewHolder.itemView.getContext()).load(identifier).apply(ImageOptions.defaultOptions()).into(taldaVexViewHolder.image);
            }
        } else {
            Glide.with(taldaVexViewHolder.itemView.getContext()).load(iconUrl).apply(ImageOptions.defaultOptions()).into(taldaVexViewHolder.image);
        }
        // The details panel is filled only after details have been fetched. showDetails alone with
        // null activeGalteNia hides it.
        if (taldaVexData.showDetails && taldaVexData.activeGalteNia != null) {
            taldaVexViewHolder.detailsContainer.setVisibility(View.VISIBLE);
            ActiveGalteNia activeGalteNia = taldaVexData.activeGalteNia;
            Context detailsContext = taldaVexViewHolder.daysLeftText.getContext();
            Resources detailsResources = detailsContext.getResources();
            // Objects.equals is null-safe but case-sensitive, unlike the equalsIgnoreCase check on
            // the summary's esimType.
            if (Objects.equals(activeGalteNia.esimType, "local_esim")) {
                taldaVexViewHolder.phoneNumberText.setVisibility(View.VISIBLE);
                taldaVexViewHolder.phoneLabel.setVisibility(View.VISIBLE);
                taldaVexViewHolder.container.setBackgroundResource(R.drawable.bg_my_active_esim_2);
                taldaVexViewHolder.divider2.setVisibility(View.VISIBLE);
                taldaVexViewHolder.divider1.setVisibility(View.VISIBLE);
                // Local eSIMs use remainingDays as sent; other types compute the days from the
                // expiry date.
                String daysLeftLabel = detailsResources.getString(R.string.pkg_days_eft, String.valueOf(activeGalteNia.remainingDays));
                taldaVexViewHolder.daysLeftText.setText(daysLeftLabel);
            } else {
                taldaVexViewHolder.phoneNumberText.setVisibility(View.GONE);
                taldaVexViewHolder.phoneLabel.setVisibility(View.GONE);
                taldaVexViewHolder.container.setBackgroundResource(R.drawable.bg_my_active_esim_detials_1);
                taldaVexViewHolder.divider2.setVisibility(View.GONE);
                taldaVexViewHolder.divider1.setVisibility(View.GONE);
                Object[] daysArgs = new Object[1];
                String dateExpiry = activeGalteNia.packageInfo.dateExpiry;
                // Parsed in the device's default time zone; a malformed date makes parse throw,
                // and the bind fails with RuntimeException.
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date expiryDate;
                try {
                    expiryDate = simpleDateFormat.parse(dateExpiry);
                } catch (ParseException e3) {
                    throw new RuntimeException(e3);
                }
                long time = expiryDate.getTime() - new Date().getTime();
                // convert truncates toward zero: 36 hours left gives 1, 20 hours gives 0, and an
                // expiry 30 hours past gives -1.
                int days = (int) TimeUnit.DAYS.convert(time, TimeUnit.MILLISECONDS);
                Resources resources3 = detailsContext.getResources();
                daysArgs[0] = String.valueOf(days);
                String daysLeftLabel = resources3.getString(R.string.pkg_days_eft, daysArgs);
                taldaVexViewHolder.daysLeftText.setText(Formatter2.withPrefix("", daysLeftLabel));
            }
            try {
                taldaVexViewHolder.phoneNumberText.setText("" + activeGalteNia.phoneNumber);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            PackageInfo packageInfo = activeGalteNia.packageInfo;
            double quota = activeGalteNia.dataPackage.getQuotaAsDouble();
            double remaining = 0.0;
            try {
                // A non-numeric remaining amount leaves remaining at 0; only NumberFormatException
                // is caught here.
                remaining = Double.parseDouble(packageInfo.dataUsageRemaining);
            } catch (NumberFormatException e5) {
                e5.printStackTrace();
            }
            double used = 0.0d;
            PackageInfo packageInfo2 = activeGalteNia.packageInfo;
            // With isUnlimited 0, used is quota minus remaining, so a quota of 10 with 3.5
            // remaining gives 6.5. With 1, dataUsageGB is read directly. Any other value leaves
            // used at 0.
            int isUnlimited = packageInfo2.isUnlimited;
            if (isUnlimited != 0) {
                if (isUnlimited == 1) {
                    try {
                        used = Double.parseDouble(packageInfo2.dataUsageGB);
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                }
            } else {
                used = quota - remaining;
            }
            // The ring shows what remains, not what was used; its maximum is set below according
            // to the kind of quota.
            taldaVexViewHolder.dataProgress.setValue((float) remaining);
            String unit = activeGalteNia.dataPackage.unit;
            String usageText = ArabicTextUtils.formatPrice(used) + " " + unit;
            taldaVexViewHolder.dataUsageText.setText(usageText);
            try {
                // Parsed again for display, and a failure leaves the earlier text in place; unlike
                // the usage text, no space precedes the unit.
                String remainingText = ArabicTextUtils.formatPrice(Double.parseDouble(packageInfo.dataUsageRemaining)) + unit;
                taldaVexViewHolder.remainingDataText.setText(remainingText);
            } catch (NumberFormatException e6) {
                e6.printStackTrace();
            }
            activeGalteNia.dataPackage.quota.equalsIgnoreCase("unlimited");
            // An unlimited quota, in any letter case, shows the quota word and hides the ring,
            // remaining text and label, while the ring maximum becomes the used amount.
            if (activeGalteNia.dataPackage.quota.equalsIgnoreCase("unlimited")) {
                TextView fullDataText = taldaVexViewHolder.fullDataText;
                StringBuilder sb2 = new StringBuilder("");
                OfferFormatter.setPrefixedText(sb2, activeGalteNia.dataPackage.quota, fullDataText);
                taldaVexViewHolder.dataProgress.setMaxValue((float) used);
                taldaVexViewHolder.dataProgress.setVisibility(View.GONE);
                taldaVexViewHolder.remainingDataText.setVisibility(View.GONE);
                taldaVexViewHolder.dataLabel.setVisibility(View.GONE);
            } else {
                taldaVexViewHolder.remainingDataText.setVisibility(View.VISIBLE);
                taldaVexViewHolder.dataLabel.setVisibility(View.VISIBLE);
                taldaVexViewHolder.dataProgress.setVisibility(View.VISIBLE);
                taldaVexViewHolder.fullDataText.setText(ArabicTextUtils.formatPrice(quota) + unit);
                // The ring fills by remaining over quota, such as 3.5 of 10.
                taldaVexViewHolder.dataProgress.setMaxValue((float) quota);
            }
            numero.bean.travel.LocalVelvoVio localVelvoVio = activeGalteNia.localVelvoVio;
            String esimType = activeGalteNia.esimType;
            // The call panel needs a local_esim type, matched in any case and null-safe, and a
            // non-null localVelvoVio.
            if (esimType != null && esimType.equalsIgnoreCase("local_esim") && localVelvoVio != null) {
                taldaVexViewHolder.callUsageContainer.setVisibility(View.VISIBLE);
                String amountText = localVelvoVio.amount;
                double amount = 0.0d;
                // Null, empty or the literal text null all become 0.0 before parsing.
                if (amountText == null || amountText.isEmpty() || amountText.equalsIgnoreCase("null")) {
                    amountText = "0.0";
                }
                try {
                    amount = Double.parseDouble(amountText);
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                String callBalanceText = localVelvoVio.balance;
                double callBalance = 0.0d;
                if (callBalanceText == null || callBalanceText.isEmpty() || callBalanceText.equalsIgnoreCase("null")) {
                    callBalanceText = "0.0";
                }
                try {
                    callBalance = Double.parseDouble(callBalanceText);
                } catch (NumberFormatException e8) {
                    e8.printStackTrace();
                }
                // Both the usage and remaining call texts show balance, and the ring runs up to
                // amount: amount 20 with balance 12.5 fills it to 12.5 of 20.
                taldaVexViewHolder.callsUsageText.setText(" €".concat(ArabicTextUtils.formatPrice(callBalance)));
                taldaVexViewHolder.callProgress.setValue((float) callBalance);
                taldaVexViewHolder.fullCallsText.setText(" €".concat(ArabicTextUtils.formatPrice(amount)));
                taldaVexViewHolder.remainingCallsText.setText(" €".concat(ArabicTextUtils.formatPrice(callBalance)));
                taldaVexViewHolder.callProgress.setMaxValue((float) amount);
            } else {
                taldaVexViewHolder.callUsageContainer.setVisibility(View.GONE);
            }
        } else {
            taldaVexViewHolder.detailsContainer.setVisibility(View.GONE);
        }
        // The flags decide the final visibility whatever the branches above set. The main view
        // shows by default, and the details panel shows alone when showDetails is set. The loading
        // indicator shows alone when showLoading is set, and this wins over showDetails.
        taldaVexViewHolder.loadingIndicator.setVisibility(View.GONE);
        taldaVexViewHolder.mainContainer.setVisibility(View.VISIBLE);
        taldaVexViewHolder.detailsContainer.setVisibility(View.GONE);
        if (taldaVexData.showDetails) {
            taldaVexViewHolder.loadingIndicator.setVisibility(View.GONE);
            taldaVexViewHolder.mainContainer.setVisibility(View.GONE);
            taldaVexViewHolder.detailsContainer.setVisibility(View.VISIBLE);
        }
        if (taldaVexData.showLoading) {
            taldaVexViewHolder.loadingIndicator.setVisibility(View.VISIBLE);
            taldaVexViewHolder.mainContainer.setVisibility(View.GONE);
            taldaVexViewHolder.detailsContainer.setVisibility(View.GONE);
        }
        // Listeners are recreated on every bind so they refer to this holder. PackageClickListener
        // mode 0 is back, mode 1 is coverage and mode 2 (the summary) asks for the details.
        taldaVexViewHolder.topUpButton.setOnClickListener(new app.ui.clicks.ClickDispatcher(this, taldaVexViewHolder, taldaVexData, 3));
        taldaVexViewHolder.backButton.setOnClickListener(new PackageClickListener(this, taldaVexViewHolder, 0));
        taldaVexViewHolder.coverageButton.setOnClickListener(new PackageClickListener(this, taldaVexViewHolder, 1));
        taldaVexViewHolder.mainContainer.setOnClickListener(new PackageClickListener(this, taldaVexViewHolder, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateLayout = ComposeUtils.inflateLayout(viewGroup, R.layout.vh_my_active_esim, viewGroup, false);
        TaldaVexViewHolder taldaVexViewHolder = new TaldaVexViewHolder(inflateLayout);
        View root = inflateLayout.findViewById(R.id.root);
        // The holder's context comes from the inflated root and is needed by setActivationDate
        // during bind.
        taldaVexViewHolder.root = root;
        taldaVexViewHolder.context = root.getContext();
        taldaVexViewHolder.container = inflateLayout.findViewById(R.id.container);
        taldaVexViewHolder.mainContainer = inflateLayout.findViewById(R.id.main_container);
        taldaVexViewHolder.image = (ImageView) inflateLayout.findViewById(R.id.img);
        taldaVexViewHolder.titleText = (TextView) inflateLayout.findViewById(R.id.title);
        taldaVexViewHolder.coverageButton = (TextView) inflateLayout.findViewById(R.id.covareg_btn);
        taldaVexViewHolder.detailsContainer = (FrameLayout) inflateLayout.findViewById(R.id.details);
        taldaVexViewHolder.activationDateText = (TextView) inflateLayout.findViewById(R.id.activate_date);
        taldaVexViewHolder.phoneNumberContainer = inflateLayout.findViewById(R.id.phone_number_container);
        taldaVexViewHolder.phoneNumberView = (TextView) inflateLayout.findViewById(R.id.phone_number);
        taldaVexViewHolder.topUpButton = (TextView) inflateLayout.findViewById(R.id.top_up_btn);
        taldaVexViewHolder.daysLeftText = (TextView) inflateLayout.findViewById(R.id.days_left);
        taldaVexViewHolder.daysText = (TextView) inflateLayout.findViewById(R.id.days);
        taldaVexViewHolder.dataText = (TextView) inflateLayout.findViewById(R.id.esim_data);
        taldaVexViewHolder.localCallsText = (TextView) inflateLayout.findViewById(R.id.local_calls);
        taldaVexViewHolder.creditText = (TextView) inflateLayout.findViewById(R.id.credit);
        taldaVexViewHolder.creditContainer = inflateLayout.findViewById(R.id.credit_container);
        taldaVexViewHolder.loadingIndicator = (AVLoadingIndicatorView) inflateLayout.findViewById(R.id.avi);
        taldaVexViewHolder.backButton = (ImageView) inflateLayout.findViewById(R.id.back);
        taldaVexViewHolder.phoneNumberText = (TextView) inflateLayout.findViewById(R.id.phone_number_tv_3);
        taldaVexViewHolder.phoneLabel = inflateLayout.findViewById(R.id.phone_txt);
        taldaVexViewHolder.dataUsageText = (TextView) inflateLayout.findViewById(R.id.qota_usage);
        taldaVexViewHolder.fullDataText = (TextView) inflateLayout.findViewById(R.id.full_qota);
        taldaVexViewHolder.remainingDataText = (TextView) inflateLayout.findViewById(R.id.qota_remaining);
        taldaVexViewHolder.dataLabel = (TextView) inflateLayout.findViewById(R.id.textView100);
        taldaVexViewHolder.dataProgress = (CircleProgressView) inflateLayout.findViewById(R.id.progressBar2);
        taldaVexViewHolder.callProgress = (CircleProgressView) inflateLayout.findViewById(R.id.progressBar3);
        inflateLayout.findViewById(R.id.active_container_data_usage);
        taldaVexViewHolder.callUsageContainer = (ConstraintLayout) inflateLayout.findViewById(R.id.active_container_call_usage);
        taldaVexViewHolder.callsUsageText = (TextView) inflateLayout.findViewById(R.id.calls_usage);
        taldaVexViewHolder.fullCallsText = (TextView) inflateLayout.findViewById(R.id.full_calls);
        taldaVexViewHolder.remainingCallsText = (TextView) inflateLayout.findViewById(R.id.calls_remaining);
        taldaVexViewHolder.divider1 = inflateLayout.findViewById(R.id.divider_1);
        taldaVexViewHolder.divider2 = inflateLayout.findViewById(R.id.divider);
        taldaVexViewHolder.esimIdText = (TextView) inflateLayout.findViewById(R.id.esim_id);
        return taldaVexViewHolder;
    }
}
