/*
 * Builds its layout in code: a full-width image above a download button. The image URL comes from
 * the "Image_Url" argument and is loaded with Picasso, which falls back to the broken image
 * drawable on error. The button does nothing until the host sets listener.
 */
package app.dispatch5;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

import org.linphone.PermissionNeverShowAgainDialogFragment;
import org.linphone.R;

/**
 * Shows the image attached to a ticket message ("Image_Url") with a download button; the download
 * goes through listener, which asks for the storage permission first.
 */
public final class TicketImageDialogFragment extends DialogFragment {
    /**
     * Read again from the arguments on each onCreateView; null when the fragment has no arguments.
     */
    public String imageUrl;
    public Button downloadButton;
    public AlertDialog loadingDialog;
    /**
     * The host sets this before the button is tapped; its OnBtnClicked runs the download.
     */
    public PermissionNeverShowAgainDialogFragment.OnBtnClickListener listener;

    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        imageUrl = getArguments() != null ? getArguments().getString("Image_Url") : null;
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(requireContext());
        // Keeps the image's aspect ratio while its width is stretched to the parent.
        image.setAdjustViewBounds(true);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        downloadButton = new Button(requireContext());
        downloadButton.setText(R.string.download);
        root.addView(downloadButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Without a URL the image view stays empty, but the download button is still shown.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.get().load(imageUrl).error(R.drawable.broken_image).into(image);
        }
        downloadButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBtnClicked();
            }
        });
        return root;
    }
}
