/*
 * Lists LocalCallingPlan entries and draws the one at selectedPosition in the selected style
 * through CallingPlanViewHolder.bindPlan. Each row's root gets a PositionClickListener built from
 * this adapter, the row position and the code 1, while TickAdapter builds the same listener with
 * 0.
 */
package app.clicks;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import numero.bean.local_esim.LocalCallingPlan;

import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class CallingPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<LocalCallingPlan> plans;
    /**
     * Starts at 0, so the first plan is drawn as selected. A change here shows only after the
     * affected rows are bound again.
     */
    public int selectedPosition = 0;
    public com.vungle.ads.internal.platform.a_2 planClickListener; // listener for clicks

    public CallingPlanAdapter(List<LocalCallingPlan> plans) {
        this.plans = plans;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ComposeUtils.inflateLayout(parent, R.layout.vh_mobile, parent, false);

        return new CallingPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof CallingPlanViewHolder) {
            CallingPlanViewHolder planViewHolder = (CallingPlanViewHolder) holder;
            // Selection is worked out on every bind, so each row reflects selectedPosition at the
            // time it is bound.
            boolean selected = (position == selectedPosition);
            planViewHolder.bindPlan(selected, plans.get(position));


            // The first row's root is aligned to the start of its parent by changing its existing
            // layout params in place.
            if (position == 0) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) planViewHolder.root.getLayoutParams();
                params.gravity = Gravity.START;
            }

            // A new listener is created on each bind so that it captures the position just bound.
            planViewHolder.root.setOnClickListener(new PositionClickListener(this, position, 1));
        }

    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public int getItemCount() {
        // plans must not be null, since its size is read directly.
        return plans.size();
    }
}
