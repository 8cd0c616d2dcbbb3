/*
 * Feeds FAQ entries to a list, pairing position i of the support_questions and support_answers
 * typed arrays. Each row is a FAQView whose b and c views receive the question and the answer.
 * Every time a row is bound, getView hides the answer and resets d to false, so a recycled row
 * never carries over another row's expanded state. FaqItemClickListener toggles those same fields
 * when a row is tapped.
 */
package app.survey;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.adscendmedia.sdk.ui.FAQView;

import org.linphone.R;

public final class FaqAdapter extends BaseAdapter {

    /**
     * List of questions.
     */
    public final TypedArray questions;
    /**
     * List of answers.
     */
    public final TypedArray answers;
    /**
     * Supplies the resources for both arrays and the activity used to inflate rows.
     */
    public final FaqFragment faqFragment;

    /**
     * Constructor
     *
     * @param faqFragment the current fragment
     */
    public FaqAdapter(FaqFragment faqFragment) {
        super();
        this.faqFragment = faqFragment;
        // The count comes from questions alone, so answers needs at least as many entries or
        // getString would fail for the later rows.
        this.questions = faqFragment.getResources().obtainTypedArray(R.array.support_questions);
        this.answers = faqFragment.getResources().obtainTypedArray(R.array.support_answers);
    }

    @Override
    public final int getCount() {
        return questions.length();
    }

    @Override
    public final Object getItem(int position) {
        // No data object is exposed; the position itself stands in as the item.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FAQView faqView = (FAQView) convertView;
        // A recycled row is reused as is; only a missing one is inflated.
        if (faqView == null) {
            faqView = (FAQView) LayoutInflater.from(faqFragment.getActivity())
                    .inflate(R.layout.obroro_list_item_faq, null);
        }
        // Text is read from the typed arrays on each bind rather than cached.
        String question = questions.getString(position);
        String answer = answers.getString(position);
        faqView.b.setText(question);
        faqView.c.setText(answer);
        faqView.c.setVisibility(View.GONE);
        faqView.d = false;
        return faqView;
    }
}
