/*
 * Lighter base fragment that forwards alerts, connection checks and message dialogs to the host
 * through getActivity(), so it must be attached to a BaseActivity when these are called.
 */
package app.ui3;

import androidx.fragment.app.Fragment;

import numero.base.BaseActivity;

public class BaseFragment extends Fragment {
    public void alertDialog(final String message) {
        ((BaseActivity) getActivity()).alertDialog(message);
    }

    public boolean hasConnection() {
        // Returns the activity's checkConnectionWithShowMessage result, not its hasConnection.
        return ((BaseActivity) getActivity()).checkConnectionWithShowMessage();
    }

    public boolean isEmulator() {
        return BaseActivity.isEmulator();
    }

    public void noInternetConnection() {
        ((BaseActivity) getActivity()).noInternetConnectionMessage();
    }

    public void showMessageDialog(String title, String message) {
        ((BaseActivity) getActivity()).showMessageDialog(title, message);
    }

    public void showMessageDialog(String title, String message, int icon) {
        // Passes a null callback along.
        showMessageDialog(title, message, icon, null);
    }

    public void showMessageDialog(String title, String message, int icon, final app.cyvaria.BundleActionCallback bundleActionCallback) {
        ((BaseActivity) getActivity()).showMessageDialog(title, message, icon, bundleActionCallback);
    }
}
