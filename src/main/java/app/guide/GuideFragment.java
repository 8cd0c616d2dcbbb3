/*
 * Shows one tutorial page. newInstance packs a guide item into the fragment arguments, and
 * onCreate reads it back. onCreateView then inflates the page layout and fills its image and two
 * text lines from the item's resource ids.
 */
package app.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui3.BaseFragment;

import numero.guideline.GuideItem;

import org.linphone.R;

public class GuideFragment extends BaseFragment {

    private static final String KEY_ITEM = "GuideItem";
    public GuideItem guideItem;
    public ImageView image;
    public TextView hint1, hint2;

    /**
     * The item goes into the arguments rather than a field, so the platform can restore it when it
     * recreates the fragment.
     */
    public static GuideFragment newInstance(GuideItem guideItem) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ITEM, guideItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            guideItem = getArguments().getParcelable(KEY_ITEM);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vh_tutorial_item, container, false);
        image = view.findViewById(R.id.img);
        hint1 = view.findViewById(R.id.hint_1);
        hint2 = view.findViewById(R.id.hint_2);
        // guideItem must be set by now. A fragment built without newInstance arguments leaves it
        // null, and this line throws.
        hint1.setText(guideItem.titleRes);
        hint2.setText(guideItem.msgRes);
        image.setImageResource(guideItem.imgRes);
        return view;
    }
}
