/*
 * Shows the referral rewards history and the money balance; a tap on the balance opens the
 * recharge screen. onCreate wires the toolbar and views, then loadHistory starts a ReferralTask
 * when a connection is reported and keeps it so onDestroy can cancel it. ReferralHistoryCallbacks
 * listens to the task, the back button and the placeholder.
 */
package numero.velnovan.refer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dalremex.ClickHandler;

import numero.base.BaseActivity;
import numero.util.NoDataHolderFragment;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import referral.ReferralTask;
import referral.ui.ReferralHistoryCallbacks;

public class ReferralHistoryActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultCode = 0;
    public TopActionBarFragment topActionBar;
    public RecyclerView historyList;
    public LinearLayout moneyLayout;
    public TextView moneyValue;
    public NoDataHolderFragment noDataFragment;
    public ReferralTask loadTask;
    /**
     * Records whether the last load attempt was skipped for lack of a connection; loadHistory
     * resets it to false when a load starts.
     */
    public boolean noDataShown = false;

    /**
     * Each call with a connection starts a new task and replaces the stored one, so only the
     * latest is cancelled in onDestroy.
     */
    public final void loadHistory() {
        if (noDataFragment.hasInternetConnection()) {
            noDataShown = false;

            ReferralTask loadTask = new ReferralTask(this, 0);
            loadTask.execute();
            this.loadTask = loadTask;
            loadTask.listener = new ReferralHistoryCallbacks(this);
        } else {
            noDataShown = true;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_history);

        FragmentManager fm = getSupportFragmentManager();
        topActionBar = (TopActionBarFragment) fm.findFragmentById(R.id.fragment);

        LinearLayout title_lay = findViewById(R.id.title_lay);

        // The status info button gets its handler only when the toolbar fragment is found.
        if (topActionBar != null) {
            topActionBar.setTitle(getString(R.string.rewards_history));
            topActionBar.transparentBg();
            topActionBar.setOnBackClickListener(new ReferralHistoryCallbacks(this));

            LinearLayout statusInfo = findViewById(R.id.status_info_btn);
            statusInfo.setOnClickListener(new ClickHandler(this, 19));
        }

        noDataFragment = (NoDataHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);

        historyList = findViewById(R.id.recyclerView);
        moneyValue = findViewById(R.id.numero_money_value);
        moneyLayout = findViewById(R.id.numero_money);
        moneyLayout.setOnClickListener(this);

        noDataFragment.helper = new ReferralHistoryCallbacks(this);

        // Runs after noDataFragment and its helper are set, because loadHistory asks that fragment
        // about the connection.
        loadHistory();
    }

    @Override
    public void onClick(View view) {
        if (view == moneyLayout) {
            Intent intent = new Intent(this, RechargeActivity.class);
            intent.putExtra("screen", "TopUP");
            startActivity(intent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // loadTask is null when no load was started, for example because there was no connection.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }
}
