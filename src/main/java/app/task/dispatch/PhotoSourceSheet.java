/*
 * Bottom sheet that lets the user choose a photo source for a document: camera, gallery, or close.
 * Each choice reaches DocumentActivity through the callback's target. It either starts the capture
 * or picker at once or first asks for the runtime permissions it needs. It then dismisses this
 * sheet, and also the activity's resultHandler when that one is added. The buttons are wired in
 * onCreateView and matched by identity in onClick.
 */
package app.task.dispatch;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;
import app.galtenia.dialogs.MultiPurposeCallback;

import numero.velnovan.numbers.documents.DocumentActivity;

import org.linphone.R;

public class PhotoSourceSheet extends BaseBottomSheetDialog implements View.OnClickListener {
    @Nullable
    public FrameLayout closeSheet;
    @Nullable
    public Button cameraButton;
    @Nullable
    public Button galleryButton;
    /**
     * Must be set before a button is tapped; while it is null, the camera and gallery buttons only
     * close the sheet.
     */
    public MultiPurposeCallback callback;

    @Override
    public final void onClick(View view) {
        if (view == cameraButton) {
            MultiPurposeCallback callback = this.callback;
            if (callback != null) {
                DocumentActivity activity = (DocumentActivity) callback.target;
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    // Without camera permission nothing is launched here; request code 13333
                    // identifies the answer when Android delivers it to the activity's permission
                    // result callback.
                    activity.requestPermissions(new String[]{"android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, 13333);
                } else {
                    activity.launchCamera();
                }
                if (activity.resultHandler.isAdded()) {
                    activity.resultHandler.dismiss();
                }
            }
            dismiss();
        } else if (view == galleryButton) {
            MultiPurposeCallback callback = this.callback;
            if (callback != null) {
                int sdkInt = Build.VERSION.SDK_INT;
                DocumentActivity activity = (DocumentActivity) callback.target;
                // From API level 33 the picker opens with no storage permission check at all.
                if (sdkInt >= 33) {
                    activity.launchMediaPicker();
                } else {
                    int readPermission = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                    ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                    // Only the read permission decides, and 0 is PERMISSION_GRANTED, so a denied
                    // read asks for read and write together under request code 1222.
                    if (readPermission != 0) {
                        activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"}, 1222);
                    } else {
                        activity.launchMediaPicker();
                    }
                }
                if (activity.resultHandler.isAdded()) {
                    activity.resultHandler.dismiss();
                }
            }
            dismiss();
        } else if (view == closeSheet) {
            dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.custom_choose, container, false);

        closeSheet = root.findViewById(R.id.close_sheet);
        TextView title = root.findViewById(R.id.title);
        cameraButton = root.findViewById(R.id.camera_btn);
        galleryButton = root.findViewById(R.id.galary_btn);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        closeSheet.setOnClickListener(this);

        return root;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) getView().getParent()).setBackgroundColor(0);
    }

    public final void show(FragmentManager fm) {
        // The simple class name serves as the fragment tag.
        super.show(fm, getClass().getSimpleName());
    }
}
