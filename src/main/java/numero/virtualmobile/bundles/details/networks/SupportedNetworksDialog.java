/*
 * Inflates a bottom sheet holding a vertical list and a close button, and feeds the list the
 * string array list passed in the arguments. Callers set the arguments before calling show, which
 * adds the sheet with its class name as the tag.
 */
package numero.virtualmobile.bundles.details.networks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.linphone.R;

import app.ui3.BaseBottomSheetDialog;

/**
 * Sheet with every supported network of a bundle, given as a string list under "list".
 */
public class SupportedNetworksDialog extends BaseBottomSheetDialog {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_supported_networks, container, false);
        // Missing arguments or a missing "list" both give an empty list, so the sheet opens with
        // no rows instead of failing.
        ArrayList<String> list = getArguments() != null ? getArguments().getStringArrayList("list") : null;
        RecyclerView networks = view.findViewById(R.id.supported_networks_RecyclerView);
        networks.setLayoutManager(new LinearLayoutManager(getContext()));
        networks.setAdapter(new SupportedNetworksAdapter(list != null ? list : new ArrayList<>()));
        ImageView closeButton = view.findViewById(R.id.close_btn);
        // The close button only dismisses the sheet; nothing is reported back.
        closeButton.setOnClickListener(v -> dismiss());
        return view;
    }

    public void show(@NonNull FragmentManager fragmentManager) {
        // The simple class name as tag lets the sheet be found again through findFragmentByTag.
        super.show(fragmentManager, getClass().getSimpleName());
    }
}
