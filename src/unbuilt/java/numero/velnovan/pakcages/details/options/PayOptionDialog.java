/*
 * Shows a dialog where the user picks one payment method from a two-column grid, then reports the
 * choice through an ActionClickedListener. newInstance stores the allowed types as enum names,
 * onCreate turns them back into PaymentType values, and onCreateView builds the views and then the
 * grid from that list. The selection is kept in PayOptionsAdapter. Choosing a card reveals an
 * email field, and the OK handler checks that email before it calls the listener and dismisses.
 * The listener must be set before OK is pressed, or the press does nothing.
 */
package numero.velnovan.pakcages.details.options;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.util.StaticMethods;

import org.linphone.R;

public class PayOptionDialog extends DialogFragment implements View.OnClickListener {
    private Button OkBtn;
    private ImageView closeBtn;
    ArrayList<PaymentType> paymentOptionTypes = new ArrayList<>();
    private static String ARG_paymentOptions = "payment_options";
    private static String ARG_CanShowEmail = "canShowEmail";
    private static String ARG_ShowBalance = "showBalance";
    private RecyclerView optionsRecyclerView;

    /**
     * Enum values are stored by name so they fit in a string list argument; onCreate reverses this
     * with valueOf, so the stored names must match PaymentType constants.
     */
    public static PayOptionDialog newInstance(ArrayList<PaymentType> options) {
        PayOptionDialog fragment = new PayOptionDialog();
        Bundle args = new Bundle();
        ArrayList<String> types=new ArrayList<>();
        for(int i=0;i< options.size();i++){
            types.add(options.get(i).name());
        }
        args.putStringArrayList(ARG_paymentOptions, types);
        fragment.setArguments(args);
        return fragment;
    }
    public PayOptionDialog() {
        // Required empty public constructor
    }
    PayOptionsAdapter optionsAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the type list stays empty and the grid shows no options.
        if (getArguments() != null) {
            for (String item:getArguments().getStringArrayList(ARG_paymentOptions)){
                paymentOptionTypes.add(PaymentType.valueOf(item));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_option_dialog, container);
        initView(v);
        initRecyclerView();
        return v;
    }

    /**
     * Builds one PaymentOption per allowed type in a fixed order (Google Play, PayPal, card,
     * balance, others), whatever order was passed in. Each type is tested once with contains, so
     * duplicates in the input still add only one tile.
     */
    private void initRecyclerView() {

        ArrayList<PaymentOption> paymentOptions = new ArrayList<>();

        if (paymentOptionTypes.contains(PaymentType.GooglePlay)) {
            PaymentOption item=new PaymentOption();
            item.setNameResId(R.string.google_play);
            item.setImgResId(R.drawable.google_play_icon);
            item.setType(PaymentType.GooglePlay);
            paymentOptions.add(item);
        }
        if (paymentOptionTypes.contains(PaymentType.PayPal)) {
            PaymentOption item=new PaymentOption();
            item.setNameResId(R.string.paypal_);
            item.setImgResId(R.drawable.paypal_icon);
            item.setType(PaymentType.PayPal);
            paymentOptions.add(item);
        }
        if (paymentOptionTypes.contains(PaymentType.CreditCard)) {
            PaymentOption item=new PaymentOption();
            item.setNameResId(R.string.visa_card);
            item.setImgResId(R.drawable.visa_card_icon);
            item.setType(PaymentType.CreditCard);
            paymentOptions.add(item);
        }

        if (paymentOptionTypes.contains(PaymentType.Balance)) {
            PaymentOption item=new PaymentOption();
            item.setNameResId(R.string.balancee);
            item.setImgResId(R.drawable.pay_with_balance_icon);
            item.setType(PaymentType.Balance);
            paymentOptions.add(item);
        }

        if (paymentOptionTypes.contains(PaymentType.Others)) {
            PaymentOption item=new PaymentOption();
            item.setNameResId(R.string.others_option);
            item.setImgResId(R.drawable.others_icon);
            item.setType(PaymentType.Others);
            paymentOptions.add(item);
        }
        // Two columns; when the option count is odd the last tile takes both columns, so the grid
        // ends with a full-width row. For example, with 3 options positions 0 and 1 share a row
        // and position 2 spans 2.
        GridLayoutManager manager=new GridLayoutManager(getActivity(),2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (paymentOptions.size()% 2 != 0 && position == paymentOptions.size()-1) ? 2 : 1;
            }
        });
        // The email field starts hidden and is shown only while the card option is selected.
        email.setVisibility(View.GONE);
        optionsAdapter=new PayOptionsAdapter(paymentOptions);
        // Each selection first hides the email field and clears its error, so switching away from
        // card drops any earlier message; choosing card then shows both again.
        optionsAdapter.setOnSelectItemListener(new PayOptionsAdapter.OnSelectItemListener() {
            @Override
            public void onItemSelected(PaymentOption option) {
                email.setVisibility(View.GONE);
                emailError.setText("");
                emailError.setVisibility(View.GONE);
                if(option.getType()==PaymentType.CreditCard) {
                    email.setVisibility(View.VISIBLE);
                    emailError.setVisibility(View.VISIBLE);
                }
            }
        });
        optionsRecyclerView.setLayoutManager(manager);
        optionsRecyclerView.setAdapter(optionsAdapter);
    }

    private ActionClickedListener actionClickedListener;

    public ActionClickedListener getActionClickedListener() {
        return actionClickedListener;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    /**
     * Must run before initRecyclerView, which uses the email and emailError views found here.
     */
    private void initView(View v) {
        optionsRecyclerView=v.findViewById(R.id.options_RecyclerView);
        // The view with id cancel_btn acts as the confirm button here: its click goes through
        // onOkClicked.
        OkBtn=v.findViewById(R.id.cancel_btn);
        closeBtn=v.findViewById(R.id.close_btn);
        OkBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        email = v.findViewById(R.id.email);
        emailError = v.findViewById(R.id.email_error);
        emailError.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Close dismisses without calling the listener; OK is ignored while no listener is set, so
        // the dialog then stays open.
        if(v==closeBtn)
            dismiss();
        else if(v==OkBtn){
            if(getActionClickedListener()!=null)
                onOkClicked();;
        }
    }

    private EditText email;
    private TextView emailError;


    /**
     * Does nothing when no option is selected. A card choice needs a non-empty email that passes
     * StaticMethods.isEmailCorrect; otherwise the error text shows and the dialog stays open.
     * Every other type reports an empty email string and closes.
     */
    private void onOkClicked() {
        PaymentOption currentSelected = optionsAdapter.getCurrentSelected();
        if (currentSelected != null) {
            if (currentSelected.getType() == PaymentType.CreditCard) {
                String emailV = email.getText().toString();
                if (!emailV.isEmpty() && StaticMethods.isEmailCorrect(emailV)) {
                    getActionClickedListener().onActionClick(currentSelected.getType(), emailV);
                    dismiss();
                } else {
                    emailError.setVisibility(View.VISIBLE);
                    // Picks the message: enter_your_email for an empty field, invalid_email when
                    // text is present but fails the check.
                    if (emailV.isEmpty())
                        emailError.setText(R.string.enter_your_email);
                    else if (!StaticMethods.isEmailCorrect(emailV))
                        emailError.setText(R.string.invalid_email);
                }
            } else {
                getActionClickedListener().onActionClick(currentSelected.getType(), "");
                dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to full width with a height that fits its content, and clears the
        // window background so only the layout draws. getDialog can be null when the fragment is
        // not shown as a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
