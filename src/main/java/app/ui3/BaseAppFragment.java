/*
 * Base fragment whose helpers forward alerts, connectivity checks, review and message dialogs and
 * app restarts to the hosting BaseActivity, and start a few navigation screens. The dialog,
 * connection and restart helpers cast requireActivity() to BaseActivity, so a subclass must be
 * attached to a BaseActivity when it calls them. The eSIM gate in checkUserESims reads stored
 * account state and then either shows a popup or continues straight away.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zensavan.common.utils.NumeroPrefsManager;

import ads.AdsManager;
import app.cyvaria.AdditionalCallback;
import app.cyvaria.BundleActionCallback;
import app.cyvaria.ContinueListener;
import app.cyvaria.PopupDialog;

import numero.base.BaseActivity;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;

public class BaseAppFragment extends Fragment {
    /**
     * Static so that non-fragment callers can use it too, such as BaseBottomSheetDialog; the
     * activity supplies the fragment manager for the popup.
     */
    public static void checkUserESims(BaseActivity baseActivity, final ContinueListener continueListener) {
        int userESIMsCount = NumeroPrefsManager.getInstance().getUserESIMsCount();
        double balance = NumeroPrefsManager.getInstance().getBalance();
        boolean haveBundle = NumeroPrefsManager.getInstance().haveBundle();
        // The popup appears only when all three are empty: zero eSIMs, a balance of exactly 0.0
        // and no bundle. With 0 eSIMs, no bundle and a balance of 0.5, the listener is called at
        // once.
        if (userESIMsCount == 0 && balance == 0.0d && !haveBundle) {
            // getClass() only dereferences INSTANCE, so a null INSTANCE would throw here before
            // load runs.
            AdsManager.INSTANCE.getClass();
            AdsManager.load();
            PopupDialog newInstance = PopupDialog.newInstance(true);
            // In this branch the listener is not called here; it is handed to the popup, and
            // whether it runs is up to the popup.
            newInstance.continueListener = continueListener;
            newInstance.show(baseActivity.getSupportFragmentManager());
            return;
        }
        continueListener.onContinueClicked();
    }

    public void alertDialog(String message) {
        ((BaseActivity) requireActivity()).alertDialog(message);
    }

    public boolean checkConnectionWithShowMessage() {
        return ((BaseActivity) requireActivity()).checkConnectionWithShowMessage();
    }

    /**
     * Same gate as the static form, using this fragment's own activity; requireActivity throws if
     * the fragment is not attached.
     */
    public void checkUserESims(final ContinueListener continueListener) {
        int userESIMsCount = NumeroPrefsManager.getInstance().getUserESIMsCount();
        double balance = NumeroPrefsManager.getInstance().getBalance();
        boolean haveBundle = NumeroPrefsManager.getInstance().haveBundle();
        if (userESIMsCount == 0 && balance == 0.0d && !haveBundle) {
            AdsManager.INSTANCE.getClass();
            AdsManager.load();
            PopupDialog newInstance = PopupDialog.newInstance(true);
            newInstance.continueListener = continueListener;
            newInstance.show(requireActivity().getSupportFragmentManager());
            return;
        }
        continueListener.onContinueClicked();
    }

    public void goToMobileNumbers() {
        Context activity = getActivity();
        // The intent is built by SimCountryAreasActivity with null and false as its last two
        // arguments and is started from the activity rather than from the fragment.
        Intent intent = SimCountryAreasActivity.buildMobileNumbersIntent(activity, null, false);
        activity.startActivity(intent);
    }

    public void goToMyPackages() {
        startActivity(new Intent(getActivity(), MyCalveTroActivity.class));
    }

    public void goToSocialNumbers() {
        GalteNiaForSocialMediaActivity.launch(getActivity());
    }

    public boolean hasConnection() {
        return ((BaseActivity) requireActivity()).hasConnection();
    }

    public boolean isEmulator() {
        return BaseActivity.isEmulator();
    }

    public void reOpenApp() {
        ((BaseActivity) requireActivity()).reOpenApp();
    }

    /**
     * The shorter overloads fill in icon 0 and a null callback, then end in the four-argument
     * form.
     */
    public void showMessageDialog(String title, String message) {
        showMessageDialog(title, message, 0, null);
    }

    public void showReviewDialog() {
        // Passes a null callback to the activity's review dialog.
        showReviewDialog(null);
    }

    public void showMessageDialog(String title, String message, int icon) {
        showMessageDialog(title, message, icon, null);
    }

    public void showReviewDialog(final ReviewCallback reviewCallback) {
        ((BaseActivity) requireActivity()).showReviewDialog(reviewCallback);
    }

    public void showMessageDialog(String title, String message, int icon, final BundleActionCallback bundleActionCallback) {
        ((BaseActivity) requireActivity()).showMessageDialog(title, message, icon, bundleActionCallback);
    }

    public void showMessageDialog(String title, String message, int icon, final BundleActionCallback bundleActionCallback, final AdditionalCallback additionalCallback) {
        ((BaseActivity) requireActivity()).showMessageDialog(title, message, icon, bundleActionCallback, additionalCallback);
    }

    public void showMessageDialog(String title, String message, String buttonText, int icon, final BundleActionCallback bundleActionCallback) {
        ((BaseActivity) requireActivity()).showMessageDialog(title, message, buttonText, icon, bundleActionCallback);
    }

    public void showMessageDialog(String title, String message, BundleActionCallback bundleActionCallback) {
        ((BaseActivity) requireActivity()).showMessageDialog(title, message, bundleActionCallback);
    }
}
