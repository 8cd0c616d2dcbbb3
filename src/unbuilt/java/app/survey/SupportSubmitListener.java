/*
 * Handles SupportFragment's send button (action 0) and its date button (any other action). For
 * send, it checks the fields in a fixed order — name, email presence, email format, offer date,
 * offer name, message — and stops at the first failure, marking that field and focusing it. Offer
 * date and offer name only count while visible, which depends on the yes/no choice in
 * SupportRadioListener. A valid form becomes an OfferLead that ApiRequestTask sends on a new
 * thread, with a main-looper Handler and a MultiPurposeCallback. The date action opens a
 * DatePickerDialog seeded from the fragment's calendar.
 */
package app.survey;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.linphone.R;

import app.esim.task.ObroroSession;
import task.ApiRequestTask;
import app.offers2.OfferLead;
import app.galtenia.dialogs.MultiPurposeCallback;

/**
 * Validates the support form and sends it to the API server, or opens the date picker
 */
public final class SupportSubmitListener implements View.OnClickListener {

    /**
     * 0 validates and sends; every other value opens the date picker.
     */
    public final int action;
    public final SupportFragment fragment;

    public SupportSubmitListener(SupportFragment supportFragment, int action) {
        this.action = action;
        this.fragment = supportFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                // The layout is looked up through the fragment's view on each click, so this needs
                // the fragment's view to exist.
                TextInputLayout name_layout = fragment.getView()
                        .findViewById(R.id.fragment_support_name_layout);
                // TextUtils.isEmpty only rejects zero-length text, so a name made only of spaces
                // passes.
                if (TextUtils.isEmpty(fragment.nameInput.getText().toString())) {
                    name_layout.setErrorEnabled(true);
                    name_layout.setError(fragment.getResources().getString(R.string.name_required));
                    //focus on the field
                    fragment.focusAndShowKeyboard(fragment.nameInput);
                    return;
                } else {
                    // Errors are cleared as each check passes, so fixing one field removes its
                    // stale message on the next tap.
                    name_layout.setErrorEnabled(false);
                }
                //error on email layout
                TextInputLayout email_layout = fragment.getView()
                        .findViewById(R.id.fragment_support_email_layout);
                if (TextUtils.isEmpty(fragment.emailInput.getText().toString())) {
                    email_layout.setErrorEnabled(true);
                    email_layout.setError(fragment.getResources().getString(R.string.email_required));
                    fragment.focusAndShowKeyboard(fragment.emailInput);
                    return;
                } else {
                    // A non-empty but malformed address gets past this check and is caught by the
                    // Patterns check below, which reuses the same layout.
                    email_layout.setErrorEnabled(false);
                }
                //check if email is valid
                if (!Patterns.EMAIL_ADDRESS.matcher(fragment.emailInput.getText().toString()).matches()) {
                    email_layout.setErrorEnabled(true);
                    email_layout.setError(fragment.getResources().getString(R.string.valid_email_required));
                    fragment.focusAndShowKeyboard(fragment.emailInput);
                    return;
                } else {
                    email_layout.setErrorEnabled(false);
                }

                //error on date, only if the user select yes
                if (fragment.offerDateButton.getVisibility() == View.VISIBLE) {
                    // The button counts as unset while its text is still the date_completed label
                    // or the prompt written below. The prompt case means a second tap on send
                    // without picking a date fails the same way.
                    String date = fragment.offerDateButton.getText().toString();
                    //the user has not selected any date
                    if (date.equals(fragment.getResources().getString(R.string.date_completed))
                            || date.equals("Please tap here to select date")) {
                        // This path marks the error only through the button's text and colour, not
                        // a TextInputLayout, and it returns before the offer name is checked.
                        fragment.offerDateButton.setText("Please tap here to select date");
                        fragment.offerDateButton.setTextColor(Color.parseColor("#FF0000"));
                        fragment.offerDateButton.requestFocus();
                        return;
                    }
                }

                //check if offer name is empty
                if (TextUtils.isEmpty(fragment.offerNameInput.getText().toString())
                        && fragment.offerNameLayout.getVisibility() == View.VISIBLE) {
                    // Only reached when the offer name is empty and visible; when the field is
                    // hidden, any old error is cleared instead.
                    fragment.offerNameLayout.setErrorEnabled(true);
                    fragment.offerNameLayout.setError(fragment.getResources().getString(R.string.offer_name_required));
                    fragment.focusAndShowKeyboard(fragment.offerNameInput);
                    return;
                } else {
                    fragment.offerNameLayout.setErrorEnabled(false);
                }

                // The message error is cleared only after this check passes, just below.
                if (TextUtils.isEmpty(fragment.messageInput.getText().toString())){
                    fragment.messageErrorLayout.setErrorEnabled(true);
                    fragment.messageErrorLayout.setError(fragment.getResources().getString(R.string.message_required));
                    fragment.focusAndShowKeyboard(fragment.messageInput);
                    return;
                }
                fragment.messageErrorLayout.setErrorEnabled(false);


                //Form is validated do the following:
                //Build a lead object
                OfferLead lead = new OfferLead();
                lead.customerName = fragment.nameInput.getText().toString();
                // The subject is the spinner's position as text, so the third item becomes "2".
                lead.subject = fragment.subjectSpinner.getSelectedItemPosition() + "";
                lead.email = fragment.emailInput.getText().toString();
                lead.message = fragment.messageInput.getText().toString();
                // In the no layout both offerTitle and completedAt are null, so only the name,
                // subject, email and message carry values.
                if (fragment.offerNameLayout.getVisibility() == View.VISIBLE)
                    lead.offerTitle = fragment.offerNameInput.getText().toString();
                else
                    lead.offerTitle = null;

                if (fragment.offerDateButton.getVisibility() == View.VISIBLE) {
                    // A fixed Locale.US keeps the digits and the yyyy-MM-dd pattern the same
                    // whatever the device locale.
                    lead.completedAt = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(fragment.calendar.getTime());
                    Log.d(fragment.logTag, "completed at: " + lead.completedAt);
                } else {
                    lead.completedAt = null;
                }

                Log.d(fragment.logTag, "SENT: " + lead.toString());

                // send request to server API on a background thread
                ObroroSession session = ObroroSession.getInstance();
                // The callback gets this listener and 7, which are passed through unchanged.
                MultiPurposeCallback callback = new MultiPurposeCallback(this, 7);
                // A Handler bound to the main looper is a route from the worker thread back to the
                // UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                // The request runs on a fresh thread, so the network call doesn't block the click
                // handler. The final 2 is passed to the task as is.
                new Thread(new ApiRequestTask(session, ObroroSession.apiKey, ObroroSession.apiSecret, lead,
                        handler, callback, 2)).start();
                break;
            default:
                // Calendar.MONTH is zero-based, which is also the month form DatePickerDialog
                // expects, so the picker opens on the calendar's current day.
                new DatePickerDialog(fragment.getActivity(), R.style.ADDialogTheme,
                        fragment.pickerListener, fragment.calendar.get(Calendar.YEAR),
                        fragment.calendar.get(Calendar.MONTH),
                        fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }
}
