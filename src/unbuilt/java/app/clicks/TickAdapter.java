/*
 * Shows tick labels as clickable rows and shrinks the unit inside each label to 77% size. The row
 * at selectedIndex is colored with the primary color and every other row light gray. Each row's
 * click listener is a PositionClickListener built from this adapter, the position and the code 0.
 */
package app.clicks;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.linphone.R;

import compat.ContextColors;

import app.offers.view.ComposeUtils;

public final class TickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ticks must not be null, since getItemCount reads its size directly.
     */
    public final List<String> ticks;
    /**
     * Starts at 0, so the first tick is highlighted until this value changes and the rows are
     * bound again.
     */
    public int selectedIndex = 0;
    public com.vungle.ads.internal.platform.a_2 tickClickListener;

    public TickAdapter(List<String> ticks) {
        this.ticks = ticks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ComposeUtils.inflateLayout(parent, R.layout.vh_tick, parent, false);

        TickViewHolder holder = new TickViewHolder(view);
        holder.tickText = view.findViewById(R.id.tick);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TickViewHolder) {
            TickViewHolder tickHolder = (TickViewHolder) holder;


            String text = this.ticks.get(position);


            SpannableString spannable = new SpannableString(text);
            // Only the first "GB" is shrunk; for example, in "10GB" the span runs from index 2 to
            // 4.
            if(text.contains("GB")){
                int start = text.indexOf("GB");
                int end = start + 2;

                try {
                    spannable.setSpan(new RelativeSizeSpan(0.77f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // Otherwise the euro sign is shrunk; for example, "€5" spans index 0 to 1. A label
                // containing neither gives indexOf -1, setSpan throws, the catch logs it, and the
                // label is shown unstyled.
                int start = text.indexOf("€");
                int end = start + 1;

                try {
                    spannable.setSpan(new RelativeSizeSpan(0.77f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            tickHolder.tickText.setText(spannable);
            tickHolder.tickText.setOnClickListener(new PositionClickListener(this, position, 0));

            // The color is set in both branches, so a recycled row loses any earlier highlight.
            if (position == selectedIndex) {
                tickHolder.tickText.setTextColor(ContextColors.getColor(tickHolder.tickText.getContext(), R.color.colorPrimary));
            } else {
                tickHolder.tickText.setTextColor(ContextColors.getColor(tickHolder.tickText.getContext(), R.color.colorLightGray));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public int getItemCount() {
        return ticks.size();
    }
}
