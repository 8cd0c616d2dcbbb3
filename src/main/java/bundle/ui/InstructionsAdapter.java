/*
 * Shows a list of instruction strings in a RecyclerView, one row per entry. Rows are inflated from
 * vh_travel_instructin, and each entry's text is bound to the row's instruction_text view.
 */
package bundle.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class InstructionsAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to CharSequence when bound, so a non-text element throws
     * ClassCastException; null is allowed and counts as zero rows.
     */
    public final ArrayList instructions;

    public InstructionsAdapter(ArrayList list) {
        instructions = list;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ComposeUtils.inflateLayout(parent, R.layout.vh_travel_instructin, parent, false);
        InstructionViewHolder holder = new InstructionViewHolder(view);
        // Looked up once per created holder, so binding only sets text and never searches the view
        // tree.
        holder.instructionText = view.findViewById(R.id.instruction_text);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InstructionViewHolder instructionViewHolder = (InstructionViewHolder) holder;
        CharSequence text = (CharSequence) instructions.get(position);
        instructionViewHolder.instructionText.setText(text);
    }

    @Override
    public final int getItemCount() {
        return instructions != null ? instructions.size() : 0;
    }
}
