/*
 * Each row inflates item_operator, keeps its tvOperator view in an OperatorViewHolder, and then
 * gets the name for its position. A null operators list gives zero rows, and the RecyclerView then
 * binds nothing.
 */
package app.dataonly;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.linphone.R;

import app.offers.view.ComposeUtils;

/**
 RecyclerView adapter that displays the operator names of the selected
 data-only eSIM package.
 */
public final class OperatorAdapter extends RecyclerView.Adapter {
    /**
     Operator names shown in the list; may be null.
     */
    public List operators;

    @Override
    public final int getItemCount() {
        List list = this.operators;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OperatorViewHolder operatorHolder = (OperatorViewHolder) holder;
        // Positions run only below operators.size(), so get stays in range. Each element must be a
        // String for the cast.
        String operatorName = (String) this.operators.get(position);
        operatorHolder.operatorName.setText(operatorName);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, as RecyclerView expects.
        View view = ComposeUtils.inflateLayout(parent, R.layout.item_operator, parent, false);
        OperatorViewHolder holder = new OperatorViewHolder(view);
        holder.operatorName = (TextView) view.findViewById(R.id.tvOperator);
        return holder;
    }
}
