/*
 * Holds, for one document-rule row, the bound DocsRule and its owning DocumentActivity, together
 * with the title and status labels, the name, surname, address, city and email inputs, and an
 * AddressFields value.
 */
package app.documents.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import address.AddressFields;

import numero.bean.DocsRule;
import numero.velnovan.numbers.documents.DocumentActivity;

public final class DocumentViewHolder extends RuleViewHolder {

    public DocsRule rule;
    public TextView titleText;
    public DocumentActivity activity;
    public TextView statusText;
    public EditText nameInput;
    public EditText surnameInput;
    public EditText addressInput;
    public EditText cityInput;
    public AddressFields address;
    public EditText emailInput;
    /** True while a bind fills the inputs; the inputs' watchers then write nothing. */
    public boolean filling;

    public DocumentViewHolder(View view) {
        super(view);
    }
}
