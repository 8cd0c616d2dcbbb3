/*
 * Runs the intro tutorial: a right-to-left-aware pager of four guide pages with a circle
 * indicator, followed by a continue button that opens registration. onCreate reads two extras,
 * "Is_From_Main" and "deepLinkTarget". Only when the tutorial was not opened from the main app
 * does it mark the first launch as done in the shared prefs. The deep-link target is passed
 * through to registration on continue, so it survives the tutorial step.
 */
package numero.guideline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.guide.GuideFragment;
import app.guide.GuidePagerAdapter;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ads.AdsManager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import numero.assistant.auth.Registration2Activity;
import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class TutorialActivity extends BaseActivity implements View.OnClickListener {
    /** The extra that tells the tutorial it was opened from the app (home or settings), not at the first start. */
    public static final String TAG_Is_From_Main = "Is_From_Main";
    public TextView skipView;
    public TextView continueView;
    public RtlViewPager viewPager;
    public FrameLayout bottomNavBar;
    public boolean isFromMain = false;

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void attachBaseContext(Context base)
    {
        // The locale is applied first and the result is then wrapped by ViewPump, so the inflation
        // wrapper works on the localized context.
        Context context = LanguageUtils.getInstance().setLocale(base);
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));

    }
/**
 * Only the continue view has this listener, so other clicks do nothing. Finishing after starting
 * registration keeps Back from returning to the tutorial.
 */
public void onClick(View v) {
    Intent intent;
    if (v == this.continueView) {
        intent = new Intent(this, Registration2Activity.class);
        // deepLinkTarget holds whatever onCreate copied from the starting intent, or its earlier
        // value if there was no such extra.
        intent.putExtra("deepLinkTarget", deepLinkTarget);
        startActivity(intent);
        finish();
    }
}


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity_2);
        TopActionBarFragment topActionBarFragment = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBarFragment.transparentBg();
        topActionBarFragment.noToolbar();
        this.skipView = (TextView) findViewById(R.id.skip);
        this.continueView = (TextView) findViewById(R.id.textView21);
        this.continueView.setOnClickListener(this);

        this.skipView.setPaintFlags(this.continueView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.bottomNavBar = (FrameLayout) findViewById(R.id.btm_nav_bar);
        this.viewPager = (RtlViewPager) findViewById(R.id.RtlViewPager);
        // isFromMain stays false when the extra is missing. When the extra is present, its value
        // is used, with true as the fallback.
        if (getIntent().hasExtra("Is_From_Main")) {
            this.isFromMain = getIntent().getBooleanExtra("Is_From_Main", true);
        }

        if (getIntent().hasExtra("deepLinkTarget"))
            deepLinkTarget = getIntent().getStringExtra("deepLinkTarget");

        NumeroPrefsManager prefsManager = NumeroPrefsManager.getInstance();

        // A first-start run (isFromMain false) stores "1" as the first-launcher flag, while runs
        // opened from home or settings leave it alone.
        if (!this.isFromMain) {
            prefsManager.setIsFirstLauncher("1");
        }
        String clientId = prefsManager.getClientID();
        // The continue button is shown whether or not a client ID exists.
        if (clientId != null && !clientId.isEmpty()){
            continueView.setVisibility(View.VISIBLE);
        } else {
            continueView.setVisibility(View.VISIBLE);
        }


        // Each page gets its own GuideItem. imgRes is never set, so every page carries image id 0.
        ArrayList fragments = new ArrayList<>();

        AdsManager.isAdsEnabled();
        GuideItem guideItem = new GuideItem();
        guideItem.titleRes = R.string.tut_1_title;
        guideItem.msgRes = R.string.tut_1_txt;
        fragments.add(GuideFragment.newInstance(guideItem));

        guideItem = new GuideItem();
        guideItem.titleRes = R.string.tut_2_title;
        guideItem.msgRes = R.string.tut_2_txt;
        fragments.add(GuideFragment.newInstance(guideItem));

        AdsManager.isAdsEnabled();
        guideItem = new GuideItem();
        guideItem.titleRes = R.string.tut_3_title;
        guideItem.msgRes = R.string.tut_3_txt;
        fragments.add(GuideFragment.newInstance(guideItem));

        guideItem = new GuideItem();
        AdsManager.isAdsEnabled();
        guideItem.titleRes = R.string.free_numbe;
        guideItem.msgRes = R.string.tut_4_txt;
        fragments.add(GuideFragment.newInstance(guideItem));

        // The adapter is given the page list through its public pages field rather than through
        // the constructor.
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), 0, 0);
        guidePagerAdapter.pages = fragments;
        // Passing true as the first argument makes the pager draw pages in reverse order while the
        // transformer animates them.
        this.viewPager.setPageTransformer(true, new ExpandingViewPagerTransformer());
        CircleIndicator circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
        this.viewPager.setAdapter(guidePagerAdapter);
        // The indicator is bound only after the adapter is set, so it can take its dot count from
        // the four pages.
        circleIndicator.setViewPager(this.viewPager);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
        }
    }
}
