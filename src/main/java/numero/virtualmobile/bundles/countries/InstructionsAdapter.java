/*
 * Shows a list of instruction strings in a RecyclerView, one row per string, each row inflated
 * from the travel instruction layout and filled by position. A null list gives an empty view
 * rather than a crash.
 */
package numero.virtualmobile.bundles.countries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.linphone.R;

public class InstructionsAdapter extends RecyclerView.Adapter<InstructionsAdapter.ViewHolder> {


    /**
     * Holds the caller's list by reference, so later changes to it appear only after the adapter
     * is notified.
     */
    private final ArrayList<String> stringsList;
    private ArrayList<String> strings;

    public InstructionsAdapter(ArrayList<String> stringsList) {

        this.stringsList = stringsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_travel_instructin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The position always lies in 0 to getItemCount() minus 1, so get() stays in range for a
        // non-null list.
        holder.instructionText.setText(stringsList.get(position));


    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never called for it.
        return stringsList != null?stringsList.size():0;
    }

    private void initView() {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView instructionText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            instructionText = itemView.findViewById(R.id.instruction_text);
        }
    }
}
