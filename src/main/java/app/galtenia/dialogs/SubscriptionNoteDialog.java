/*
 * Bottom sheet with a close area, a cancel button and an action button, which reports the user's
 * choice to a SubscriptionNoteListener. The action button leads to onActionClicked. Close, cancel
 * or any other dismissal leads to onContinueClicked. The continued flag lets at most one callback
 * fire for each dialog instance, even though every click path also calls dismiss(), which triggers
 * onDismiss. The listener has to be assigned before the user interacts, or no callback is made.
 */
package app.galtenia.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import org.linphone.R;

public class SubscriptionNoteDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    public SubscriptionNoteListener listener;

    public Button actionButton;
    public Button cancelButton;
    public FrameLayout closeSheet;
    /**
     * Becomes true once the listener has been notified. Without it, a click followed by dismiss()
     * would notify the listener a second time through onDismiss.
     */
    public boolean continued = false;

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_subscription_note, container);
        actionButton = view.findViewById(R.id.action_btn);
        cancelButton = view.findViewById(R.id.cancel_btn);
        closeSheet = view.findViewById(R.id.close_sheet);
        closeSheet.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Back presses and outside touches do not close the sheet, so the user has to use one of
        // the three views.
        setCancelable(false);
        return view;
    }

    /**
     * Clears the background of the root view's parent, so only the inflated layout's own
     * background is drawn. getView() is non-null here because onCreateView has already returned
     * the view.
     */
    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * In each branch the flag is set before the callback and before dismiss(). By the time
     * onDismiss runs, continued is already true and it skips its own callback.
     */
    @Override public void onClick(View view) {
        if (view == closeSheet) {
            if (!continued && listener != null) {
                continued = true;
                listener.onContinueClicked();
            }
            dismiss();
        } else if (view == cancelButton) {
            if (!continued && listener != null) {
                continued = true;
                listener.onContinueClicked();
            }
            dismiss();
        } else if (view == actionButton) {
            if (!continued && listener != null) {
                continued = true;
                listener.onActionClicked();
            }
            dismiss();
        }
    }

    /**
     * Covers dismissals that come from outside the three views, and reports them as a continue.
     */
    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!continued && listener != null) {
            continued = true;
            listener.onContinueClicked();
        }
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    public void show(FragmentManager activity) {
        super.show(activity, getClass().getSimpleName());
    }
}
