/*
 * Shows a titled dialog with an icon, a hint and a two-column grid of OffersOptions, all passed in
 * through fragment arguments. newInstance packs the arguments, onCreate unpacks them, and
 * onCreateView builds the grid with an OffersOptionsAdapter wired to the listener set on the
 * dialog. A native ad slot starts hidden and is filled only when the caller hands an ad to
 * showNativeAd while the dialog is visible. Dismissal sets a closed flag that callers can read or
 * reset.
 */
package numero.coins.options;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.ads.MyNativeAd;
import numero.base.BaseDialogFragment;
import numero.coins.notification.NotificationNativeAdViewHolder;

import org.linphone.R;

public class OffersOptionsListDialog extends BaseDialogFragment implements View.OnClickListener {

    private static String ARG_title = "title";
    private static String ARG_Hint = "hint";
    private static String ARG_icon_main = "icon";
    private static String ARG_Options = "cont";

    private String titleValue;
    private String hintValue;
    private int iconRes;
    private ArrayList<OffersOptions> options;

    private TextView hintTextView;
    private ImageView cancelBtn;
    private RecyclerView optionsRecyclerView;
    private ActionClickedListener onActionClickedListener;
    private TextView title;
    private ImageView icon;
    private boolean isClosed = false;

    /**
     * The options list goes into the arguments bundle as a parcelable list, which requires
     * OffersOptions to be Parcelable.
     */
    public static OffersOptionsListDialog newInstance(String title, int iconRes, String message, ArrayList<OffersOptions> offersOptions) {
        OffersOptionsListDialog f = new OffersOptionsListDialog();
        Bundle args = new Bundle();
        args.putString(ARG_title, title);
        args.putString(ARG_Hint, message);
        args.putInt(ARG_icon_main, iconRes);
        args.putParcelableArrayList(ARG_Options, offersOptions);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleValue = getArguments().getString(ARG_title);
            hintValue = getArguments().getString(ARG_Hint);
            iconRes = getArguments().getInt(ARG_icon_main);
            options = getArguments().getParcelableArrayList(ARG_Options);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // hide to default title for Dialog
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenges_list_drialg, container, false);

        initView(view);

        title.setText("" + titleValue);
        hintTextView.setText("" + hintValue);
        icon.setImageResource(iconRes);

        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        // With an odd number of options, the last one spans both columns and fills its own row.
        // For 5 options, positions 0 to 3 fill two rows of two and position 4 takes the whole
        // third row. With an even count, every item takes one column.
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (options.size() % 2 != 0)
                    if (position == options.size() - 1) {
                        return 2;
                    } else
                        return 1;
                else
                    return 1;
            }
        });
        OffersOptionsAdapter optionsAdapter = new OffersOptionsAdapter(options);
        // The listener is copied into the adapter once, here. setOnActionClickedListener must
        // therefore be called before the view is created for clicks to reach it.
        optionsAdapter.setActionClickedListener(getActionClickedListener());
        optionsRecyclerView.setLayoutManager(linearLayoutManager);
        optionsRecyclerView.setAdapter(optionsAdapter);

        return view;
    }

    private ActionClickedListener getActionClickedListener() {
        return onActionClickedListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Stretches the window to full width with its height following the content. The
            // transparent window background leaves only the layout's own background visible.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private View root;
    private View nativeAdd;

    private void initView(View view) {
        this.root = view;
        optionsRecyclerView = view.findViewById(R.id.options_RecyclerView);
        cancelBtn = view.findViewById(R.id.cancel_btn);
        icon = view.findViewById(R.id.icon);
        title = view.findViewById(R.id.title);
        hintTextView = view.findViewById(R.id.hint);
        cancelBtn.setOnClickListener(this);
        nativeAdd = view.findViewById(R.id.native_add);
        // The ad container stays hidden until showNativeAd fills it.
        nativeAdd.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        if (v == cancelBtn) {
            dismiss();
        }
    }

    public void setOnActionClickedListener(ActionClickedListener onActionClickedListener) {
        this.onActionClickedListener = onActionClickedListener;
    }

    public void showNativeAd(MyNativeAd ad) {

        // An ad that arrives while the dialog is not visible is ignored. root is the view kept by
        // initView, and the ad holder builds its views inside it.
        if (isVisible()) {
            nativeAdd.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            new NotificationNativeAdViewHolder(root, inflater).initUnifiedNativeAdWithView(ad.getNativeAd());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag is set on every dismissal, including through the cancel button; setClosed can
        // clear it again.
        isClosed = true;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }
}
