/*
 * Inflates the bundle offers layout and looks up its placeholder child fragment. It loads no data
 * and reads no argument values.
 */
package app.bundles.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui3.BaseAppFragment;

import numero.util.MessagePlaceHolderFragment;

import org.linphone.R;

public class BundleOffersFragment extends BaseAppFragment {


    public BundleOffersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bundle_offers, container, false);
        MessagePlaceHolderFragment placeHolderFragment = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
        return view;
    }
}
