/*
 * Screen that lists bundle categories. onResume calls loadBundles, which shows loading and queues
 * a BundleCategoriesTask when online. The task's BundleListCallback then calls showCategories.
 * When numeroPassport is set, showCategories opens BundleCountriesActivity for the first Travel or
 * Local category, clearing the flag first. Otherwise it fills the RecyclerView with a
 * BundleCategoryAdapter. The flag comes from the arguments and is forced on for the Travel target.
 */
package app.bundles.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.TaskStepRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.BaseAppFragment;

import com.zensavan.common.utils.tracking.EventLogHelper;

import java.util.ArrayList;

import numero.api.bundle.BundleCategory;
import numero.api.bundle.BundleType;
import numero.util.MessagePlaceHolderFragment;
import numero.virtualmobile.bundles.countries.BundleCountriesActivity;

import org.linphone.R;

import tasks.BundleCategoriesTask;

public class BundleListFragment extends BaseAppFragment {


    /**
     * When true, showCategories opens the first Travel or Local category rather than listing them;
     * with neither among them, it lists them.
     */
    public boolean numeroPassport;

    /**
     * Read from the arguments in onCreate; stays null when the fragment has no arguments, which
     * the adapter treats as non-passport.
     */
    public BundleTargetType target;

    /**
     * The most recently started task; replaced on every loadBundles call.
     */
    public BundleCategoriesTask loader;
    public RecyclerView recyclerView;
    public MessagePlaceHolderFragment placeholder;
    public TextView hitText;

    public BundleListFragment() {
        // Required empty public constructor
    }

    /**
     * Puts only the target into the arguments, so here numeroPassport becomes true only through
     * the Travel target.
     */
    public static BundleListFragment newInstance(BundleTargetType target) {
        BundleListFragment fragment = new BundleListFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_Target",target);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getBoolean returns false when the key is absent.
            numeroPassport = getArguments().getBoolean("numeroPassprot");
            target =(BundleTargetType) getArguments().getSerializable("ARG_Target");
            // The Travel target always turns on auto-open, whatever the stored boolean says.
            if(target == BundleTargetType.Travel){
                numeroPassport = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bundle_list, container, false);
        hitText = view.findViewById(R.id.hit);
        hitText.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.list);
        // The layout must contain this child fragment, or the next line throws.
        placeholder = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
        placeholder.helper = new BundleListCallback(this);
        EventLogHelper.getInstance().bundleLanding();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from BundleCountriesActivity; the flag was
        // cleared before that launch, so this time the list is shown instead.
        loadBundles();

    }

    public final void loadBundles() {
        // With no connection nothing is started and no loading state is shown.
        if(placeholder.hasInternetConnection()) {
            placeholder.showLoading();
            BundleCategoriesTask task = new BundleCategoriesTask(getActivity());
            task.params = null;
            // The task is queued first; its listener is attached right after
            task.executor.execute(new TaskStepRunnable(task, 20));
            loader = task;
            task.listener = new BundleListCallback(this);
        }
    }

    /**
     * An empty or null list shows the no-bundles placeholder instead of the list.
     */
    public final void showCategories(ArrayList<BundleCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            String message = getString(R.string.no_bundles_currently_available);
            placeholder.showImageAndText(R.drawable.ic_no_bundle, message);
        } else {
            if (this.numeroPassport) {
                // List order decides: for [Business, Local, Travel] the Local category is opened,
                // because it comes before Travel.
                for (int i = 0; i < categories.size(); i++) {
                    BundleCategory c = categories.get(i);
                    if(c.type == BundleType.Travel){
                        // Cleared before launching, so the reload on the next resume lists the
                        // categories rather than opening the activity again.
                        this.numeroPassport = false;
                        Intent next = new Intent(getActivity(), BundleCountriesActivity.class);
                        next.putExtra("cat_id", c);
                        startActivity(next);
                        return;

                    }else  if(c.type == BundleType.Local){
                        this.numeroPassport = false;
                        Intent next = new Intent(getActivity(), BundleCountriesActivity.class);
                        next.putExtra("cat_id", c);
                        startActivity(next);
                        return;

                    }
                }
            }
            // The hint text is shown only when the list itself is displayed.
            hitText.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            ArrayList<BundleCategory> cat = new ArrayList<>();
            // A new adapter is set on each call, so a reload replaces the old rows.
            recyclerView.setAdapter(new BundleCategoryAdapter(categories,target));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
