/*
 * Shows one tutorial page as a Fragment, with the same item layout and position-to-content mapping
 * as GuideBannerAdapter. newInstance stores the page index in the arguments Bundle under IMAGE,
 * and onCreate reads it back into position. onCreateView then fills the views from position.
 * Keeping the index in the arguments means it is restored when the system recreates the fragment.
 */
package numero.guideline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import numero.base.BaseFragment;

import org.linphone.R;

/**
 * Use the {@link MyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyFragment extends BaseFragment
{
    public static final String IMAGE = "EXTRA_IMAGE";

    private TextView  hint1;
    private TextView  hint2;
    private ImageView img;
    private int position = 0;

    /**
     * The int is used as the page index from 0 to 3 that selects the switch case in onCreateView.
     */
    public static final MyFragment newInstance(int image) {

        MyFragment f = new MyFragment();
        Bundle bdl = new Bundle(1);
        bdl.putInt(IMAGE, image);
        f.setArguments(bdl);
        return f;
    }

    private void findViews(View view) {
        img       = (ImageView) view.findViewById(R.id.img);
        hint1     = (TextView)  view.findViewById(R.id.hint_1);
        hint2     = (TextView)  view.findViewById(R.id.hint_2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0, so a fragment made with the plain constructor shows
        // the first page.
        if (getArguments() != null) {
            position = getArguments().getInt(IMAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // findViews has to run before the switch, because the switch writes into the fields it
        // sets.
        View view = inflater.inflate(R.layout.vh_tutorial_item, container, false);
        findViews(view);

        // An index outside 0 to 3 matches no case and leaves the layout's own text and image.
        switch (position)
        {
            case 0:
                hint1.setText(R.string.tut_1_title);
                hint2.setText(R.string.tut_1_txt);
                img.setImageResource(R.drawable.tut_1);
                break;

            case 1:
                hint1.setText(R.string.tut_2_title);
                hint2.setText(R.string.tut_2_txt);
                img.setImageResource(R.drawable.tut_2);
                break;

            case 2:
                hint1.setText(R.string.tut_3_title);
                hint2.setText(R.string.tut_3_txt);
                img.setImageResource(R.drawable.tut_3);
                break;

            case 3:
                hint1.setText(R.string.free_numbe);
                hint2.setText(R.string.tut_4_txt);
                img.setImageResource(R.drawable.tut_4);
                break;
        }

        return view;
    }
}
