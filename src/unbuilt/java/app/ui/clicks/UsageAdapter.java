/*
 * Binds UsageInfo rows into expandable RecyclerView items held by UsageViewHolder. Each bind sets
 * the label and value, picks an icon from the item's type, and turns digit runs in the description
 * into LinkSpan links. It also shows or hides the description and arrow from the expanded flag,
 * and hides the divider on the last row. Clicks on the number layout go to a ClickDispatcher that
 * is given the adapter, the item and the holder.
 */
package app.ui.clicks;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import numero.api.lormetro.model.UsageInfo;

import org.linphone.R;

import spans.LinkSpan;

import app.offers.view.ComposeUtils;

public final class UsageAdapter extends RecyclerView.Adapter {
    
    /**
     * A raw list whose elements are cast to UsageInfo by position. The caller's list is kept as
     * passed in, not copied.
     */
    public final ArrayList usages;

    public UsageAdapter(ArrayList usages) { this.usages = usages; }

    @Override
    public final int getItemCount() { return usages.size(); }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UsageViewHolder vh = (UsageViewHolder) holder;
        UsageInfo item = (UsageInfo) usages.get(position);
        
        vh.label.setText(item.label);
        
        String descText = item.description;
        SpannableString spannable = new SpannableString(descText);
        // Matches either digits wrapped in # (2 to 15 of them) or a standalone run of 3 to 15
        // digits. In "Dial #123# or call 5551234", both "#123#" and "5551234" become links, while
        // a bare "12" does not.
        Pattern pattern = Pattern.compile("(#\\d{2,15}#)|\\b\\d{3,15}\\b");
        Matcher matcher = pattern.matcher(descText);

        while (matcher.find()) {
            String matched = matcher.group();
            int start = matcher.start();
            int end = matcher.end();

            // Make each code or number in the description clickable
            spannable.setSpan(
                    new LinkSpan(vh.description, matched),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        vh.description.setText(spannable);
        vh.description.setMovementMethod(LinkMovementMethod.getInstance());
        vh.description.setVisibility(item.expanded ? View.VISIBLE : View.GONE);

        // Arrow points up while expanded and down while collapsed.
        int arrowDrawable = item.expanded ? R.drawable.full_esim_ic_arrow_up : R.drawable.full_esim_ic_arrow;
        vh.arrow.setImageResource(arrowDrawable);

        if (item.expanded)
            vh.description.setVisibility(View.VISIBLE);
        else
            vh.description.setVisibility(View.GONE);

        vh.numberLayout.setOnClickListener(new ClickDispatcher(this, item, vh, 2));

        // A type outside these five leaves whatever icon the recycled view last showed.
        if (item.type.equals("calls_and_data")) {
            vh.icon.setImageResource(R.drawable.ic_call_f_esim);
        } else if (item.type.equals("validity")) {
            vh.icon.setImageResource(R.drawable.ic_validety_f_esim);
        } else if (item.type.equals("pin")) {
            vh.icon.setImageResource(R.drawable.ic_pin_code);
        } else if (item.type.equals("puk")) {
            vh.icon.setImageResource(R.drawable.ic_puk_code);
        } else if (item.type.equals("more_info")) {
            vh.icon.setImageResource(R.drawable.ic_info_f_esim);
        }

        vh.value.setText(item.value);

        // Reset to visible first, because holders are recycled. Only the row at the last adapter
        // position then hides its divider.
        vh.divider.setVisibility(View.VISIBLE);
        if (vh.getBindingAdapterPosition() == usages.size() - 1)
            vh.divider.setVisibility(View.GONE);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ComposeUtils.inflateLayout(parent, R.layout.vh_full_esim_active_details, parent, false);
        return new UsageViewHolder(view);
    }
}
