/*
 * Shows supported network operator names in a RecyclerView, one text row per name. The list is
 * written to the debug log when the adapter is built and on every item count query.
 */
package numero.virtualmobile.bundles.details.networks;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.linphone.R;

public class SupportedNetworksAdapter extends RecyclerView.Adapter<SupportedNetworksAdapter.SupportedNetworkViewHolder> {

    private List<String> list;

    public SupportedNetworksAdapter(List<String> list) {
        this.list = list;
        // The constructor needs a non-null list, because toString() is called on it here.
        Log.d("localSupportNetworks","localSupportNetworks 55==>"+list.toString());
    }

    @NonNull
    @Override
    public SupportedNetworkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_supproted_networks, parent, false);
        return new SupportedNetworkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SupportedNetworkViewHolder holder, int position) {
        String operatorName = list.get(position);
        // Joining with an empty string turns a null entry into the text "null" instead of passing
        // null to setText.
        holder.network.setText(""+operatorName);
    }


    @Override
    public int getItemCount() {

        Log.d("localSupportNetworks","localSupportNetworks 66==>"+list.size());
        Log.d("localSupportNetworks","localSupportNetworks 66==>"+list.toString());
        return list != null ? list.size() : 0;
    }

    public static class SupportedNetworkViewHolder extends RecyclerView.ViewHolder {

        public TextView network;

        public SupportedNetworkViewHolder(@NonNull View itemView) {
            super(itemView);
            // The name goes into the view with id instruction_text inside the supported networks
            // row layout.
            network = itemView.findViewById(R.id.instruction_text);
        }
    }
}
