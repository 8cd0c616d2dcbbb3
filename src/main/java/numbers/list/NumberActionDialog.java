/*
 * One callback object for the numbers fragment that serves several interfaces. Balance loads set
 * hasEsimLines and refresh the verify button. A purchase result is acknowledged through the
 * fragment's OffersPresenter, and cancel reloads the number list. API responses are routed by
 * mode: mode 1 handles a default-number change, and other modes display a NumbersResult or the
 * server's error.
 */
package numbers.list;

import billing.OffersPresenter;
import billing.PurchaseCallback;

import app.model.BaseResponse2;

import numbers.NumbersResult;

import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.bean.balance.BalanceResponse;

import app.bridge2.SessionBinding;

public final class NumberActionDialog implements PurchaseCallback, ActivityCallback, app.core3.BalanceCallback, BalanceCallback {
	public final NumberCallback fragment;

	public final int mode;

	public NumberActionDialog(NumberCallback fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void onBalanceLoaded(BalanceResponse balanceResponse) {
		NumberCallback fragment = this.fragment;
		fragment.getClass();
		// A null or unsuccessful balance leaves hasEsimLines as it was.
		if (balanceResponse != null) {
			try {
				if (balanceResponse.isSuccess()) {
					fragment.hasEsimLines = balanceResponse.hasBundle();
					fragment.updateVerifyButton();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPurchaseResult(String orderId, String packageName, String dataPlanId, String sku) {
		final NumberCallback sub = fragment;
		OffersPresenter offersPresenter = sub.screenTracker;
		// screenTracker may be null, in which case the purchase is not acknowledged here.
		if(offersPresenter != null){
			offersPresenter.acknowledgePurchase(dataPlanId, new SessionBinding(sub, sku));
		}
	}

	@Override
	public void onCancel() {
		fragment.fetchNumbers();
	}

	@Override
	public void onResponse(BaseResponse2 response) {
		final NumberCallback fragment = this.fragment;
		switch (mode) {
			case 1:
				fragment.dismissWaitDialog();
				try {
					fragment.onDefaultNumberResult(response);
				} catch (Exception e) {
				}
				break;
			default:
				fragment.getClass();
				try {
					// The no-data views are hidden first, so none is left showing whether the list
					// loads or an alert appears.
					fragment.noDataFragment.hideAll();
					if (response != null && response.isSuccess()) {
						fragment.updateVerifyButton();
						fragment.showNumbers((NumbersResult) response.data);
					} else if (response != null) {
						fragment.alertDialog(response.getMessage());
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
		}
	}
}
