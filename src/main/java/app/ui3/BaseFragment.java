package app.ui3;

import androidx.fragment.app.Fragment;

import numero.base.BaseActivity;

/**
 * Unlike BaseAppFragment this uses getActivity(), so calls made while detached throw a
 * NullPointerException.
 */
public class BaseFragment extends Fragment {
    public void alertDialog(final String str) {
        ((BaseActivity) getActivity()).alertDialog(str);
    }

    public boolean hasConnection() {
        // Despite the name, this also shows a message when there is no connection.
        return ((BaseActivity) getActivity()).checkConnectionWithShowMessage();
    }

    public boolean isEmulator() {
        return BaseActivity.isEmulator();
    }

    public void noInternetConnection() {
        ((BaseActivity) getActivity()).noInternetConnectionMessage();
    }

    public void showMessageDialog(String str, String str2) {
        ((BaseActivity) getActivity()).showMessageDialog(str, str2);
    }

    public void showMessageDialog(String str, String str2, int i) {
        showMessageDialog(str, str2, i, null);
    }

    public void showMessageDialog(String str, String str2, int i, final app.cyvaria.BundleActionCallback bundleActionCallback) {
        ((BaseActivity) getActivity()).showMessageDialog(str, str2, i, bundleActionCallback);
    }
}
