/*
 * Shows an address question as typed fields for the street lines, city, state and postal code,
 * plus a country label, and keeps the rule's stored answer in step with what is typed.
 * initQuestion parses the rule's JSON answer into an AddressAnswer, copies it into the fields,
 * attaches the text watchers once and marks missing required parts. Each keystroke then writes the
 * changed part into that AddressAnswer and stores its whole JSON back on the rule. The country
 * label has no watcher, so it changes only when initQuestion runs again with a new answer.
 */
package numero.velnovan.numbers.documents.questions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import numero.bean.DocsRule;

import org.linphone.R;

public class AddressQuestionViewHolder extends QuestionViewHolder {

    private Context context;
    public TextView note, country;
    private EditText address1, address2, city, state, postal;
    private DocsRule rule;
    public AddressAnswer addressAnswer;
    /**
     * filling is true while initQuestion fills the fields, so the watchers ignore those changes;
     * watchersAdded stops the watchers being attached again when the holder is rebound.
     */
    private boolean filling, watchersAdded;

    private void initView(View view) {
        note = view.findViewById(R.id.note);

        address1 = view.findViewById(R.id.address_1);
        address2 = view.findViewById(R.id.address_2);
        city = view.findViewById(R.id.city);
        state = view.findViewById(R.id.state);
        postal = view.findViewById(R.id.postal);

        country = view.findViewById(R.id.country);
    }

    public AddressQuestionViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        initView(itemView);
    }

    /**
     * The typed fields are filled while the watchers are held off, so setting them here does not
     * write back to the rule.
     */
    public void initQuestion(DocsRule rule, boolean isFirstInit) {
        this.rule = rule;
        Answer answer = rule.getAnswer();
        // A rule without an answer gives an empty string, which leaves every address part null, so
        // each field below is cleared.
        String answer1 = ((answer != null) ? answer.getAnswer() : "");
        addressAnswer = new AddressAnswer(answer1);
        filling = true;

        // A field is cleared when its part is null, so a recycled holder shows nothing left over
        // from the rule it showed before.
        if (addressAnswer.getAddress1() != null)
            address1.setText(addressAnswer.getAddress1() + "");
        else
            address1.setText("");

        if (addressAnswer.getAddress2() != null)
            address2.setText(addressAnswer.getAddress2() + "");
        else
            address2.setText("");

        if (addressAnswer.getCity() != null)
            city.setText(addressAnswer.getCity() + "");
        else
            city.setText("");

        if (addressAnswer.getState() != null)
            state.setText(addressAnswer.getState() + "");
        else
            state.setText("");

        if (addressAnswer.getPostal() != null)
            postal.setText(addressAnswer.getPostal() + "");
        else
            postal.setText("");

        if (addressAnswer.getCountry() != null)
            country.setText(addressAnswer.getCountry() + "");
        else
            country.setText("");


        String text = rule.getText();
        if (text != null && !text.isEmpty()) {
            note.setVisibility(View.GONE);
            note.setText(text + "");
        } else {
            note.setVisibility(View.GONE);
        }

        // filling is turned off before the watchers are attached and the errors are checked, so
        // later edits by the user are recorded.
        filling = false;
        initAnswers();
        checkErrors(isFirstInit);
    }

    private void initAnswers() {
        if (watchersAdded)
            return;
        watchersAdded = true;
        initTxtAnswers(address1);
        initTxtAnswers(address2);
        initTxtAnswers(city);
        initTxtAnswers(state);
        initTxtAnswers(postal);
    }

    /**
     * Each call adds another watcher, so it is called once per field for the life of the holder.
     */
    private void initTxtAnswers(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (filling)
                    return;
                // The watcher reads the rule and addressAnswer fields at edit time, so after the
                // holder is rebound, edits go to the rule now shown. The text is trimmed before it
                // is stored.
                String txt = s.toString().trim();
                if (editText == address1)
                    addressAnswer.setAddress1(txt);
                else if (editText == address2)
                    addressAnswer.setAddress2(txt);
                else if (editText == city)
                    addressAnswer.setCity(txt);
                else if (editText == state)
                    addressAnswer.setState(txt);
                else if (editText == postal)
                    addressAnswer.setPostal(txt);


                rule.setAnswer(addressAnswer.answerToJson());
            }
        });
    }

    private void checkErrors(boolean isFirstInit) {

        Drawable errorImg = context.getResources().getDrawable(R.drawable.ic_doc_error);
        errorImg.setBounds(0, 0, errorImg.getIntrinsicWidth(), errorImg.getIntrinsicHeight());

        // On the first display every error mark is cleared. After that, each of the parts
        // AddressAnswer.hasErrors requires shows an error message with the error icon when it is
        // empty or blank.
        if (!isFirstInit && (addressAnswer.getAddress1() == null
                || addressAnswer.getAddress1().trim().isEmpty())) {
            address1.setError("Please set Address1", errorImg);
        } else {
            address1.setError(null);
        }

        if (!isFirstInit && (addressAnswer.getCity() == null
                || addressAnswer.getCity().trim().isEmpty())) {
            city.setError("Please set City", errorImg);
        } else {
            city.setError(null);
        }

        if (!isFirstInit && (addressAnswer.getPostal() == null
                || addressAnswer.getPostal().trim().isEmpty())) {
            postal.setError("Please set Postal", errorImg);
        } else {
            postal.setError(null);
        }

        if (!isFirstInit && (addressAnswer.getState() == null
                || addressAnswer.getState().trim().isEmpty())) {
            state.setError("Please set State", errorImg);
        } else {
            state.setError(null);
        }

        // The country label shows the error icon when the country is empty and the country icon
        // otherwise; on the first display its icon is left unchanged.
        if (!isFirstInit && (addressAnswer.getCountry() == null
                || addressAnswer.getCountry().isEmpty())) {
            country.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_doc_error, 0);
        } else if (!isFirstInit)
            country.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_doc_country, 0);
    }
}
