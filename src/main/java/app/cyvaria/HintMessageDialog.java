/*
 * Bottom sheet showing a message with an optional title and image. onCreate reads the text and
 * image from the fragment arguments, and onCreateView applies them. Its only action is the close
 * button.
 */
package app.cyvaria;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.linphone.R;

import app.ui3.BaseBottomSheetDialog;

public class HintMessageDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    /**
     * Filled from the "title", "msg" and "ARG_withImage" arguments. Without arguments they stay
     * null, null and 0.
     */
    public String title, message;
    public int imageResId;
    public FrameLayout closeButton;

    public TextView titleView, messageView;
    public ImageView imageView;

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hint_msg, container, false);
        imageView = view.findViewById(R.id.img);
        titleView = view.findViewById(sg.bigo.ads.R.id.title);
        messageView = view.findViewById(sg.bigo.ads.R.id.text);
        closeButton = view.findViewById(R.id.close_btn);

        closeButton.setOnClickListener(this);

        // A null or empty title hides the title view instead of leaving a blank gap.
        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        Log.d("withImage", "onCreateView:==> " + imageResId);
        // A resource id of 0, which getInt returns when the argument is missing, hides the image.
        if (imageResId > 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Also called for 0, which sets no drawable on the hidden view.
        imageView.setImageResource(imageResId);
        messageView.setText(message);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the bottom-sheet container transparent so the layout's own background shows.
        View parent = (View) getView().getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.title = getArguments().getString("title");
            this.message = getArguments().getString("msg");
            this.imageResId = getArguments().getInt("ARG_withImage");
        }
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    public void show(final FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }
}
