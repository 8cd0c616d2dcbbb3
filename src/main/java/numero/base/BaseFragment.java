package numero.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import numero.popups.AlertMessageDialog;
import numero.popups.NoNumberDialog;
import numero.popups.OnContinueClickLister;
import com.zensavan.common.utils.NumeroPrefsManager;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;

/**
 * Fragment helpers that delegate to the hosting activity. The host must be a BaseActivity.
 */
public class BaseFragment extends Fragment {


    protected boolean checkConnectionWithShowMessage() {
        return getBaseActivity().checkConnectionWithShowMessage();
    }


    protected boolean hasConnection() {
        return getBaseActivity().hasConnection();
    }

    /**
     * Throws NullPointerException when detached and ClassCastException when the host is not a
     * BaseActivity.
     */
    private BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        return (BaseActivity) activity;
    }

    protected void showMessageDialog(String title, String msg) {
        showMessageDialog(title, msg, 0, null);
    }

    protected void showMessageDialog(String title, String msg, int dialogType) {
        showMessageDialog(title, msg, dialogType, null);
    }

    protected void showMessageDialog(String title, String msg, int dialogType, AlertMessageDialog.OnOkClickListener onOkClickListener) {
        getBaseActivity().showMessageDialog(title, msg, dialogType, onOkClickListener);
    }

    protected void alertDialog(String message) {
        getBaseActivity().alertDialog(message);
    }

    protected void showMessageDialog(String title, String msg, AlertMessageDialog.OnOkClickListener onOkClickListener) {
        getBaseActivity().showMessageDialog(title, msg, onOkClickListener);
    }


    /**
     * NoNumberDialog appears only when eSIM count is 0, balance is exactly 0 and no bundle is
     * held. Otherwise the listener runs at once, so it must be non-null.
     */
    protected void checkUserESims(OnContinueClickLister onContinueClickLister) {
        int userESIMsCount = NumeroPrefsManager.getInstance().getUserESIMsCount();
        double balance = NumeroPrefsManager.getInstance().getBalance();
        boolean usedBundle = NumeroPrefsManager.getInstance().haveBundle();
        if (userESIMsCount == 0 && balance == 0 && !usedBundle) {
            NoNumberDialog noNumberDialog = NoNumberDialog.newInstance();
            noNumberDialog.setOnContinueClickLister(onContinueClickLister);
            noNumberDialog.show(getFragmentManager(), "s");
        } else {
            onContinueClickLister.onContinueClicked();
        }
    }


    public void reOpenApp() {
        getBaseActivity().reOpenApp();
    }


    public void showReviewDialog() {
        showReviewDialog(null);
    }

    public void showReviewDialog(final BaseActivity.OnAppReviewManagerFinishedListener onAppReviewManagerFinishedListener) {
        getBaseActivity().showReviewDialog(onAppReviewManagerFinishedListener);
    }

    public int getNavBarHeight() {
        return getBaseActivity().getNavBarHeight();
    }

    /**
     * Static check, so this works even when the fragment is detached.
     */
    public boolean isEmulator() {
        return BaseActivity.isEmulator();
    }

    public void goToMobileNumbers() {
        // getActivity() is passed as is and is null while detached.
        SimCountryAreasActivity.goToMobileNumbers(getActivity());
    }

    protected void goToMyPackages() {
        startActivity(new Intent(getActivity(), MyCalveTroActivity.class));
    }

    protected void goToSocialNumbers() {
        SimCountryAreasActivity.goToSocialNumbers(getActivity(), true);
    }

}
