/*
 * Shows the introductory screen of the profile questions, whose only wired control is a next
 * button given a d_2 listener built with this fragment and the code 11.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.linphone.R;

public class GetStartedProfileFragment extends BaseQuestionFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The position comes from the "index" argument. Without arguments, the index inherited
            // from BaseQuestionFragment is left unchanged.
            index = getArguments().getInt("index");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.obroro_fragment_getstarted_profile, container, false);
        Button nextButton = root.findViewById(R.id.obroro_fragment_getstarted_nextbtn);
        nextButton.setOnClickListener(new androidx.appcompat.app.d_2(this, 11));
        return root;
    }
}
