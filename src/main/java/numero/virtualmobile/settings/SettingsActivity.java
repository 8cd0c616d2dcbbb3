/*
 * Settings screen: on creation it sets its layout, configures the toolbar, finds each settings row
 * with its description text, and tints each row icon with the primary colour. Every row click goes
 * to one onClick handler that matches the clicked view by reference. The contact and tutorial rows
 * start other activities with a fade animation, and the language row shows a dialog whose result
 * decides whether reOpenApp is called. The numero space row is shown only on Android 6.0 (API 23)
 * and later.
 */
package numero.virtualmobile.settings;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asitrack.fontawesome2.FontAwesome.FontAwesomeSolidView;
import com.asitrack.fontawesome2.FontAwesome.FontAwesomeUtils;

import numero.base.BaseActivity;
import numero.guideline.TutorialActivity;
import numero.util.lang.ChangeLanguageDialog;
import numero.virtualsim.settings.NumeroContactActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * onClick compares with ==, so these fields must hold the exact view instances found in
     * initViews and set as click targets there.
     */
    private LinearLayout contact,language,Appearance,tutorial,numeroSpace;
    private TextView contactDescrip, languageDescrip,AppearanceDescrip,voicemailDescrip,tutorialDescrip,numeroSpaceDescrip;
    private String lang;
    private TopActionBarFragment toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings3);
        // initViews must run after setContentView, because every findViewById in it searches this
        // layout; an id missing from it gives null, and setting a listener on that null then
        // throws.
        initViews();
    }

    private void changeLanguage() {
        ChangeLanguageDialog changeLanguageDialog = ChangeLanguageDialog.newInstance();
        // The callback receives whether the language actually changed, so closing the dialog with
        // no change leaves the app running as it is.
        changeLanguageDialog.setOnChangeLanguageResponse(changed -> {
            if (changed){
                reOpenApp();
            }
        });
        changeLanguageDialog.show(getSupportFragmentManager(), "lkdf");
    }

    private void initViews() {

        // The cast assumes the fragment with id fragment in this layout is a TopActionBarFragment;
        // its back button is wired to this activity's own onBackPressed.
        toolbar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        toolbar.setTitle(R.string.settings);
        toolbar.setOnBackClickListener(this::onBackPressed);

        numeroSpace=(LinearLayout) findViewById(R.id.numero_space);
        numeroSpaceDescrip=(TextView) findViewById(R.id.numero_space_descrip);
        // On devices below API 23 the row is GONE, so it takes no space in the layout and cannot
        // be tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            numeroSpace.setVisibility(View.VISIBLE);
        } else {
            numeroSpace.setVisibility(View.GONE);
        }
        contact=(LinearLayout) findViewById(R.id.contact) ;
        contactDescrip=(TextView) findViewById(R.id.contact_descrip);
        language=(LinearLayout) findViewById(R.id.language);
        languageDescrip=(TextView) findViewById(R.id.language_descrip);
        Appearance=(LinearLayout)findViewById(R.id.Appearance);
        AppearanceDescrip=(TextView) findViewById(R.id.Appearance_descrip);
        tutorial=(LinearLayout)findViewById(R.id.tutorial_btn);
        tutorialDescrip=(TextView) findViewById(R.id.tutorial_descrip);



        numeroSpace.setOnClickListener(this);
        contact.setOnClickListener(this);
        language.setOnClickListener(this);
        Appearance.setOnClickListener(this);
        tutorial.setOnClickListener(this);



        FontAwesomeSolidView ic_numero_space = (FontAwesomeSolidView) findViewById(R.id.ic_numero_space);
        FontAwesomeSolidView ic_contact = (FontAwesomeSolidView) findViewById(R.id.ic_contact);
        FontAwesomeSolidView ic_language = (FontAwesomeSolidView) findViewById(R.id.ic_language);
        FontAwesomeSolidView ic_Appearance = (FontAwesomeSolidView) findViewById(R.id.ic_Appearance);
        FontAwesomeSolidView ic_tutorial = (FontAwesomeSolidView) findViewById(R.id.ic_tutorial);






        // Each call gives one icon view a glyph and the primary colour, and the colour is read
        // from resources again on every call.
        FontAwesomeUtils.changeFontAwesomeForSloidIconColor(this, ic_numero_space, "\uf07b", getResources().getColor(R.color.colorPrimary));
        FontAwesomeUtils.changeFontAwesomeForSloidIconColor(this, ic_contact, "\uf1e0", getResources().getColor(R.color.colorPrimary));
        FontAwesomeUtils.changeFontAwesomeForSloidIconColor(this, ic_language, "\uf0ac", getResources().getColor(R.color.colorPrimary));
        FontAwesomeUtils.changeFontAwesomeForSloidIconColor(this, ic_Appearance, "\uf042", getResources().getColor(R.color.colorPrimary));
        FontAwesomeUtils.changeFontAwesomeForSloidIconColor(this, ic_tutorial, "\uf042", getResources().getColor(R.color.colorPrimary));


    }

    private void goToAppearance() {

    }
    private void goToContact(){
        // makeCustomAnimation plays fadein on the entering activity and fadeout on the leaving
        // one, and toBundle passes those options to startActivity.
        startActivity(new Intent(this, NumeroContactActivity.class), ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());

    }

    @Override
    public void onClick(View view) {
        // Matching is by reference, so a click from any view that equals none of the fields
        // checked here does nothing.
        if (view==contact){
            goToContact();
        }
        else if (view==language){
            changeLanguage();
        }
        else if (view==Appearance){
            goToAppearance();
        }

        if(view == tutorial){
            goToTutorial();
        }

    }

    public void goToTutorial() {
        Intent intent = new Intent(this, TutorialActivity.class);
        // The boolean extra under TutorialActivity.TAG_Is_From_Main is set to true before launch,
        // with the same fade options that goToContact uses.
        intent.putExtra(TutorialActivity.TAG_Is_From_Main, true);
        startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
    }
}
