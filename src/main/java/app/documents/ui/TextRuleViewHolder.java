/*
 * A row holder for a text rule, holding its input and the rule that was bound to it last.
 */
package app.documents.ui;

import android.view.View;
import android.widget.EditText;

import numero.bean.DocsRule;

public final class TextRuleViewHolder extends RuleViewHolder {
    public DocsRule rule;
    public EditText input;

    public TextRuleViewHolder(View view) {
        super(view);
    }

}
