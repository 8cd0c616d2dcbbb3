/*
 * Shows the opening screen of the profile flow. onCreate keeps its position from the "index"
 * argument, and onCreateView inflates a layout where only the next button is wired.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.linphone.R;

public class CreateProfileFragment extends BaseQuestionFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unlike the question screens, no question text or answer list is loaded here; only
            // the index is kept.
            this.index = getArguments().getInt("index");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_create_profile, container, false);
        ((Button) view.findViewById(R.id_2.obroro_fragment_create_profile_nextbtn)).setOnClickListener(new androidx.appcompat.app.d_2(this, 10));
        return view;
    }
}
