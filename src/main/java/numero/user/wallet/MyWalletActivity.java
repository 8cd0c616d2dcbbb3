/*
 * Shows the user's credit balance and coin count and opens the coins screen or the recharge screen
 * when the matching card is tapped. onCreate binds the views, fills both values once from
 * NumeroPrefsManager and wires the top bar's back button to a WalletCallbacks. onResume builds a
 * BalanceApi each time the screen comes back, with another WalletCallbacks as its listener.
 */
package numero.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zensavan.coinscenter.CoinsCenterActivityNew;
import com.zensavan.common.utils.NumeroPrefsManager;

import numero.api.BalanceApi;
import numero.base.BaseActivity;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import wallet.WalletCallbacks;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener  {


    public CardView creditBtn;
    public CardView coinsBtn;
    public TopActionBarFragment topActionBar;
    public  static final int ZERO_VALUE = 0;
    public TextView creditValue;
    public TextView coinsValue;

    @Override
    public void onClick(View v) {
        // The match is by reference against the two stored cards, so any other view that reaches
        // this listener does nothing.
        if (v == coinsBtn){
            startActivity(new Intent(this, CoinsCenterActivityNew.class));
        }else if  (v == creditBtn){

            startActivity(new Intent(this, RechargeActivity.class));
        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_walllet);
        // findFragmentById returns null when the layout has no fragment under R.id.fragment, and
        // setTitle on the next line would then throw.
        topActionBar =(TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(this.getString(R.string.my_wallet));
        topActionBar.setOnBackClickListener(new WalletCallbacks(this));
        creditBtn = findViewById(R.id.credit_btn);
        creditValue = findViewById(R.id.cridetValue);
        coinsBtn = findViewById(R.id.coins_btn);
        coinsValue = findViewById(R.id.coins_value);
        coinsBtn.setOnClickListener(this);
        creditBtn.setOnClickListener(this);
        // The balance is shown with a euro sign in front of it.
        creditValue.setText("€"+NumeroPrefsManager.getInstance().getBalance());
        // Joining the value to a String makes setText treat it as text, where an int passed alone
        // would be read as a resource id.
        coinsValue.setText(""+NumeroPrefsManager.getInstance().getUserCoins());

    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new BalanceApi is built on every resume, with WalletCallbacks assigned as its
        // listener after construction.
        BalanceApi deviceInfoApi = new BalanceApi(this);
        deviceInfoApi.listener = new WalletCallbacks(this);

    }
}
