/*
 * Shows a searchable screen of social media platforms whose data is fetched in the background by
 * GetAllPlatformsClient. onCreate sets up the top bar, the placeholder fragment and the search
 * field, and then calls loadPlatforms. loadPlatforms uses the placeholder to show either a loading
 * state or a no-internet state. The running client is kept in platformsTask so onDestroy can stop
 * its executor. PlatformsCallback instances bound to this activity serve as the top bar's back
 * handler, the placeholder helper and the client's listener.
 */
package numero.velnovan.numbers.social;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import numero.base.BaseActivity;
import numero.util.MessagePlaceHolderFragment;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.paymentoptions.MultiTextWatcher;

import app.platforms.PlatformAdapter;
import app.platforms.PlatformsCallback;

import app.esim.remote.GetAllPlatformsClient;

import numero.tasks.TaskRunnable;

public class PlatformsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView platformsList;
    public GetAllPlatformsClient platformsTask;
    public PlatformAdapter platformsAdapter;
    public MessagePlaceHolderFragment placeHolderFragment;
    public EditText searchEditText;
    public View allotPlatformButton;
    public TextView platformText;

    public TopActionBarFragment topBarFragment;

    @Override
    public final void onBackPressed() {
        // Clear the search query first, leave only when it is already empty
        if (searchEditText.getText().toString().length() > 0) {
            searchEditText.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platforms);
        topBarFragment = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (topBarFragment != null) {
            topBarFragment.setTitleToBold();
            topBarFragment.setTitle(getString(R.string.social_media_numbers));
            topBarFragment.setOnBackClickListener(new PlatformsCallback(this));
        }
        // This fragment is used below without a null check, so the layout must contain
        // no_data_fragment or onCreate fails at the helper assignment.
        placeHolderFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        LinearLayout linSearch = findViewById(R.id.lin_search);
        searchEditText = findViewById(R.id.editText4);
        // Every edit of the query reaches this watcher, including the clearing done by
        // onBackPressed.
        searchEditText.addTextChangedListener(new MultiTextWatcher(this, 16));
        AppCompatImageView searchImageView = findViewById(R.id.imageView33);
        platformText = findViewById(R.id.platform);

        platformsList = findViewById(R.id.platforms);
        allotPlatformButton = findViewById(R.id.alot_platform_btn);
        placeHolderFragment.helper = new PlatformsCallback(this);
        loadPlatforms();
    }

    @Override
    public final void onDestroy() {
        if (platformsTask != null) {
            // shutdownNow interrupts a fetch that is still running so it does not outlive the
            // activity; if no fetch was started, platformsTask is null and nothing is stopped.
            platformsTask.executor.shutdownNow();
        }
        super.onDestroy();
    }

    public final void loadPlatforms() {
        // With no connection, no task is created and platformsTask keeps its previous value.
        if (placeHolderFragment.hasInternetConnection()) {
            placeHolderFragment.showLoading();
            GetAllPlatformsClient task = new GetAllPlatformsClient(this);
            task.response = null;
            task.executor.execute(new TaskRunnable(task, 14));
            // Each call replaces platformsTask, so onDestroy stops only the executor of the latest
            // fetch.
            platformsTask = task;
            task.listener = new PlatformsCallback(this);
        } else {
            placeHolderFragment.showNoInternet();
        }
    }
}
