/*
 * Binds one DocsRule to a single text field and keeps the rule's answer in step with what the user
 * types. initQuestion sets the hint and tag from the rule and decides whether to show an error
 * icon. It then fills the field from any saved answer and attaches a watcher that writes trimmed
 * input back into the rule.
 */
package numero.velnovan.numbers.documents.questions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import numero.bean.DocsRule;

import org.linphone.R;

public class TextQuestionViewHolder extends QuestionViewHolder {
    //view
    public EditText editText ;
    /**
     * Rule currently bound; the watcher's callback writes into whatever this field holds when the
     * text changes.
     */
    private DocsRule mRule;

    public TextQuestionViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        editText = (EditText)itemView.findViewById(R.id.editText);

    }

    public void initQuestion(DocsRule rule, boolean fromOnBind, Context context) {
        mRule = rule;

        editText.setHint("" + rule.getShortName());
        editText.setTag(mRule.getId());
        // A call made from binding always clears the error, whatever the rule's state. The icon is
        // shown only on other calls, for a rule that both has an error and is required.
        if (fromOnBind){
            editText.setError(null);
        }
        else if (mRule.hasError()&& mRule.isRequired()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_doc_error);
            // setError with a drawable needs its bounds set, or the icon would be drawn with zero
            // size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            editText.setError(("Please set " + rule.getShortName()), drawable);

        } else {
            editText.setError(null);
        }
        // A null or empty answer sets the field to an empty string, so text left over from an
        // earlier use of the view is cleared.
        if (mRule.getAnswer() != null && mRule.getAnswer().getAnswer() != null
                && !mRule.getAnswer().getAnswer().isEmpty()) {
            editText.setText("" + mRule.getAnswer().getAnswer());
        }else{
            editText.setText("");
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && mRule!=null ) {
                    // Input is trimmed before being stored, so "  abc " becomes "abc", and
                    // clearing the field stores an empty answer.
                    String str = s.toString().trim();
                    mRule.setAnswer(str);
                }
            }
        });
    }
}
