/*
 * Looks up and keeps the child views of one vh_my_expired_esim row, so that
 * PackageAdapter.onBindViewHolder can fill them without searching again. rootView also supplies
 * the Context used for strings and colours.
 */
package esim.mydata;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class PackageViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter that created this holder.
     */
    public final PackageAdapter owner;
    public final View rootView;
    public final TextView topUpButton;
    public final TextView title;
    public final TextView phoneNumber, esimData, localCalls, credit;
    public final LinearLayout container;
    public final View creditContainer, phoneNumberContainer;
    public final ImageView image;

    /**
     * Each cast requires its id to name a view of that class, or construction throws
     * ClassCastException. An id missing from the layout leaves its field null.
     */
    public PackageViewHolder(PackageAdapter owner, View view) {
        super(view);
        this.owner = owner;

        rootView = view.findViewById(R.id.root);
        image = (ImageView) view.findViewById(R.id.img);
        title = view.findViewById(R.id.title);
        phoneNumber = (TextView) view.findViewById(R.id.phone_number);
        topUpButton = (TextView) view.findViewById(R.id.top_up_btn);
        esimData = (TextView) view.findViewById(R.id.esim_data);
        localCalls = (TextView) view.findViewById(R.id.local_calls);
        credit = (TextView) view.findViewById(R.id.credit);
        container = (LinearLayout) view.findViewById(R.id.container);
        creditContainer = view.findViewById(R.id.credit_container);
        phoneNumberContainer = view.findViewById(R.id.phone_number_container);
    }
}
