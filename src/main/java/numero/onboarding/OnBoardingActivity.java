/*
 * Shows a four-page swipeable onboarding carousel, each page built from an animation asset name
 * plus title and text string resources, with a circle indicator bound to the pager. onCreate marks
 * the first launch in NumeroPrefsManager, reads the optional Is_From_Main and deepLinkTarget
 * extras, then wires the pager, indicator and two buttons. Each page change goes through
 * updateButtonVisibility, so the skip control and the create-account button swap places when the
 * user reaches the end.
 */
package numero.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import model.LazyInitializer;

import app.onboarding.OnBoardingAdapter;
import app.onboarding.OnBoardingClickListener;

import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator3;

import numero.base.BaseActivity;

import org.linphone.R;

public class OnBoardingActivity extends BaseActivity {
	public static final int INITIAL_INDEX = 0;
	public ViewPager2 viewPager;
	public TextView skipView;
	public Button createAccountButton;
	public boolean isFromMain = false;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_on_boarding);
		NumeroPrefsManager numeroPrefsManager = NumeroPrefsManager.getInstance();
		if (!isFromMain) {
			numeroPrefsManager.setIsFirstLauncher("1");
		}
		if (getIntent().hasExtra("Is_From_Main")) {
			isFromMain = getIntent().getBooleanExtra("Is_From_Main", true);
		}
		if (getIntent().hasExtra("deepLinkTarget")) {
			// deepLinkTarget is not declared in this class, so it is a field inherited from
			// BaseActivity; it keeps its earlier value when the extra is absent.
			deepLinkTarget = getIntent().getStringExtra("deepLinkTarget");
		}
		viewPager = findViewById(R.id.viewPager_new);
		skipView = findViewById(R.id.bnSkip);
		createAccountButton = findViewById(R.id.bnCreateAccount);
		OnBoardingAdapter onBoardingAdapter = new OnBoardingAdapter();
		ArrayList<LazyInitializer> items = new ArrayList<>();
		// Pages appear in list order, so the smartphone page (title 2) comes first and the coins
		// page comes last.
		items.add(new LazyInitializer("smartphone.json", R.string.onBoardingTitle2, R.string.onBoardingText2));
		items.add(new LazyInitializer("airplane.json", R.string.onBoardingTitle1, R.string.onBoardingText1));
		items.add(new LazyInitializer("phone.json", R.string.onBoardingTitle3, R.string.onBoardingText3));
		items.add(new LazyInitializer("coins.json", R.string.onBoardingTitle4, R.string.onBoardingText4));
		onBoardingAdapter.items = items;
		onBoardingAdapter.activity = OnBoardingActivity.this;
		viewPager.setAdapter(onBoardingAdapter);
		CircleIndicator3 indicator = findViewById(R.id.pageIndicatorView);
		indicator.setViewPager(viewPager);
		// Both buttons share OnBoardingClickListener and differ only in the int argument: 0 for
		// create account, 1 for skip.
		createAccountButton.setOnClickListener(new OnBoardingClickListener(this, 0));
		skipView.setOnClickListener(new OnBoardingClickListener(this, 1));
		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				updateButtonVisibility(position);
			}
		});
		// Applies the visibility rule once for the starting page, so the buttons match before any
		// swipe.
		updateButtonVisibility(viewPager.getCurrentItem());

	}
	/**
	 * Only the last page shows create account and hides skip. With four items that is position 3,
	 * while positions 0 to 2 show skip. The adapter must already be set, because getAdapter() is
	 * dereferenced.
	 */
	public final void updateButtonVisibility(int position) {
		if (position == viewPager.getAdapter().getItemCount() - 1) {
			createAccountButton.setVisibility(View.VISIBLE);
			skipView.setVisibility(View.GONE);
		} else {
			createAccountButton.setVisibility(View.GONE);
			skipView.setVisibility(View.VISIBLE);
		}
	}

}
