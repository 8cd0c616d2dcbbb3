/*
 * Shows a bottom-anchored sheet of seven language buttons and a close control, and tints the
 * button that matches the current app language. On a tap it tints the tapped button, starts a
 * language change request and dismisses the sheet. onCreateView fills the button fields and routes
 * every click to onClick, which maps each button to a two-letter code and calls applyLanguage.
 * applyLanguage shows a progress dialog, stores it in progressDialog and hands the request result
 * to an IndexedCallback. onDestroy closes that dialog if it is still showing.
 */
package app.language;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;
import app.ui3.LoadingDialogFactory;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import com.zensavan.common.utils.LanguageUtils;

import numero.api.ChangeLanguageApi;

import org.linphone.R;

import numero.profile.dialogs.OnCodeEnteredListener;

import callbacks.IndexedCallback;

public class LanguageBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    /**
     * The button fields stay null until onCreateView runs, and onClick tells the buttons apart by
     * comparing the clicked view against these references.
     */
    public TextView arabicButton ;
    public TextView englishButton ;
    public TextView spanishButton ;
    public TextView frenchButton ;
    public TextView portugueseButton ;
    public TextView turkishButton ;
    public TextView russianButton ;
    /**
     * applyLanguage sets this each time a language is picked, and onDestroy reads it to close a
     * dialog that is still on screen.
     */
    public AlertDialog progressDialog;
    public OnCodeEnteredListener languagePresenter;


    public FrameLayout closeButton ;

    public LanguageBottomSheet() {
        super();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before the dialog's content is set, so it is
        // requested here, right after the base class builds the dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_language, container, false);
        // find views by ids
        arabicButton = view.findViewById(R.id.arabic_lang_btn);
        englishButton = view.findViewById(R.id.english_lang_btn);
        spanishButton = view.findViewById(R.id.spanish_lang_btn);
        frenchButton = view.findViewById(R.id.french_lang_btn);
        portugueseButton = view.findViewById(R.id.portuguese_lang_btn);
        turkishButton = view.findViewById(R.id.turkish_lang_btn);
        russianButton = view.findViewById(R.id.russian_lan_btn);
        closeButton = view.findViewById(R.id.close_sheet);

        //set onclick listener
        closeButton.setOnClickListener(this);
        arabicButton.setOnClickListener(this);
        englishButton.setOnClickListener(this);
        spanishButton.setOnClickListener(this);
        frenchButton.setOnClickListener(this);
        portugueseButton.setOnClickListener(this);
        turkishButton.setOnClickListener(this);
        russianButton.setOnClickListener(this);
        // show selected language color
        String langCode = LanguageUtils.getInstance().getLanguage();
        int textColorSelect = getResources().getColor(R.color.txt_color_4);
        // The saved code is matched against the same two-letter codes that onClick passes to
        // applyLanguage. Any other code falls to default and leaves every button with its layout
        // styling.
        switch (langCode) {
            case "ar":
                arabicButton.setBackgroundTintList(getResources().getColorStateList(R.color.colorSelectedLang));
                arabicButton.setTextColor(textColorSelect);
                break;
            case "en":
                englishButton.setBackgroundTintList(getResources().getColorStateList(R.color.colorSelectedLang));
                englishButton.setTextColor(textColorSelect);
                break;
            case "es":
                spanishButton.setBackgroundTintList(getResources().getColorStateList(R.color.colorSelectedLang));
                spanishButton.setTextColor(textColorSelect);
                break;
            case "fr":
                frenchButton.setBackgroundTintList(getResources().getColorStateList(R.color.colorSelectedLang));
                frenchButton.setTextColor(textColorSelect);
                break;
            case "pt":
                portugueseButton.setBackgroundTintList(getResources().getColorStateList(R.color.colorSelectedLang));
                portugueseButton.setTextColor(textColorSelect);
                break;
            case "tr":
                turkishButton.setBackgroundTintList(getResources().getColorStateList(R.color.colorSelectedLang));
                turkishButton.setTextColor(textColorSelect);
                break;
            case "ru":
                russianButton.setBackgroundTintList(getResources().getColorStateList(R.color.colorSelectedLang));
                russianButton.setTextColor(textColorSelect);
                break;
            default:break;
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        // A progress dialog opened by applyLanguage can still be showing when the sheet is
        // destroyed, because onClick dismisses the sheet right after it starts the request.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, so the window is
        // styled only when a dialog exists.
        if (dialog != null) {
            // Some magic to force the dialog width
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent background lets the layout's own shape show in place of the default
            // dialog frame. The window is then given the DialogAnimation style and pinned to the
            // bottom edge.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }

    }

    public final void show(FragmentManager manager) {
        // The tag is the simple class name, LanguageBottomSheet, so a FragmentManager lookup by
        // that string finds this sheet.
        super.show(manager, getClass().getSimpleName());
    }

    @Override
    public final void onClick(View v) {
        // A tapped button is tinted light_blue, which is a different colour resource from the
        // colorSelectedLang tint onCreateView gives the current language. Its text takes the same
        // txt_color_4 in both places.
        int txtColor = getContext().getColor(R.color.txt_color_4);
        if (v == arabicButton) {
            arabicButton.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.light_blue));
            arabicButton.setTextColor(txtColor);
            applyLanguage("ar");
        } else if (v == closeButton) {
            // The close control starts no language change.
            this.dismiss();
        } else if (v == englishButton) {
            englishButton.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.light_blue));
            englishButton.setTextColor(txtColor);
            applyLanguage("en");
        } else if (v == spanishButton) {
            spanishButton.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.light_blue));
            spanishButton.setTextColor(txtColor);
            applyLanguage("es");
        } else if (v == frenchButton) {
            frenchButton.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.light_blue));
            frenchButton.setTextColor(txtColor);
            applyLanguage("fr");
        } else if (v == portugueseButton) {
            portugueseButton.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.light_blue));
            portugueseButton.setTextColor(txtColor);
            applyLanguage("pt");
        } else if (v == turkishButton) {
            turkishButton.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.light_blue));
            turkishButton.setTextColor(txtColor);
            applyLanguage("tr");
        }
        else if (v == russianButton) {
            russianButton.setBackgroundTintList(getContext().getResources().getColorStateList(R.color.light_blue));
            russianButton.setTextColor(txtColor);
            applyLanguage("ru");
        }
        // Every click reaches this line, so the sheet is dismissed whatever view was tapped,
        // including after a language was applied.
        this.dismiss();
    }

    public final void applyLanguage(String _lang)
    {

        Context context=getActivity();
        // The language splits installed with the app (play's split install).
        SplitInstallManager splitInstallManager = SplitInstallManagerFactory.create(context);
        // This line only logs the language splits that the split install manager reports as
        // installed, and nothing below depends on that list.
        Log.d("langs","addLanguages: ->>>" + splitInstallManager.getInstalledLanguages().toString());
        // The dialog is created and shown before the request is built. Each call overwrites
        // progressDialog, so onDestroy can reach only the newest dialog.
        progressDialog = LoadingDialogFactory.createProgressDialog(getActivity(), getString(R.string.wait));
        progressDialog.show();
        FragmentActivity activity = getActivity();
        ChangeLanguageApi request = new ChangeLanguageApi(activity, _lang);
        // The response handler is an IndexedCallback bound to this sheet with index 16, and the
        // request object is not kept in a field after this method returns.
        request.setOnChangeLanguageResponse(new IndexedCallback(this, 16));


    }


}
