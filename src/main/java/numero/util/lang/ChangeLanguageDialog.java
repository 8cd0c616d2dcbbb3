/*
 * Shows a no-title, transparent, wrap-content dialog with seven language buttons, and turns a tap
 * into a two-letter code sent through ChangeLanguageApi. `onClick` maps the tapped button to its
 * code, `changeLanguage` shows a progress dialog and registers a callback on the API object, and
 * the dialog then dismisses itself. When the API answers, the callback closes the progress dialog
 * and passes the result on to the listener given to `setOnChangeLanguageResponse`. That listener
 * has to be set before any button is tapped. If it is not, the forwarding call throws inside the
 * callback's try block, and only a stack trace is printed.
 */
package numero.util.lang;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import numero.api.ChangeLanguageApi;

import org.linphone.R;

public class ChangeLanguageDialog extends DialogFragment implements
        View.OnClickListener {
    /**
     * Shared by the API callback and `onDestroy`, and both close it only if it is still showing.
     */
    private ProgressDialog changeLangProgressDialog;
    private String currentLang;
    /**
     * `onClick` compares against these references by identity, so they must be the exact views
     * found in `initView`.
     */
    private TextView arabicLangBtn, englishLangBtn, spanishLangBtn, frenchLangBtn, portugueseLangBtn, turkishLangBtn, russianLanBtn;
    /**
     * Receives the API's `success` value, and it is read only when a response arrives, not when
     * the request is made.
     */
    ChangeLanguageApi.OnChangeLanguageResponse onChangeLanguageResponse;

    public ChangeLanguageApi.OnChangeLanguageResponse getOnChangeLanguageResponse() {
        return onChangeLanguageResponse;
    }

    public void setOnChangeLanguageResponse(ChangeLanguageApi.OnChangeLanguageResponse onChangeLanguageResponse) {
        this.onChangeLanguageResponse = onChangeLanguageResponse;
    }

    /**
     * Attaches an empty arguments Bundle, so `getArguments()` in `onCreate` is non-null but
     * carries nothing.
     */
    public static ChangeLanguageDialog newInstance() {
        ChangeLanguageDialog f = new ChangeLanguageDialog();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle savedBundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View rootView = inflater.inflate(R.layout.language_dialoge_2, container,
                false);
        // Must run before any click, because `onClick` compares the clicked view against the
        // fields filled here.
        initView(rootView);


        return rootView;

    }


    /**
     * All seven ids must exist in `language_dialoge_2`; a missing one leaves its field null, and
     * the `setOnClickListener` call below then throws.
     */
    private void initView(View rootView) {

        arabicLangBtn = rootView.findViewById(R.id.arabic_lang_btn);
        englishLangBtn = rootView.findViewById(R.id.english_lang_btn);
        spanishLangBtn = rootView.findViewById(R.id.spanish_lang_btn);
        frenchLangBtn = rootView.findViewById(R.id.french_lang_btn);
        portugueseLangBtn = rootView.findViewById(R.id.portuguese_lang_btn);
        turkishLangBtn = rootView.findViewById(R.id.turkish_lang_btn);
        russianLanBtn = rootView.findViewById(R.id.russian_lan_btn);


        arabicLangBtn.setOnClickListener(this);
        englishLangBtn.setOnClickListener(this);
        spanishLangBtn.setOnClickListener(this);
        frenchLangBtn.setOnClickListener(this);
        portugueseLangBtn.setOnClickListener(this);
        turkishLangBtn.setOnClickListener(this);
        russianLanBtn.setOnClickListener(this);

    }

    /**
     * For example, tapping the Turkish button starts a request with "tr". A view matching none of
     * the seven starts no request but still dismisses the dialog.
     */
    @Override
    public void onClick(View view) {

        if (view == arabicLangBtn) {
            changeLanguage("ar");
        } else if (view == englishLangBtn) {
            changeLanguage("en");

        } else if (view == spanishLangBtn) {
            changeLanguage("es");

        } else if (view == frenchLangBtn) {
            changeLanguage("fr");

        } else if (view == portugueseLangBtn) {
            changeLanguage("pt");

        } else if (view == turkishLangBtn) {
            changeLanguage("tr");

        } else if (view == russianLanBtn) {
            changeLanguage("ru");

        }

        // Runs right after the request is started, so the dialog closes without waiting for the
        // response.
        dismiss();
    }


    /**
     * Each call creates a new progress dialog on the host activity and a new API object, and
     * `lgCode` is passed unchanged to the ChangeLanguageApi constructor.
     */
    public void changeLanguage(String lgCode) {
        changeLangProgressDialog = new ProgressDialog(getActivity());
        changeLangProgressDialog.setMessage(getString(R.string.wait));
        changeLangProgressDialog.show();
        ChangeLanguageApi changeLangApi = new ChangeLanguageApi(getActivity(), lgCode);

        // The progress dialog is closed before the listener is told, so the listener runs with it
        // already gone.
        changeLangApi.setOnChangeLanguageResponse(success -> {
            try {
                // The progress dialog may already have been closed by `onDestroy`, so it is
                // dismissed only if it still exists and is showing.
                if (changeLangProgressDialog != null
                        && changeLangProgressDialog.isShowing()) {
                    changeLangProgressDialog.dismiss();
                }
                getOnChangeLanguageResponse().onChangeLanguageResponse(success);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }

    /**
     * Removing the title has to happen here, because `requestFeature` only works before the
     * window's content is set.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * The window exists by `onStart`, so its size and background can be set here. `getDialog()` is
     * null when the fragment is not shown as a dialog, and then nothing is changed.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);

        }
    }


    /**
     * Closes a progress dialog that is still showing, so its window does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        if (changeLangProgressDialog != null
                && changeLangProgressDialog.isShowing()) {
            changeLangProgressDialog.dismiss();
        }
        super.onDestroy();
    }

}
