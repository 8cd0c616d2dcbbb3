/*
 * A bottom sheet that reads the bought package and its country name from its arguments and builds
 * the confirmation message from the package's data amount and unit. Its single button leaves for
 * the list of the user's data eSIMs.
 */
package app.dataonly;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import numero.bean.data_packages.CalveTroItem;
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;

import org.linphone.R;

/**
 * Tells that the data package (argument "CalveTroItem") for the country or region (argument
 * "CountryName") is bought; its button opens the user's data eSIMs, where it is installed.
 */
public final class IndexedClickListener extends BaseBottomSheetDialog implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_data_bought, container, false);
        Bundle args = requireArguments();
        // The arguments must hold a CalveTroItem; without one, reading its fields below throws.
        CalveTroItem item = args.getParcelable("CalveTroItem");
        TextView message = view.findViewById(R.id.bought_text);
        // For example, a package of 5 with unit GB shows its amount as "5 GB" inside the formatted
        // string.
        message.setText(getString(R.string.data_package_bought_s_s,
                item.dataAmount + " " + item.dataUnit, args.getString("CountryName")));
        view.findViewById(R.id.my_data_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        startActivity(new Intent(requireActivity(), MyCalveTroActivity.class));
        // The hosting activity is finished too, so going back from the eSIM list does not return
        // to the purchase screen.
        requireActivity().finish();
    }

    public void show(FragmentManager manager) {
        show(manager, "IndexedClickListener");
    }
}
