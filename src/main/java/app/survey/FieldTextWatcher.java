package app.survey;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.documents.ui.DocumentViewHolder;

import org.linphone.R;

/**
 * One watcher for two kinds of field, chosen by mode: 1 an email gate, 2 a document form. The target's type depends on the mode and
 * is cast without checks.
 */
public final class FieldTextWatcher implements TextWatcher {
    // 0: support form field, 1: email input that gates a button, otherwise: document form field
    public final int mode;
    public final EditText editText;
    public final Object target;

    public FieldTextWatcher(Object target, EditText editText, int mode) {
        this.mode = mode;
        this.target = target;
        this.editText = editText;
    }

    /**
     * Email-gate form: always mode 1, and the target is the button to enable or disable.
     */
    public FieldTextWatcher(TextInputEditText editText, Button target) {
        this.mode = 1;
        this.editText = editText;
        this.target = target;
    }

    private void beforeEmailChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private void onEmailChanged(int start, int before, int count, CharSequence charSequence) {
    }

    private void beforeFieldChanged(int start, int count, int after, CharSequence charSequence) {
    }

    private void onFieldChanged(int start, int before, int count, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only this callback changes state. In mode 0 the before and on callbacks just log.
        switch (this.mode) {
            case 1:
                TextInputEditText textInputEditText = (TextInputEditText) this.editText;
                // Enabled only when the trimmed text is non-empty and matches
                // Patterns.EMAIL_ADDRESS. Whitespace-only input disables the button, and
                // surrounding spaces don't count against a match.
                if (textInputEditText.getText().toString().trim().length() <= 0 || !Patterns.EMAIL_ADDRESS.matcher(textInputEditText.getText().toString().trim()).matches()) {
                    ((Button) this.target).setEnabled(false);
                    break;
                } else {
                    ((Button) this.target).setEnabled(true);
                    break;
                }
            default:
                // The trimmed text goes to the address part that the row shows in this source,
                // compared by reference (the inputs' names differ from the parts they show, see
                // DocumentRulesAdapter). A source matching none of the five changes nothing, but
                // the answer is still written again.
                String trim = editable.toString().trim();
                DocumentViewHolder holder = (DocumentViewHolder) this.target;
                if (holder.filling) break;
                EditText nameInput = holder.nameInput;
                EditText source = this.editText;
                if (source != nameInput) {
                    if (source != holder.surnameInput) {
                        if (source != holder.addressInput) {
                            if (source != holder.cityInput) {
                                if (source == holder.emailInput) {
                                    holder.address.city = trim;
                                }
                            } else {
                                holder.address.postal = trim;
                            }
                        } else {
                            holder.address.state = trim;
                        }
                    } else {
                        holder.address.address2 = trim;
                    }
                } else {
                    holder.address.address1 = trim;
                }
                // After every edit the rule's answer is the address as its JSON text, which the
                // form's validation and submission read.
                holder.rule.setAnswer(holder.address.format());
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                Log.d("", "");
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                Log.d("", "");
                break;
        }
    }
}
