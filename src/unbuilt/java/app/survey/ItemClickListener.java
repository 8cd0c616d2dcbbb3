/*
 * Handles three kinds of click, picked by the third constructor argument, and the first argument's
 * type depends on it: 0 is a history row from HistoryAdapter, 1 is a survey list item, and any
 * other value is a choice forwarded through a WeakCallbackHolder. The second argument is a
 * position into the source's items, read at click time. For a history row, an offer old enough
 * swaps the fragment to its support form and fills it from the transaction, and a younger one only
 * shows a message. The source is cast without checks, so a mismatched mode throws
 * ClassCastException.
 */
package app.survey;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.rest.model.Transaction;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import app.util4.EventConverter;

import org.linphone.R;

import choice.ChoiceCallback;
import choice.WeakCallbackHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object source;
    public final int position;

    public ItemClickListener(Object obj, int i, int i2) {
        this.mode = i2;
        this.source = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                HistoryAdapter adapter = (HistoryAdapter) this.source;
                Transaction item = (Transaction) adapter.getItem(this.position);
                int i = item.hours;
                SupportFragment2 fragment = adapter.fragment;
                // Only offers at least 24 hours old open the support form.
                if (i >= 24) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the support form
                    // replaces the history list.
                    fragment.supportLayout.setVisibility(0);
                    fragment.historyLayout.setVisibility(8);
                    TextView description = (TextView) fragment.getView().findViewById(R.id.incomplete_offer_description);
                    TextView transactionPayout = (TextView) fragment.getView().findViewById(R.id.incomplete_offer_transaction_payout);
                    TextView updateTimeView = (TextView) fragment.getView().findViewById(R.id.open_offer_incomplete_transaction_date);
                    TextView offerName = (TextView) fragment.getView().findViewById(R.id.incomplete_offer_name);
                    EditText supportMessageInput = (EditText) fragment.getView().findViewById(R.id.support_message_input);
                    EditText supportEmailInput = (EditText) fragment.getView().findViewById(R.id.support_email_input);
                    EditText supportNameInput = (EditText) fragment.getView().findViewById(R.id.support_name_input);
                    description.setText(item.getDescription());
                    offerName.setText(item.getOfferName());
                    // The three inputs are emptied and unfocused so each opened offer starts with
                    // a blank form.
                    supportMessageInput.setText("");
                    supportEmailInput.setText("");
                    supportNameInput.setText("");
                    supportEmailInput.clearFocus();
                    supportMessageInput.clearFocus();
                    supportNameInput.clearFocus();
                    supportNameInput.addTextChangedListener(new FieldTextWatcher(fragment, supportNameInput, 0));
                    supportEmailInput.addTextChangedListener(new FieldTextWatcher(fragment, supportEmailInput, 0));
                    supportMessageInput.addTextChangedListener(new FieldTextWatcher(fragment, supportMessageInput, 0));
                    TextInputLayout emailInputLayout2 = (TextInputLayout) fragment.getView().findViewById(R.id.fragment_support_email_layout);
                    TextInputLayout nameInputLayout2 = (TextInputLayout) fragment.getView().findViewById(R.id.fragment_support_name_layout);
                    // Errors left from an earlier attempt are switched off.
                    emailInputLayout2.setErrorEnabled(false);
                    nameInputLayout2.setErrorEnabled(false);
                    // A US-locale formatter with ',' grouping renders the payout, so "1234.5"
                    // shows as "+1,234.5". currencyAdjustment must parse as a double, otherwise
                    // parseDouble throws.
                    NumberFormat instance = NumberFormat.getInstance(Locale.US);
                    DecimalFormat decimalFormat = (DecimalFormat) instance;
                    DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
                    decimalFormatSymbols.setGroupingSeparator(',');
                    decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
                    transactionPayout.setText("+" + decimalFormat.format(Double.parseDouble(item.currencyAdjustment)));
                    updateTimeView.setText(EventConverter.formatTimestampAmPm(item.timestamp));
                    // Stored on the fragment so the support form stays tied to this transaction
                    // after the click.
                    fragment.selectedTransaction = item;
                } else {
                    SupportFragment2.showMessage(fragment, fragment.getString(R.string.incomplete_offer));
                }
                break;
            case 1:
                com.appodeal.ads.utils.debug.j_2 adapter2 = (com.appodeal.ads.utils.debug.j_2) this.source;
                SurveyListFragment fragment2 = (SurveyListFragment) adapter2.c;
                // While the survey list fragment is loading, clicks are ignored.
                if (!fragment2.loading) {
                    Survey item2 = (Survey) adapter2.getItem(this.position);
                    Log.d("clicked url: ", item2.clickURL);
                    // Opens the survey's click URL with ACTION_VIEW under request code 1, so the
                    // result comes back to the fragment's onActivityResult.
                    fragment2.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(item2.clickURL)), 1);
                    break;
                }
                break;
            default:
                WeakCallbackHolder holder = (WeakCallbackHolder) this.source;
                // The callback is held weakly; if it has been collected, get returns null and the
                // click does nothing.
                ChoiceCallback callback = (ChoiceCallback) holder.callbackRef.get();
                if (callback != null) {
                    callback.onChoiceSelected(holder.choiceSource, this.position);
                    break;
                }
                break;
        }
    }
}
