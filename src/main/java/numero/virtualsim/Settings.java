/*
 * Fragment that inflates the settings_esim layout, then looks up six TextViews by id once its view
 * exists and gives each one its own click listener. The lookups go through getView(), which at
 * this point returns the same view that was passed in as v.
 */
package numero.virtualsim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.linphone.R;

public class Settings extends Fragment {

    /**
     * These package-private fields are set only in onViewCreated, so they are null before the view
     * exists and keep pointing at the old views until the next onViewCreated.
     */
    TextView txtWebSite,txtPrivacyPolicy, txtLinkein, txtRateUs,txtTermsandConditions, txtLikeUs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_esim, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The ids are generic, so the link from each id to its field, such as textView20 to
        // txtRateUs, exists only here. A missing id yields null, and setOnClickListener below then
        // throws.
        txtRateUs=(TextView)getView().findViewById(R.id.textView20);
        txtLikeUs=(TextView)getView().findViewById(R.id.textView21);
        txtWebSite=(TextView)getView().findViewById(R.id.textView11);
        txtPrivacyPolicy=(TextView)getView().findViewById(R.id.textView31);
        txtTermsandConditions=(TextView)getView().findViewById(R.id.textView22);
        txtLinkein=(TextView)getView().findViewById(R.id.textView24);


        txtRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        txtLikeUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        txtWebSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        txtTermsandConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        txtLinkein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });



    }
}
