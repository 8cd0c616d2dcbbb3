/*
 * Shows one page of app tiles as a three-column grid. newInstance stores the page number and that
 * page's apps in the arguments bundle, onCreate reads them back, and onCreateView inflates the
 * layout and wires the RecyclerView to an AppsListAdapter built from that list. Because the data
 * travels in the arguments, a recreated fragment rebuilds the same page.
 */
package numero.virtualmobile.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.base.BaseFragment;

import org.linphone.R;

public class PageFragment extends BaseFragment {

    private static String ARG_Page = "page";
    private static String ARG_Apps = "apps";
    private RecyclerView appsListRecyclerView;
    private FrameLayout root;

    private int currentPage = 0;
    private ArrayList<App> appsList;
    private AppsListAdapter mAdapter;

    public static PageFragment newInstance(int page, ArrayList<App> appsList) {
        PageFragment fragment = new PageFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ARG_Page, page);
        // App must be Parcelable for this; the list goes through the bundle so it survives the
        // fragment being destroyed and restored.
        bundle.putParcelableArrayList(ARG_Apps, appsList);

        fragment.setArguments(bundle);

        return fragment;
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, currentPage stays 0 and appsList stays null.
        if (getArguments() != null) {
            currentPage = getArguments().getInt(ARG_Page);
            appsList = getArguments().getParcelableArrayList(ARG_Apps);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_apps_list, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {
        appsListRecyclerView = v.findViewById(R.id.apps_list);
        initRecycler();
    }

    private void initRecycler() {
        // The child fragment manager lets the adapter show dialogs tied to this fragment's
        // lifecycle.
        mAdapter = new AppsListAdapter(getActivity(), getAppsList(), getChildFragmentManager());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        appsListRecyclerView.setLayoutManager(gridLayoutManager);
        appsListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        appsListRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<App> getAppsList() {
        return appsList;
    }

}
