/*
 * Shows a bottom sheet with an optional title and a message taken from the "title" and "msg"
 * arguments; the OK button and the close view both dismiss it. The arguments are read in onCreate
 * before the view is built, so they must be set before the dialog is shown. The title is hidden
 * when it is missing or empty, and the message is shown as given.
 */
package app.offers;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import org.linphone.R;

public class OffersInfoDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public String title;
    public String message;

    public TextView titleView;
    public TextView messageView;
    public Button okButton;

    public View closeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            message = getArguments().getString("msg");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog itself attaches the returned view.
        View customView = inflater.inflate(R.layout.conndestion_dialog, container, false);

        closeView = customView.findViewById(R.id.close_sheet);
        ImageView img = customView.findViewById(R.id.img);
        titleView = customView.findViewById(R.id.title);
        messageView = customView.findViewById(R.id.text);
        okButton = customView.findViewById(R.id.ok_btn);

        okButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        //Texts
        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else
            titleView.setVisibility(View.GONE);

        messageView.setText(message);

        return customView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //makes the parent's background transparent
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton || v == closeView) {
            dismiss();
        }
    }

    /**
     * Shows the sheet with the class's simple name as its fragment tag.
     */
    public void show(FragmentManager fm) {
        super.show(fm, getClass().getSimpleName());
    }
}
