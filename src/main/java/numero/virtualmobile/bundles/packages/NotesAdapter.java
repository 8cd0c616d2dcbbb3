/*
 * Shows a list of styled text items, one per row, in a RecyclerView. Each row is inflated from the
 * notes layout, and its holder looks up the instruction text view once. Binding puts the Spannable
 * at the same list index into that view, so its spans keep their styling. A null list counts as
 * empty.
 */
package numero.virtualmobile.bundles.packages;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.linphone.R;

public class NotesAdapter  extends RecyclerView.Adapter<NotesAdapter.SupportedNetworkViewHolder> {
    private List<Spannable> list;

    public NotesAdapter(List<Spannable> list) {
        this.list = list;
    }

    @Override
    public NotesAdapter.SupportedNetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_notes_, parent, false);

        return new NotesAdapter.SupportedNetworkViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NotesAdapter.SupportedNetworkViewHolder holder, int position) {
        holder.network.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView never calls onBindViewHolder, which would
        // otherwise dereference the list.
        return list != null ? list.size() : 0;
    }

    public static class SupportedNetworkViewHolder extends RecyclerView.ViewHolder {
        public TextView network;

        public SupportedNetworkViewHolder(View parent) {
            super(parent);
            network = (TextView) parent.findViewById(R.id.instruction_text);

        }
    }
}
