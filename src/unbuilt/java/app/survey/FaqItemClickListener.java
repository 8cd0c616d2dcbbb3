/*
 * Toggles a tapped FAQView's c view between gone and visible, using d as its expanded flag, then
 * flips d so the next tap reverses the change.
 */
package app.survey;

import android.view.View;
import android.widget.AdapterView;

import com.adscendmedia.sdk.ui.FAQView;

public final class FaqItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FAQView faqView = (FAQView) view;
        if (faqView.d) {
            faqView.c.setVisibility(View.GONE);
        } else {
            faqView.c.setVisibility(View.VISIBLE);
        }
        faqView.d = !faqView.d;
    }

}
