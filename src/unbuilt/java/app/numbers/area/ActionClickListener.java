/*
 * Turns a click into one of nine actions, chosen by the code given at construction. Target and
 * argument are cast to the types each case expects, so a mismatched pairing throws
 * ClassCastException. Code 0 passes an area to the grouped adapter's listener, and code 1 opens a
 * survey link. Codes 2 to 7 store questionnaire answers in the profile returned by
 * ObroroSession.getProfile(), and any other code dismisses a displayed in-app message. Each
 * question case writes one field of that shared profile, then enables a next button or advances a
 * step.
 */
package app.numbers.area;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.adscendmedia.sdk.rest.model.Profile;
import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.google.android.material.textfield.TextInputEditText;

import inapp.InAppMessageDisplay;

import logging.InAppLog;

import measurement.DisplayMeasurement;

import messaging.DismissType;
import messaging.DisplayCallbacks;

import numero.bean.Area;

import offers.SurveyListAdapter;

import questions.CountryQuestionFragment;
import questions.EmailQuestionFragment;
import questions.HispanicQuestionFragment;
import questions.MaritalQuestionFragment;
import questions.PetQuestionFragment;
import questions.ResidenceQuestionFragment;

import app.esim.task.ObroroSession;

public final class ActionClickListener implements View.OnClickListener {
    public final Object argument;
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GroupedAreaViewHolder areaViewHolder = (GroupedAreaViewHolder) this.target;
                Area area = (Area) this.argument;
                AreaSelectionListener listener = areaViewHolder.adapter.listener;
                if (listener != null) {
                    listener.onAreaSelected(area);
                    return;
                }
                return;
            case 1:
                SurveyListAdapter adapter = (SurveyListAdapter) this.target;
                Survey item = (Survey) this.argument;
                OffersActivity activity = adapter.activity;
                // The link opens only while activity.o is false; otherwise the tap does nothing.
                if (!activity.o) {
                    try {
                        Log.d("clicked url: ", item.clickURL);
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(item.clickURL));
                        // Started for a result with request code 5; if starting fails, the error
                        // is logged and the click ends.
                        activity.startActivityForResult(intent, 5);
                        return;
                    } catch (Exception e) {
                        Log.e("OffersActivity", e.getMessage());
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                Profile profile = ObroroSession.getProfile();
                CountryQuestionFragment countryFragment = (CountryQuestionFragment) this.target;
                // The trimmed country text is looked up by exact match in countryNames, and text
                // that is not in the list stores -1.
                profile.countryIndex = countryFragment.countryNames.indexOf(((AutoCompleteTextView) this.argument).getText().toString().trim());
                ((MarketResearchActivity) countryFragment.listener).s(countryFragment.stepIndex);
                return;
            case 3:
                RadioButton radioButton = (RadioButton) view;
                // The answer is the checked button's position in its RadioGroup, so the third
                // button stores 2. Only a checked button enables next.
                if (radioButton.isChecked()) {
                    ObroroSession.getProfile().hispanicIndex = ((RadioGroup) this.argument).indexOfChild(radioButton);
                    ((HispanicQuestionFragment) this.target).nextButton.setEnabled(true);
                    return;
                }
                return;
            case 4:
                RadioButton radioButton2 = (RadioButton) view;
                // Here the next button is enabled whether or not the clicked button ended up
                // checked.
                if (radioButton2.isChecked()) {
                    ObroroSession.getProfile().residenceIndex = ((RadioGroup) this.argument).indexOfChild(radioButton2);
                }
                ((ResidenceQuestionFragment) this.target).nextButton.setEnabled(true);
                return;
            case 5:
                CheckBox checkBox = (CheckBox) view;
                boolean isChecked = checkBox.isChecked();
                // petIndices is one flat array covering both checkbox groups, and a box in
                // petGroup writes at its own index.
                boolean[] petIndices = ObroroSession.getProfile().petIndices;
                PetQuestionFragment petFragment = (PetQuestionFragment) this.target;
                petIndices[petFragment.petGroup.indexOfChild(checkBox)] = isChecked;
                // If the other group's box in the argument is checked, a click here clears it and
                // its slot; with 5 boxes in petGroup, that group's first box uses slot 5.
                CheckBox checkBox2 = (CheckBox) this.argument;
                if (checkBox2.isChecked()) {
                    // Indices of the second group follow those of the first group
                    ObroroSession.getProfile().petIndices[petFragment.otherGroup.indexOfChild(checkBox2) + petFragment.petGroup.getChildCount()] = false;
                    checkBox2.setChecked(false);
                }
                // Runs after both the array and the other box are updated.
                petFragment.updateNextButton();
                return;
            case 6:
                RadioButton radioButton3 = (RadioButton) view;
                if (radioButton3.isChecked()) {
                    // Same rule as the residence case: next is enabled even when the clicked
                    // button is not checked.
                    ObroroSession.getProfile().maritalAnswerIndex = ((RadioGroup) this.argument).indexOfChild(radioButton3);
                }
                ((MaritalQuestionFragment) this.target).nextButton.setEnabled(true);
                return;
            case 7:
                // The email is stored trimmed. getContext() and getView() must be non-null here,
                // so this only works while the fragment is attached and has a view.
                ObroroSession.getProfile().email = ((TextInputEditText) this.argument).getText().toString().trim();
                EmailQuestionFragment emailFragment = (EmailQuestionFragment) this.target;
                ((InputMethodManager) emailFragment.getContext().getSystemService("input_method")).hideSoftInputFromWindow(emailFragment.getView().getWindowToken(), 0);
                ((MarketResearchActivity) emailFragment.listener).s(emailFragment.stepIndex);
                return;
            default:
                InAppMessageDisplay display = (InAppMessageDisplay) this.target;
                DisplayCallbacks callbacks = display.callbacks;
                // Callbacks are optional; when present, they must be a DisplayMeasurement and are
                // told the dismissal came from a click.
                if (callbacks != null) {
                    ((DisplayMeasurement) callbacks).onDismissed(DismissType.CLICK);
                }
                Activity hostActivity = (Activity) this.argument;
                InAppLog.debug("Dismissing fiam");
                display.dismiss(hostActivity);
                // The message and callbacks are cleared after dismissing, so the display no longer
                // refers to either.
                display.currentMessage = null;
                display.callbacks = null;
                return;
        }
    }
}
