/*
 * A bottom sheet built through create, which stores the image, title, hint and text in the
 * fragment arguments, so they survive the fragment being recreated. onCreateView reads them back
 * into the layout each time the view is built. The close button is the only view wired to the
 * click handler.
 */
package infodialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import org.linphone.R;

/**
 * Bottom sheet that explains one choice of the local eSIM screen: an image, a title, an optional
 * hint and the text; it closes on its close button.
 */
public class InfoDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public View closeButton;

    public static InfoDialog create(int imgRes, String title, String hint, String content) {
        // Build it with create, not the constructor: onCreateView calls requireArguments, which
        // throws when no arguments were set.
        InfoDialog dialog = new InfoDialog();
        Bundle args = new Bundle();
        args.putInt("img", imgRes);
        args.putString("title", title);
        args.putString("hint", hint);
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_info, container, false);
        Bundle args = requireArguments();
        ((ImageView) view.findViewById(R.id.img)).setImageResource(args.getInt("img"));
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        TextView hintView = view.findViewById(R.id.hint);
        String hint = args.getString("hint");
        // An empty hint leaves no gap between the title and the text.
        hintView.setVisibility(hint == null || hint.isEmpty() ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden; a null hint leaves it empty.
        hintView.setText(hint);
        ((TextView) view.findViewById(R.id.text)).setText(args.getString("content"));
        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onClick(View v) {
        // The comparison is by identity with the stored button, so only that view closes the
        // sheet.
        if (v == closeButton) {
            dismiss();
        }
    }

    public final void show(FragmentManager fragmentManager) {
        // The simple class name is the fragment tag, so every InfoDialog is shown under the same
        // tag.
        super.show(fragmentManager, getClass().getSimpleName());
    }
}
