/*
 * Offers shortcuts for framework fragments: each casts getActivity to BaseActivity and forwards
 * the call. The host must therefore be a BaseActivity, and the fragment must be attached.
 */
package numero.base;

import android.app.Fragment;

import numero.popups.AlertMessageDialog;

public class BaseOldFragment extends Fragment {


    protected void alertDialog(String message) {
        ((BaseActivity) getActivity()).alertDialog(message);
    }

    public boolean isEmulator() {
        return BaseActivity.isEmulator();
    }

    public void showMessageDialog(String title, String msg) {
        ((BaseActivity) getActivity()).showMessageDialog(title, msg);
    }

    protected void showMessageDialog(String title, String msg, int dialogType) {
        showMessageDialog(title, msg, dialogType, null);
    }

    protected void showMessageDialog(String title, String msg, int dialogType, AlertMessageDialog.OnOkClickListener okClickListener) {
       ((BaseActivity) getActivity()).showMessageDialog(title, msg, dialogType, okClickListener == null ? null : okClickListener::onOkClicked);
    }

    /**
     * Forwards to the activity's checkConnectionWithShowMessage, not to its plain hasConnection as
     * BaseFragment does.
     */
    public boolean hasConnection() {
        return ((BaseActivity) getActivity()).checkConnectionWithShowMessage();
    }

    public void noInternetConnection() {
        ((BaseActivity) getActivity()).noInternetConnectionMessage();
    }
}
