/*
 * Shows each string in notes as one row. At creation it inflates the notes layout and wires its
 * text view into an InstructionViewHolder, so binding only has to set the text.
 */
package app.bundles.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * notes is read at bind time, so after replacing or changing it the adapter must be notified
     * before the rows update.
     */
    public ArrayList<String> notes;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ComposeUtils.inflateLayout(parent, R.layout.vh_notes_, parent, false);

        InstructionViewHolder holder = new InstructionViewHolder(view);
        holder.instructionText = view.findViewById(R.id.instruction_text);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((InstructionViewHolder) holder).instructionText.setText(notes.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before notes is set and
        // onBindViewHolder is then never called.
        return notes != null ? notes.size() : 0;
    }
}
