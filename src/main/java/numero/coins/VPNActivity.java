/*
 * Shows an intro screen before the coins center. One button opens CoinsCenterActivityNew when
 * BaseActivity.checkVPN returns false and otherwise shows the VPN alert. A terms link opens
 * TermOfUseActivity with the link taken from the launching intent.
 */
package numero.coins;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zensavan.coinscenter.CoinsCenterActivityNew;
import com.zensavan.common.utils.tracking.EventLogHelper;

import numero.base.BaseActivity;
import numero.coins.terms.TermOfUseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.toolbar.NoOpToolbarListener;

public class VPNActivity extends BaseActivity implements View.OnClickListener {

    public Button ofCourseButton;
    public TextView agreeTermsView;
    public TopActionBarFragment topActionBar;
    public String terms_link = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_coins);

        // An absent extra keeps the empty string, so the terms screen still opens with an empty
        // link; an extra that is present but null sets null, and the terms tap then does nothing.
        if (getIntent().hasExtra("terms_link"))
            terms_link = getIntent().getStringExtra("terms_link");

        // The cast needs R.id.fragment in activity_vpn_coins to be a TopActionBarFragment, and
        // setContentView must run first or the lookup returns null.
        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(R.string.free_coins_center);
        topActionBar.showNotificationBtn();
        topActionBar.setOnBtnsClickListener(new NoOpToolbarListener());
        ofCourseButton = findViewById(R.id.of_course_btn);
        agreeTermsView = findViewById(R.id.free_coins_agree_terms_of_use);
        ofCourseButton.setOnClickListener(this);
        agreeTermsView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == ofCourseButton) {
            if (!BaseActivity.checkVPN(this)) {
                startActivity(new Intent(this, CoinsCenterActivityNew.class));
                // finish removes this screen, so Back from the coins center does not return here.
                finish();
            } else {
                showVPNAlertDialog();
            }
        } else if (view == agreeTermsView) {
            if (terms_link != null) {
                EventLogHelper.getInstance().clickCoinsCenterTerms();
                Intent intent = new Intent(this, TermOfUseActivity.class);
                intent.putExtra("link", terms_link);
                startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.fadein, R.anim.fadeout).toBundle());
            }
        }
    }
}
