/*
 * Shows the bundle categories fetched from the server, or jumps straight to a category's countries
 * screen in passport mode. The factories store either a Target or a boolean in the arguments, and
 * onCreate turns them into the numeroPassport flag and mTarget, with Travel forcing the flag on.
 * Each onResume requests the categories through GetBundleCategoriesApi, using the child
 * MessagePlaceHolderFragment for loading, retry and messages. handleResponse then either redirects
 * or builds a BundlesAdapter, and onDestroy cancels the last request.
 */
package numero.virtualmobile.bundles.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.api.bundle.BundleCategory;
import numero.api.bundle.BundleType;
import numero.api.bundle.GetBundleCategoriesApi;
import numero.base.BaseFragment;
import numero.util.MessagePlaceHolderFragment;
import com.zensavan.common.utils.tracking.EventLogHelper;
import numero.virtualmobile.bundles.countries.BundleCountriesActivity;

import org.linphone.R;

public class BundlesFragment extends BaseFragment {
    private static final String TAG = "BundlesFragment";
    /**
     * getBoolean gives false for this key when the Target factory was used instead.
     */
    private static final String ARG_goToNumeroPassport="numeroPassprot";
    private static final String ARG_Target = "ARG_Target";
    private boolean numeroPassport=false;
    private TextView hit;
    private RecyclerView list;
    private MessagePlaceHolderFragment placeHolderFragment;
    /**
     * Null when the boolean factory was used, since that path stores no Target. It is passed
     * unchanged to the adapter.
     */
    private Target mTarget;

    public enum Target {Travel, NumeroPassport, Default;}

    public BundlesFragment() {
        // Required empty public constructor
    }


    public static BundlesFragment newInstance(Target target) {
        BundlesFragment fragment = new BundlesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_Target, target);
        fragment.setArguments(args);
        return fragment;



    }
    public static BundlesFragment newInstance(boolean goToNumeroPassport) {
        BundlesFragment fragment = new BundlesFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_goToNumeroPassport, goToNumeroPassport);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            numeroPassport = getArguments().getBoolean(ARG_goToNumeroPassport);
            mTarget = (Target) getArguments().getSerializable(ARG_Target);

            // Travel behaves like passport mode: the flag is forced on, so the first Travel or
            // Local category opens directly.
            if (mTarget == Target.Travel)
                numeroPassport = true;}

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bundle_list, container, false);

        initView(view);
        // The retry button reruns the same request method that onResume uses.
        placeHolderFragment.setOnTryAgainBtnClickListener(this::getBundleCategoriesApi);
        EventLogHelper.getInstance(getActivity()).bundleLanding();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting in onResume refreshes the categories every time the user comes back,
        // including from the countries screen that handleResponse opens.
        getBundleCategoriesApi();
    }

    private GetBundleCategoriesApi getBundleCategoriesApi;
    public void getBundleCategoriesApi() {
        // When isConnectionAvailable reports false, this method makes no request and the field
        // keeps any earlier request object.
        if (placeHolderFragment.isConnectionAvailable()) {
            placeHolderFragment.startLoading();
            getBundleCategoriesApi = new GetBundleCategoriesApi(getActivity());
            // A null response shows the generic no-bundles text and a failed one shows the
            // server's message. Only a successful one reaches handleResponse, whose exceptions are
            // printed and swallowed.
            getBundleCategoriesApi.setOnResponseListener(response -> {
                placeHolderFragment.stopLoading();
                if (response != null) {
                    if (response.isSuccess()) {
                        ArrayList<BundleCategory> data = response.getData();
                        try {
                            handleResponse(data);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else
                        placeHolderFragment.showMessage(response.getMessage(), R.drawable.ic_no_bundle);
                } else {
                    // getActivity() returns null once the fragment is detached, so the lookup is
                    // guarded, and if it throws no message is shown.
                    try {
                        String msg = getActivity().getString(R.string.no_bundles_currently_available);
                        placeHolderFragment.showMessage(msg, R.drawable.ic_no_bundle);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void handleResponse(ArrayList<BundleCategory> data) {
        if (data != null && !data.isEmpty()) {

            // The flag is cleared before redirecting because onResume fetches again on return. If
            // it stayed set, coming back would redirect again instead of showing the list.
            if(numeroPassport){
                for (int i = 0; i < data.size(); i++) {
                    BundleCategory bundleCategory = data.get(i);
                    // The first Travel or Local category in list order wins; if neither exists,
                    // the list is shown and the flag stays set.
                    if (bundleCategory.getCategoryType() == BundleType.Travel) {
                        numeroPassport=false;
                        Intent intent = new Intent(getActivity(), BundleCountriesActivity.class);
                        intent.putExtra(BundleCountriesActivity.ARG_bundle_cat, bundleCategory);
                        startActivity(intent);
                        return;
                    }else if (bundleCategory.getCategoryType() == BundleType.Local) {
                        numeroPassport=false;
                        Intent intent = new Intent(getActivity(), BundleCountriesActivity.class);
                        intent.putExtra(BundleCountriesActivity.ARG_bundle_cat, bundleCategory);
                        startActivity(intent);
                        return;
                    }
                }


            }
            // hit becomes visible only here. It starts hidden in initView.
            hit.setVisibility(View.VISIBLE);
            initList(data);

        } else {
            // A null list and an empty list both get the same no-bundles message and icon.
            String msg = getString(R.string.no_bundles_currently_available);
            placeHolderFragment.showMessage(msg, R.drawable.ic_no_bundle);
        }
    }

    private void initView(View view) {
        hit=(TextView) view.findViewById(R.id.hit);
        hit.setVisibility(View.GONE);

        list = (RecyclerView) view.findViewById(R.id.list);
        // The placeholder is a child fragment declared in the layout, looked up after inflation.
        // The request and retry code both depend on it being found.
        placeHolderFragment = (MessagePlaceHolderFragment)
                getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
    }
    private void initList(ArrayList<BundleCategory> data) {
        // Every successful response sets a new layout manager and adapter, replacing the previous
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);

        ArrayList<BundleCategory> tmp = new ArrayList<>();


        BundlesAdapter bundlesAdapter = new BundlesAdapter(data,mTarget);


        list.setAdapter(bundlesAdapter);
    }

    @Override
    public void onDestroy() {
        // Only the latest request object is kept, so only that one is cancelled.
        if (getBundleCategoriesApi != null)
            getBundleCategoriesApi.cancel(false);
        super.onDestroy();
    }
}
