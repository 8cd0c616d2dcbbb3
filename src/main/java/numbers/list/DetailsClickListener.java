/*
 * Click handler for a number's detail card, with two behaviours picked by mode. Mode 0 shows a
 * bottom sheet listing the number's toll-free prices. Any other value logs a local-credits click
 * and opens RechargeActivity on its plan-buying screen for the number's local plan country. Both
 * paths read the MyNumberDetails captured at construction, and the adapter supplies the host
 * activity.
 */
package numbers.list;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import app.notifications.ui.DismissClickListener;

import java.util.ArrayList;

import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.click.TollFreePriceHolder;

public final class DetailsClickListener implements View.OnClickListener {
	public final NumberListAdapter adapter;
	public final MyNumberDetails details;
	public final int mode;

	public DetailsClickListener(NumberListAdapter adapter, MyNumberDetails details, int mode) {
		this.mode = mode;
		this.adapter = adapter;
		this.details = details;
	}

	@Override
	public final void onClick(View view) {
		final MyNumberDetails details = this.details;
		final NumberListAdapter adapter = this.adapter;
		final int i = mode;
		adapter.getClass();
		switch (i) {
			case 0:
				ArrayList tollFreePrices = details.tollFreePrices;
				String countyName = details.countryObj.countryName;
				Context context = view.getContext();
				Log.d("country ", "tollFreePrices : " + tollFreePrices);
				Log.d("country ", "country : " + countyName);
				BottomSheetDialog notificationDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
				notificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				Window window = notificationDialog.getWindow();
				// Colour 0 is fully transparent, so clearing the window background leaves only the
				// layout's own drawing visible.
				window.setBackgroundDrawable(new ColorDrawable(0));
				notificationDialog.setContentView(R.layout.toll_free_info_dialog);
				LinearLayout mContainer = notificationDialog.findViewById(R.id.toll_free_container);
				final FrameLayout mCloseMainView = notificationDialog.findViewById(R.id.close_sheet);
				TollFreePriceHolder tollFreePriceHolder = new TollFreePriceHolder(mContainer);
				try {
					// Keeps the trimmed part between the first and second hyphen, so "A - B"
					// becomes "B". A name with no hyphen throws an index exception and a null name
					// throws a NullPointerException; both are caught and leave countyName
					// unchanged for bind.
					countyName = countyName.split("-")[1].trim();
					Log.d("country ", "country : " + countyName);
				} catch (Exception e) {
					e.printStackTrace();
				}
				tollFreePriceHolder.bind(countyName, tollFreePrices, true);
				final Button mOkButton = notificationDialog.findViewById(R.id.dialogButtonOK);
				mOkButton.setOnClickListener(new DismissClickListener(notificationDialog, 2));
				mCloseMainView.setOnClickListener(new DismissClickListener(notificationDialog, 3));
				notificationDialog.show();
				break;
			default:
				CleverTapEventLogHelper.getInstance().clickBuyLocalCredits("", details.country);
				// Opens the recharge screen with a fade-in/fade-out animation and passes the plan
				// country id and ISO code from the details.
				final Intent intent = new Intent(adapter.hostActivity, RechargeActivity.class);
				ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(adapter.hostActivity.getApplicationContext(), R.anim.fadein, R.anim.fadeout);
				Bundle bundle = activityOptions.toBundle();
				intent.putExtra("screen", "buy_plans");
				intent.putExtra("country_id", details.localPlanCountryId);
				intent.putExtra("isoCode", details.isoCode);
				adapter.hostActivity.startActivity(intent, bundle);
		}
	}
}
