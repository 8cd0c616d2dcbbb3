/*
 * Shows a read-only hint with an optional title, an optional image and a message, and only the
 * close button dismisses it. The factory puts the title, message and image resource id into the
 * arguments bundle. onCreate copies them to fields, and onCreateView binds them to the views that
 * initView looks up. There is no action button, and this class makes no calls back to the caller.
 */
package numero.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import numero.base.BaseDialogFragment;

import org.linphone.R;

public class HintMessageDialog extends BaseDialogFragment implements View.OnClickListener {
    private static String ARG_title = "title";
    private static String ARG_msg = "msg";
    private static String ARG_withImage = "ARG_withImage";
    private TextView titleTv,textTv;
    private String title,msg;
    /**
     * Drawable resource id; a value above zero shows the image, and zero or less hides it.
     */
    private int withImage;
    private ImageView img,close_btn;

    public HintMessageDialog() {
    }


    public static HintMessageDialog newInstance(String title, String msg,int withImage) {
        HintMessageDialog fragment = new HintMessageDialog();
        Bundle args = new Bundle();
        args.putString(ARG_title,title);
        args.putString(ARG_msg, msg);
        args.putInt(ARG_withImage, withImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_title);
            msg = getArguments().getString(ARG_msg);
            withImage = getArguments().getInt(ARG_withImage);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Get view from Layout
        View view = inflater.inflate(R.layout.dialog_hint_msg, container, false);

        initView(view);


        // If title is empty => hide it
        if (title == null || title.isEmpty()) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }

        Log.d("withImage", "onCreateView:==> "+withImage);
        if (withImage > 0) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        // Applied even when the id is 0 and the image view is hidden.
        img.setImageResource(withImage);

        textTv.setText(msg);


        return view;
    }




    private void initView(View view) {
        img = view.findViewById(R.id.img);
        titleTv = view.findViewById(R.id.title);
        textTv = view.findViewById(R.id.text);
        close_btn = view.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The close button is the only view initView registers, so this is the only branch that
        // acts.
        if(v == close_btn){
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null){
            // Full width, content height and a transparent window background, so the layout's own
            // shape shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    public interface OnOkClickListener{
        void onOkClicked();
    }
}
