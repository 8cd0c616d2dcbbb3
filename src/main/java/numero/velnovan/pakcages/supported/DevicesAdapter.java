/*
 * Shows a list of supported devices as cells, each with a name and a remotely loaded image. The
 * adapter holds the list it was given and inflates one cell layout per view holder. On each bind
 * it copies the item's name into the text view and hands the image URL to Picasso, which fetches
 * the image and scales it into the image view.
 */
package numero.velnovan.pakcages.supported;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import numero.bean.SupportedDevicesItem;

import org.linphone.R;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.MyViewHolder> {

    /**
     * Held as given, not copied. It may be null, which getItemCount treats as an empty list.
     */
    private List<SupportedDevicesItem> supportedDevicesItems;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView img;

        private void initView(View view) {
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
        }

        public MyViewHolder(View view) {
            super(view);
            initView(view);
        }
    }


    public DevicesAdapter(List<SupportedDevicesItem> supportedDevicesItems) {
        this.supportedDevicesItems = supportedDevicesItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_supported_device, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SupportedDevicesItem deviceInfo = supportedDevicesItems.get(position);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        String name = "" + deviceInfo.getName();
        holder.name.setText(name);
        String image = deviceInfo.getImage();
        Picasso.get().load(image).fit().into(holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with it.
        return supportedDevicesItems != null ? supportedDevicesItems.size() : 0;
    }
}
