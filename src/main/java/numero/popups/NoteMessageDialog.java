/*
 * Shows a note with an optional title and image, a message, an OK button and an optional checkbox
 * whose state is saved to preferences. Callers start from newInstance(msg), which returns a
 * DialogBuilder rather than a dialog. Its setters chain, and build() puts the builder into the
 * arguments bundle as a Parcelable. onCreate reads the builder back, onCreateView applies its
 * fields to the views found by initView, and onClick handles close, the checkbox and OK. The OK
 * listener is set on the built dialog, apart from the builder.
 */
package numero.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import numero.base.BaseDialogFragment;
import com.zensavan.common.utils.NumeroPrefsManager;

import org.linphone.R;

public class NoteMessageDialog extends BaseDialogFragment implements View.OnClickListener {
    private static String ARG_Builder = "builder";
    /**
     * Supplies every display value and must be non-null before onCreateView runs.
     */
    private DialogBuilder builder;
    private TextView titleTv,textTv;
    private Button ok;
    private CheckBox dontShowAgain;
    private ImageView img,close_btn;
    private OnOkClickListener onOkClickListener;

    public NoteMessageDialog() {
    }


    /**
     * Returns the builder, not the dialog; call build() to get the fragment.
     */
    public static DialogBuilder newInstance(String msg) {
       return new DialogBuilder(msg);
    }

    private static NoteMessageDialog newInstance(DialogBuilder builder) {
        NoteMessageDialog fragment = new NoteMessageDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_Builder, builder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments without a null check, so the dialog has to come from
        // DialogBuilder.build(). Built with the bare constructor, getArguments() is null and this
        // line throws a NullPointerException.
        builder = getArguments().getParcelable(ARG_Builder);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Get view from Layout
        View view = inflater.inflate(R.layout.dialog_note_alert, container, false);

        initView(view);


        // If title is empty => hide it
        if (builder.title == null || builder.title.isEmpty()) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(builder.title);
            titleTv.setVisibility(View.VISIBLE);
        }

        // An image id above zero shows the image; with 0 the view is hidden, and setImageResource
        // below still runs with 0.
        if (builder.img > 0) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        img.setImageResource(builder.img);

        textTv.setText(builder.msg);

        // The checkbox appears only when the builder asked for it.
        if(builder.displayCheckBoxForNotShowAgain){
            dontShowAgain.setVisibility(View.VISIBLE);
        }else{
            dontShowAgain.setVisibility(View.GONE);
        }

        return view;
    }

    private void initView(View view) {
        img = view.findViewById(R.id.img);
        titleTv = view.findViewById(R.id.title);
        textTv = view.findViewById(R.id.text);
        ok = view.findViewById(R.id.dialogButtonOK);
        ok.setOnClickListener(this);
        close_btn = view.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);
        dontShowAgain = view.findViewById(R.id.dont_show_again);
        dontShowAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == close_btn){
            dismiss();
        }else if(v == dontShowAgain){
            // Each toggle writes the current checked state straight to preferences, so unchecking
            // after checking stores false again; the dialog stays open.
            NumeroPrefsManager.getInstance().setDoNotShowSocialMediaDialog(dontShowAgain.isChecked());
        }else if(v == ok){
            // If the listener throws, the exception is printed and the dialog is not dismissed.
            try {
                if(getOnOkClickListener()!=null){
                    getOnOkClickListener().onOkClicked();
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public NoteMessageDialog.OnOkClickListener getOnOkClickListener() {
        return onOkClickListener;
    }

    public void setOnOkClickListener(NoteMessageDialog.OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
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
            // Full width, content height and a transparent window, so the layout draws its own
            // background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    public interface OnOkClickListener{
        void onOkClicked();
    }

    /**
     * Each setter returns this builder so calls can chain. The class implements Parcelable so that
     * build() can store it in the fragment arguments.
     */
    public static class DialogBuilder implements Parcelable{
        private String title,msg;
        private int img,confirmBtnBg;
        private String confirmTxt;
        private boolean displayCheckBoxForNotShowAgain;
        OnConfirmListener onConfirmListener;

        public DialogBuilder(String msg) {
            this.msg = msg;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them (title, msg, img,
         * confirmTxt, confirmBtnBg). Changing one order without the other shifts every later
         * value.
         */
        protected DialogBuilder(Parcel in) {
            title = in.readString();
            msg = in.readString();
            img = in.readInt();
            confirmTxt = in.readString();
            confirmBtnBg = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(msg);
            dest.writeInt(img);
            dest.writeString(confirmTxt);
            dest.writeInt(confirmBtnBg);
        }

        @Override
        public int describeContents() {
            // 0 marks the parcel as holding no file descriptors.
            return 0;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public DialogBuilder setImg(int img) {
            this.img = img;
            return this;
        }

        public DialogBuilder setConfirmTxt(String confirmTxt) {
            this.confirmTxt = confirmTxt;
            return this;
        }

        public DialogBuilder setConfirmBtnBg(int confirmBtnBg) {
            this.confirmBtnBg = confirmBtnBg;
            return this;
        }

        public DialogBuilder setOnConfirmListener(OnConfirmListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
            return this;
        }

        public DialogBuilder setDisplayCheckBoxForNotShowAgain(boolean displayCheckBoxForNotShowAgain) {
            this.displayCheckBoxForNotShowAgain = displayCheckBoxForNotShowAgain;
            return this;
        }

        /**
         * Wraps this builder into a new dialog's arguments; the OK listener still has to be set on
         * the returned dialog.
         */
        public NoteMessageDialog build(){
            return NoteMessageDialog.newInstance(this);
        }



        /**
         * Parcelable requires this, so the bundle can rebuild the builder through the Parcel
         * constructor.
         */
        public static final Creator<DialogBuilder> CREATOR = new Creator<DialogBuilder>() {
            @Override
            public DialogBuilder createFromParcel(Parcel in) {
                return new DialogBuilder(in);
            }

            @Override
            public DialogBuilder[] newArray(int size) {
                return new DialogBuilder[size];
            }
        };
    }


    /**
     * Callback type that DialogBuilder.setOnConfirmListener accepts.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
