/*
 * Inflates the FAQ screen and fills its list from a FaqAdapter built with this fragment, while
 * taps on rows go to a FaqItemClickListener.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.linphone.R;

public class FaqFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.obroro_fragment_faq, container, false);
        ListView faqList = root.findViewById(R.id.fragment_faq_list);
        FaqAdapter adapter = new FaqAdapter(this);

        faqList.setAdapter(adapter);
        faqList.setOnItemClickListener(new FaqItemClickListener());
        return root;
    }


}
