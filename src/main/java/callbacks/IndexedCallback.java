/*
 * Ends a language change started from LanguageBottomSheet. It closes the sheet's progress dialog.
 * When the server reports a change, it restarts the app through the activity captured at
 * construction.
 */
package callbacks;

import android.app.AlertDialog;
import android.app.Activity;

import app.language.LanguageBottomSheet;
import numero.api.ChangeLanguageApi;
import numero.base.BaseActivity;

/**
 * Kind 16: the answer to the language picked in a LanguageBottomSheet; the sheet's loading dialog
 * closes, and a changed language restarts the app so every screen shows it.
 */
public final class IndexedCallback implements ChangeLanguageApi.OnChangeLanguageResponse {
    public final LanguageBottomSheet sheet;
    public final int kind;
    /** Taken when the request starts: the sheet closes right after a pick. */
    public final Activity activity;

    public IndexedCallback(LanguageBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
        // getActivity returns null once the fragment is detached, so the activity is read here
        // rather than when the answer comes.
        this.activity = sheet.getActivity();
    }

    @Override
    public void onChangeLanguageResponse(boolean changed) {
        AlertDialog progressDialog = sheet.progressDialog;
        // Dismissed only while showing, so a dialog already closed is left alone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // An unchanged language, a finishing activity, or one that isn't a BaseActivity leads to
        // no restart.
        if (changed && activity instanceof BaseActivity && !activity.isFinishing()) {
            ((BaseActivity) activity).reOpenApp();
        }
    }
}
