/*
 * Binds a list of document rules to a RecyclerView and picks one of three row kinds from each
 * rule's field type code: a file upload card, an address form or a single text input. Each bind
 * reads the rule's stored Answer to fill inputs, icons and titles. Address inputs get their
 * watchers once, when the row is created, and text inputs get one at each bind. The pristine flag
 * holds off every error mark until validateRules clears it and asks for a full rebind. From then
 * on, each row flags a required rule whose answer is missing.
 */
package app.documents.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import address.AddressFields;

import compat.ContextColors;

import app.survey.FieldTextWatcher;

import java.util.ArrayList;

import numero.bean.DocsRule;
import numero.velnovan.numbers.documents.DocumentActivity;
import numero.velnovan.numbers.documents.questions.Answer;

import org.linphone.R;

import formatting.OfferFormatter;

import app.paymentoptions.MultiTextWatcher;

import app.offers.view.ComposeUtils;

public final class DocumentRulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to load the error drawable for text rows, and handed to each address row so it can load
     * its own.
     */
    public final DocumentActivity activity;
    public DocumentActivity pendingActivity;
    public DocumentActivity docActivity;
    /**
     * Rules in row order, read by position at every bind. The adapter keeps the caller's list as
     * given, so a caller that changes it must notify the adapter.
     */
    public final ArrayList<DocsRule> rules;

    /**
     * True until validateRules runs. While it is true, no row shows an error text or an error
     * icon, so a fresh form opens with no marks.
     */
    public boolean pristine;

    public DocumentRulesAdapter(DocumentActivity activity, ArrayList<DocsRule> list) {
        this.activity = activity;
        this.rules = list;
        this.pristine = true;
    }

    // Shows validation errors and returns true when a required answer is missing.
    public final boolean validateRules() {
        // Pristine is cleared before the refresh so that the rebinds it schedules draw error
        // marks. Those rebinds happen later, not inside this call.
        this.pristine = false;
        notifyDataSetChanged();
        // Stops at the first required rule whose answer is missing, and optional rules never fail
        // the check. An empty list returns false. Example: the rules [optional and missing,
        // required and answered] give false, yet the error marks are still refreshed.
        for (int i = 0; i < this.rules.size(); i++) {
            DocsRule rule = this.rules.get(i);
            if (rule.isAnswerMissing() && rule.isRequired) return true;
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        return this.rules.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the row position itself, so it follows the slot and not the rule placed in it.
        return (long) position;
    }

    @Override
    public final int getItemViewType(int position) {
        // The rule's field type code becomes the view type passed to onCreateViewHolder, where 1
        // makes a file card, 3 an address form and any other value a text row.
        return this.rules.get(position).fieldTypeCode;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocsRule docsRule = this.rules.get(position);
        // Every bind logs the rule's string form under the fileRules tag.
        Log.d("fileRules", "rule ==> " + docsRule);
        String empty = "";
        if (holder instanceof DocumentViewHolder) { // Address
            DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;
            boolean showErrors = !this.pristine;
            documentViewHolder.rule = docsRule;
            Answer answer = docsRule.answer;
            // A rule with no answer is parsed from an empty string rather than from null.
            String storedAnswer = answer != null ? answer.answer : empty;
            documentViewHolder.address = new AddressFields(storedAnswer);
            // The watchers are held off while the inputs are filled, so filling writes nothing
            // back to the rule.
            documentViewHolder.filling = true;

            // A null field sets empty text so that a recycled row does not keep the previous
            // rule's value. The same holds for each input below.
            if (documentViewHolder.address.address1 != null) {
                documentViewHolder.nameInput.setText(empty + documentViewHolder.address.address1);
            } else {
                documentViewHolder.nameInput.setText("");
            }
            if (documentViewHolder.address.address2 != null) {
                documentViewHolder.surnameInput.setText(empty + documentViewHolder.address.address2);
            } else {
                documentViewHolder.surnameInput.setText("");
            }
            if (documentViewHolder.address.city != null) {
                documentViewHolder.emailInput.setText(empty + documentViewHolder.address.city);
            } else {
                documentViewHolder.emailInput.setText("");
            }
            if (documentViewHolder.address.state != null) {
                documentViewHolder.addressInput.setText(empty + documentViewHolder.address.state);
            } else {
                documentViewHolder.addressInput.setText("");
            }
            if (documentViewHolder.address.postal != null) {
                documentViewHolder.cityInput.setText(empty + documentViewHolder.address.postal);
            } else {
                documentViewHolder.cityInput.setText("");
            }
            if (documentViewHolder.address.country != null) {
                String country = documentViewHolder.address.country;
                StringBuilder sb = new StringBuilder(empty);
                OfferFormatter.appendAndSet(sb, country, documentViewHolder.statusText);
            } else {
                documentViewHolder.statusText.setText("");
            }
            documentViewHolder.filling = false;

            String ruleText = docsRule.text;
            // Text that is the word null, in any letter case, is treated like missing text and
            // hides the title.
            if (ruleText == null || ruleText.isEmpty() || ruleText.equalsIgnoreCase("null")) {
                documentViewHolder.titleText.setVisibility(View.GONE);
            } else {
                documentViewHolder.titleText.setVisibility(View.VISIBLE);
                documentViewHolder.titleText.setText(ruleText);
            }

            // setError draws its icon at the drawable's bounds, so they are set to its intrinsic
            // size first. The one drawable is shared by all four inputs.
            Drawable drawable = ContextColors.getDrawable(documentViewHolder.activity, R.drawable.ic_doc_error);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Errors are judged from the stored answer parsed above, not from what is typed now.
            // Address2 has no check, so it may stay empty. A value of only spaces counts as
            // missing once trimmed.
            if (showErrors && (documentViewHolder.address.address1 == null || documentViewHolder.address.address1.trim().isEmpty())) {
                documentViewHolder.nameInput.setError("Please set Address1", drawable);
            } else {
                documentViewHolder.nameInput.setError(null);
            }

            if (showErrors && (documentViewHolder.address.city == null || documentViewHolder.address.city.trim().isEmpty())) {
                documentViewHolder.emailInput.setError("Please set City", drawable);
            } else {
                documentViewHolder.emailInput.setError(null);
            }
            if (showErrors && (documentViewHolder.address.postal == null || documentViewHolder.address.postal.trim().isEmpty())) {
                documentViewHolder.cityInput.setError("Please set Postal", drawable);
            } else {
                documentViewHolder.cityInput.setError(null);
            }
            if (showErrors && (documentViewHolder.address.state == null || documentViewHolder.address.state.trim().isEmpty())) {
                documentViewHolder.addressInput.setError("Please set State", drawable);
            } else {
                documentViewHolder.addressInput.setError(null);
            }
            // Country is checked without trimming, so a value of spaces passes. While pristine,
            // neither end icon is set and the label keeps whatever icon it last had.
            if (showErrors && (documentViewHolder.address.country == null || documentViewHolder.address.country.isEmpty())) {
                documentViewHolder.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_doc_error, 0);
            } else if (showErrors) {
                documentViewHolder.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_doc_country, 0);
            }
            // The click carries the adapter, the position bound here and action code 2. Codes 0
            // and 1 belong to the file card.
            documentViewHolder.statusText.setOnClickListener(new ActionClickListener(this, position, 2));
        } else if (holder instanceof ImageCardViewHolder) {  // File
            ImageCardViewHolder imageCardViewHolder = (ImageCardViewHolder) holder;
            imageCardViewHolder.titleText.setText(docsRule.shortName);
            String ruleText = docsRule.text;
            if (ruleText == null || ruleText.isEmpty() || docsRule.text.equalsIgnoreCase("null")) {
                imageCardViewHolder.subtitleText.setVisibility(View.GONE);
            } else {
                imageCardViewHolder.subtitleText.setVisibility(View.VISIBLE);
                // The rule text goes into the subtitle's hint, not its text.
                imageCardViewHolder.subtitleText.setHint(docsRule.text);
            }

            // No answer, or an answer with neither an image nor answer text, shows the upload icon
            // and hides the preview icon. An image or non-empty answer text shows the check and
            // the preview icon.
            if (docsRule.answer == null) {
                imageCardViewHolder.thumbnail.setImageResource(R.drawable.ic_upload_doc);
                imageCardViewHolder.icon.setVisibility(View.GONE);
            } else {
                if (docsRule.answer.imageAnswer == null) {
                    if (docsRule.answer.answer == null || docsRule.answer.answer.isEmpty()) {
                        imageCardViewHolder.thumbnail.setImageResource(R.drawable.ic_upload_doc);
                        imageCardViewHolder.icon.setVisibility(View.GONE);
                    } else {
                        imageCardViewHolder.thumbnail.setImageResource(R.drawable.ic_check_green);
                        imageCardViewHolder.icon.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageCardViewHolder.thumbnail.setImageResource(R.drawable.ic_check_green);
                    imageCardViewHolder.icon.setVisibility(View.VISIBLE);
                }
            }

            // This runs after the thumbnail choice so it overrides it. Example: after
            // validateRules, a required rule with no answer first gets the upload icon and then
            // the error icon.
            if (!this.pristine && docsRule.isAnswerMissing() && docsRule.isRequired) {
                imageCardViewHolder.thumbnail.setImageResource(R.drawable.ic_doc_error);
            }

            // The container click uses action 0 and the preview icon uses action 1. Both hold the
            // position bound here.
            imageCardViewHolder.container.setOnClickListener(new ActionClickListener(this, position, 0));
            imageCardViewHolder.icon.setOnClickListener(new ActionClickListener(this, position, 1));
        } else { // text
            // Each holder that is neither an address row nor a file row was created as a text row,
            // so the cast holds.
            TextRuleViewHolder textRuleViewHolder = (TextRuleViewHolder) holder;
            boolean pristine = this.pristine;
            textRuleViewHolder.rule = docsRule;
            textRuleViewHolder.input.setHint(empty + docsRule.shortName);
            // The input is tagged with the rule id, and its hint carries the rule's short name.
            textRuleViewHolder.input.setTag(docsRule.docsRuleId);
            // An error shows only once validation has run and the rule is both required and
            // missing. In every other case, any earlier error left on a recycled row is cleared.
            if (pristine || !textRuleViewHolder.rule.isAnswerMissing() || !textRuleViewHolder.rule.isRequired) {
                textRuleViewHolder.input.setError(null);
            } else {
                Drawable drawable2 = ContextColors.getDrawable(this.activity, R.drawable.ic_doc_error);
                drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                textRuleViewHolder.input.setError("Please set " + docsRule.shortName, drawable2);
            }

            Answer answer2 = textRuleViewHolder.rule.answer;
            // A null answer, null text and empty text all clear the input, so a recycled row never
            // shows the previous rule's text.
            if (answer2 == null || answer2.answer == null || answer2.answer.isEmpty()) {
                textRuleViewHolder.input.setText("");
            } else {
                textRuleViewHolder.input.setText(empty + textRuleViewHolder.rule.answer.answer);
            }
            // The watcher is added after setText, so filling the row does not reach this new
            // watcher. It is added at every bind, not once per holder as for address rows.
            textRuleViewHolder.input.addTextChangedListener(new MultiTextWatcher(textRuleViewHolder, 11));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RuleViewHolder viewHolder;

        // File
        if (i == 1) {
            View inflateLayout = ComposeUtils.inflateLayout(viewGroup, R.layout.vh_question_file, viewGroup, false);
            ImageCardViewHolder imageCardViewHolder = new ImageCardViewHolder(inflateLayout);
            viewHolder = imageCardViewHolder;
            imageCardViewHolder.container = (LinearLayout) inflateLayout.findViewById(R.id.upload_btn);
            imageCardViewHolder.titleText = (TextView) inflateLayout.findViewById(R.id.txt_1);
            imageCardViewHolder.subtitleText = (TextView) inflateLayout.findViewById(R.id.txt_2);
            imageCardViewHolder.thumbnail = (ImageView) inflateLayout.findViewById(R.id.img);
            imageCardViewHolder.icon = (ImageView) inflateLayout.findViewById(R.id.preview_img);

        } else if (i == 3) { // Address info
            View inflateLayout2 = ComposeUtils.inflateLayout(viewGroup, R.layout.vh_question_address, viewGroup, false);
            DocumentViewHolder documentViewHolder = new DocumentViewHolder(inflateLayout2);
            viewHolder = documentViewHolder;
            // The address row keeps the activity so it can load its error drawable at bind time.
            documentViewHolder.activity = this.activity;
            documentViewHolder.titleText = (TextView) inflateLayout2.findViewById(R.id.note);
            // The holder fields do not follow the view ids: nameInput is address_1, surnameInput
            // address_2, emailInput city, addressInput state, cityInput postal, and statusText
            // shows the country.
            documentViewHolder.nameInput = (EditText) inflateLayout2.findViewById(R.id.address_1);
            documentViewHolder.surnameInput = (EditText) inflateLayout2.findViewById(R.id.address_2);
            documentViewHolder.emailInput = (EditText) inflateLayout2.findViewById(R.id.city);
            documentViewHolder.addressInput = (EditText) inflateLayout2.findViewById(R.id.state);
            documentViewHolder.cityInput = (EditText) inflateLayout2.findViewById(R.id.postal);
            documentViewHolder.statusText = (TextView) inflateLayout2.findViewById(R.id.country);
            // One watcher an input for the life of the row; each writes to the rule bound last.
            documentViewHolder.nameInput.addTextChangedListener(new FieldTextWatcher(documentViewHolder, documentViewHolder.nameInput, 2));
            documentViewHolder.surnameInput.addTextChangedListener(new FieldTextWatcher(documentViewHolder, documentViewHolder.surnameInput, 2));
            documentViewHolder.emailInput.addTextChangedListener(new FieldTextWatcher(documentViewHolder, documentViewHolder.emailInput, 2));
            documentViewHolder.addressInput.addTextChangedListener(new FieldTextWatcher(documentViewHolder, documentViewHolder.addressInput, 2));
            documentViewHolder.cityInput.addTextChangedListener(new FieldTextWatcher(documentViewHolder, documentViewHolder.cityInput, 2));
        } else {  // Text
            View inflateLayout3 = ComposeUtils.inflateLayout(viewGroup, R.layout.vh_question_text, viewGroup, false);
            TextRuleViewHolder textRuleViewHolder = new TextRuleViewHolder(inflateLayout3);
            viewHolder = textRuleViewHolder;
            // Text rows get no watcher here; onBindViewHolder adds one each time.
            textRuleViewHolder.input = (EditText) inflateLayout3.findViewById(R.id.editText);
        }
        return viewHolder;
    }
}
