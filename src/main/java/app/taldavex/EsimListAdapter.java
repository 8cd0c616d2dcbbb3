/*
 * Fills a RecyclerView with local eSIM records, using one row layout for the whole list, chosen by
 * the status given at construction. onCreateViewHolder inflates the expired or the active layout
 * and caches its child views on a matching holder. onBindViewHolder reads the record at the
 * position and, branching on the holder's class, writes text, visibility and click handlers.
 * Active rows show remaining data, validity with a bold day count and a top-up action; expired
 * rows show total data and a re-buy action. Both show the credit balance only when one is present,
 * and both copy the adapter's listener onto the holder.
 */
package app.taldavex;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import numero.api.bundle.DataPackage;
import numero.bean.local_esim.MyLocalEsims;

import org.linphone.R;

import app.ui.click.ActionClickListener;
import app.ui.click.SearchItemClickListener;
import app.core3.FontManager;
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

public final class EsimListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as passed, not copied; positions index straight into it and its size is the item count.
     */
    public final List<MyLocalEsims> cards;
    /**
     * Fixed for the adapter's lifetime, so every row in this list uses the same layout.
     */
    public final EsimStatus type;
    /**
     * Copied onto each holder at bind time, so assign it before rows are bound.
     */
    public EsimClickListener listener;
    public EsimListAdapter(List<MyLocalEsims> cards, EsimStatus type) {
        this.cards = cards;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Only Expired selects the expired layout; Active, and also a null type, fall through to
        // the active layout. viewType plays no part.
        if (type == EsimStatus.Expired) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_my_expired_local_esim, parent, false);
            ExpiredEsimViewHolder expiredEsimViewHolder = new ExpiredEsimViewHolder(itemView);
            expiredEsimViewHolder.country = itemView.findViewById(R.id.country);
            expiredEsimViewHolder.number = itemView.findViewById(R.id.number);
            expiredEsimViewHolder.esimData = itemView.findViewById(R.id.esim_data);
            expiredEsimViewHolder.localCreditsValue = itemView.findViewById(R.id.local_credits_value);
            expiredEsimViewHolder.buyText = itemView.findViewById(R.id.buy_txxt);
            expiredEsimViewHolder.creditBalance = itemView.findViewById(R.id.credit_balance);
            expiredEsimViewHolder.creditBalanceValue = itemView.findViewById(R.id.credit_balance_value);
            expiredEsimViewHolder.creditBalanceButton = itemView.findViewById(R.id.credit_balance_b);
            expiredEsimViewHolder.creditBalanceValueLayout = itemView.findViewById(R.id.credit_balance_value_linearLayout);
            return expiredEsimViewHolder;
        }

        // Active layout; beyond the shared views, its holder caches the quota, progress, validity,
        // day-count and install views.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_my_active_local_esim, parent, false);
        ActiveEsimViewHolder activeEsimViewHolder = new ActiveEsimViewHolder(itemView);
        activeEsimViewHolder.country = itemView.findViewById(R.id.country);
        activeEsimViewHolder.number = itemView.findViewById(R.id.number);
        activeEsimViewHolder.usedQuota = itemView.findViewById(R.id.used_qota);
        activeEsimViewHolder.fullQuota = itemView.findViewById(R.id.full_qota);
        activeEsimViewHolder.progress = itemView.findViewById(R.id.progress);
        activeEsimViewHolder.creditBalance = itemView.findViewById(R.id.credit_balance);
        activeEsimViewHolder.creditBalanceValue = itemView.findViewById(R.id.credit_balance_value);
        activeEsimViewHolder.creditBalanceButton = itemView.findViewById(R.id.credit_balance_b);
        activeEsimViewHolder.creditBalanceValueLayout = itemView.findViewById(R.id.credit_balance_value_linearLayout);
        activeEsimViewHolder.localCreditsValue = itemView.findViewById(R.id.local_credits_value);
        activeEsimViewHolder.days = itemView.findViewById(R.id.days);
        activeEsimViewHolder.validity = itemView.findViewById(R.id.validity);
        activeEsimViewHolder.buyText = itemView.findViewById(R.id.buy_txxt);
        activeEsimViewHolder.installBtn = itemView.findViewById(R.id.mInstallBtn);
        return activeEsimViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyLocalEsims esims = cards.get(position);

        // Branches on the holder's runtime class rather than on type, so binding matches what
        // onCreateViewHolder built.
        if (holder instanceof ActiveEsimViewHolder) {
            ActiveEsimViewHolder localEsimViewHolder = (ActiveEsimViewHolder) holder;
            String countryName = esims.name;

            // Setting VISIBLE again matters because a recycled holder may have been hidden by an
            // earlier row.
            if (countryName != null) {
                localEsimViewHolder.country.setText(countryName);
                localEsimViewHolder.country.setVisibility(View.VISIBLE);
            } else {
                localEsimViewHolder.country.setVisibility(View.GONE);
            }

            TextView number = localEsimViewHolder.number;
            // Built by string concatenation, so the number shows with a leading plus sign; for
            // example, 4512345678 becomes +4512345678.
            String text = "+" + esims.number;
            number.setText(text);
            // show credit balance
            String remark = esims.internationalBalance;
            // A balance counts as present only when it is non-null, non-empty and not the literal
            // text null in any letter case. For example, 12.50 shows €12.50, while NULL hides all
            // four balance views.
            if (remark != null && !remark.equalsIgnoreCase("null") && !remark.isEmpty()) {
                localEsimViewHolder.creditBalance.setVisibility(View.VISIBLE);
                localEsimViewHolder.creditBalanceValue.setVisibility(View.VISIBLE);
                localEsimViewHolder.creditBalanceValueLayout.setVisibility(View.VISIBLE);
                localEsimViewHolder.creditBalanceButton.setVisibility(View.VISIBLE);
                localEsimViewHolder.creditBalanceValue.setText("€" + esims.internationalBalance);
            } else {
                localEsimViewHolder.creditBalance.setVisibility(View.GONE);
                localEsimViewHolder.creditBalanceValue.setVisibility(View.GONE);
                localEsimViewHolder.creditBalanceValueLayout.setVisibility(View.GONE);
                localEsimViewHolder.creditBalanceButton.setVisibility(View.GONE);
            }
            // localVelvoVio, dataPackage and packageInfo are dereferenced without checks, so
            // every active item must carry them.
            localEsimViewHolder.localCreditsValue.setText("€" + esims.localVelvoVio.amount);
            Context context = localEsimViewHolder.validity.getContext();
            String va = context.getString(R.string.valid_until, esims.expireAt);
            localEsimViewHolder.validity.setText(va);
            String daysText = context.getString(R.string.s_days_validity, esims.validity);
            SpannableString spannableString = new SpannableString(daysText);
            // Bolds only the validity value inside the formatted sentence. The resource text must
            // contain that value verbatim; otherwise indexOf returns -1 and setSpan rejects the
            // range.
            int startIndex = daysText.indexOf(esims.validity);
            int endIndex = startIndex + esims.validity.length();
            spannableString.setSpan(new CalligraphyTypefaceSpan(FontManager.getInstance().getBoldTypeface()),
                    startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            localEsimViewHolder.days.setText(spannableString);
            double fullQuota = esims.dataPackage.getQuotaAsDouble();
            // The used amount defaults to 0: a null usage string, or one Double.parseDouble can't
            // read, leaves the whole quota counted as remaining.
            double usedQuotaValue = 0;
            String usedQuotaStr = esims.packageInfo.usage;
            if (usedQuotaStr != null) {
                try {
                    usedQuotaValue = Double.parseDouble(usedQuotaStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Remaining is full minus used; for example, full 5.0 with usage 1.5 gives 3.5, and
            // that remaining figure is what the usedQuota view shows, followed by the unit.
            double remainingQuota = fullQuota - usedQuotaValue;
            localEsimViewHolder.fullQuota.setText(fullQuota + esims.dataPackage.unit);
            localEsimViewHolder.usedQuota.setText(remainingQuota + esims.dataPackage.unit);
            // ProgressBar takes ints, so both values are truncated: 5.0 and 3.5 become max 5 and
            // progress 3, and the bar shows remaining rather than used data.
            localEsimViewHolder.progress.setMax((int) fullQuota);
            localEsimViewHolder.progress.setProgress((int) remainingQuota);
            // The install button passes this record to ActionClickListener together with action
            // code 17.
            localEsimViewHolder.installBtn.setOnClickListener(new ActionClickListener(esims, 17));
            // The label is built with a space and euro sign before the price, even when the button
            // ends up hidden.
            String topUpText = localEsimViewHolder.buyText.getContext().getString(R.string.top_up_with_price, " " + "€" + esims.finalPrice);
            localEsimViewHolder.buyText.setText(topUpText);
            // The click handler is attached only when top-up is enabled; a GONE view takes no
            // clicks, so a handler left on a recycled holder stays unreachable.
            if (esims.topUpEnabled) {
                localEsimViewHolder.buyText.setVisibility(View.VISIBLE);
                localEsimViewHolder.buyText.setOnClickListener(new SearchItemClickListener(10, localEsimViewHolder, esims));
            } else {
                localEsimViewHolder.buyText.setVisibility(View.GONE);
            }
            // Copied last; later changes to the adapter's listener reach this holder only on its
            // next bind.
            localEsimViewHolder.listener = listener;
        } else if (holder instanceof ExpiredEsimViewHolder) {
            ExpiredEsimViewHolder localEsimViewHolder = (ExpiredEsimViewHolder) holder;
            String countryName = esims.name;

            if (countryName != null) {
                localEsimViewHolder.country.setText(countryName);
                localEsimViewHolder.country.setVisibility(View.VISIBLE);
            } else {
                localEsimViewHolder.country.setVisibility(View.GONE);
            }

            TextView number = localEsimViewHolder.number;
            String text = "+" + esims.number;
            number.setText(text);
            // Dereferenced without a check, so every expired record must carry a data package.
            DataPackage dataPackage = esims.dataPackage;
            // getQuotaAsDouble returns a boxed Double here, and intValue truncates: 2.5 gives 2,
            // shown as 2 followed by the unit.
            int totalQuota = dataPackage.getQuotaAsDouble().intValue();
            localEsimViewHolder.esimData.setText(totalQuota + dataPackage.unit);
            String reBuyText = localEsimViewHolder.buyText.getContext().getString(R.string.re_buy_33);
            // The re-buy label is the resource text, a space, the euro sign and the price.
            localEsimViewHolder.buyText.setText(reBuyText + " €" + esims.finalPrice);
            if (esims.reBuyEnabled) {
                localEsimViewHolder.buyText.setVisibility(View.VISIBLE);
            } else {
                localEsimViewHolder.buyText.setVisibility(View.GONE);
            }
            // Unlike the active branch, the handler is attached whatever reBuyEnabled is;
            // visibility alone decides whether it can be clicked.
            localEsimViewHolder.buyText.setOnClickListener(new SearchItemClickListener(11, localEsimViewHolder, esims));
            localEsimViewHolder.localCreditsValue.setText("€" + esims.localVelvoVio.amount);

            // show credit balance
            String remark = esims.internationalBalance;
            // Uses the same presence rule as the active branch: non-null, non-empty and not the
            // word null.
            if (remark != null && !remark.equalsIgnoreCase("null") && !remark.isEmpty()) {
                localEsimViewHolder.creditBalance.setVisibility(View.VISIBLE);
                localEsimViewHolder.creditBalanceValue.setVisibility(View.VISIBLE);
                localEsimViewHolder.creditBalanceValueLayout.setVisibility(View.VISIBLE);
                localEsimViewHolder.creditBalanceButton.setVisibility(View.VISIBLE);
                String creditBalanceText = "€" + esims.internationalBalance;
                localEsimViewHolder.creditBalanceValue.setText(creditBalanceText);
            } else {
                localEsimViewHolder.creditBalance.setVisibility(View.GONE);
                localEsimViewHolder.creditBalanceValue.setVisibility(View.GONE);
                localEsimViewHolder.creditBalanceValueLayout.setVisibility(View.GONE);
                localEsimViewHolder.creditBalanceButton.setVisibility(View.GONE);
            }
            localEsimViewHolder.listener = listener;
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
