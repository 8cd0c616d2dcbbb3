/*
 * Presents supported devices in a dialog: a two-column grid built from the list passed in the
 * arguments, plus a web page loaded into an embedded WebView with a loading spinner shown until
 * the page finishes. Factory methods store the list and a confirm flag in the arguments, onCreate
 * reads them back, and onCreateView wires the views, the grid and the web page. In confirmation
 * mode a checkbox gates the confirm button, and pressing that button calls the supplied listener
 * before the dialog closes. The done button just closes the dialog.
 */
package numero.velnovan.pakcages.supported;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import numero.bean.SupportedDevicesItem;

import org.linphone.R;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class SupportedDevicesDialog extends DialogFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private DevicesAdapter mAdapter;
    private ArrayList<SupportedDevicesItem> supportedDevicesItems;
    private ImageView doneBtn;
    private TextView confirmBtn;
    private LinearLayout withConfirmContainer;
    private WebView browser;
    private AVLoadingIndicatorView avi ;
    /**
     * Read from the arguments in onCreate, which runs before onCreateView uses it to show or hide
     * the confirmation area.
     */
    private boolean withConfirmView = false;
    private CheckBox confirmCheckBox;
    private static String ARG_List = "list";
    private static String ARG_With_Confirm = "with_confirm";

    /**
     * Set only by newInstanceWithConfirmation and kept in a field rather than in the arguments, so
     * a dialog rebuilt by the system has none. onClick checks for null before calling it.
     */
    private OnConfirmBtnClickedListener onConfirmBtnClickedListener;

    /**
     * Must run before initRecyclerView and initWebView, which use the fields it fills. This dialog
     * is the click handler for all three controls.
     */
    private void findViews(View view) {
        doneBtn = view.findViewById(R.id.done_btn);
        confirmBtn = view.findViewById(R.id.confirm_btn);
        recyclerView =  view.findViewById(R.id.recyclerView);
        browser = (WebView) view.findViewById(R.id.web_view);
        avi = view.findViewById(R.id.avi);
        withConfirmContainer = view.findViewById(R.id.with_confirm_container);
        confirmCheckBox = view.findViewById(R.id.confirm_check_box);

        doneBtn.setOnClickListener(this);
        confirmCheckBox.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    public SupportedDevicesDialog() {
        // Required empty public constructor
    }

    public static SupportedDevicesDialog newInstance(ArrayList<SupportedDevicesItem> supportedDevicesItems) {
        SupportedDevicesDialog fragment = new SupportedDevicesDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_List, supportedDevicesItems);
        args.putBoolean(ARG_With_Confirm,false);
        fragment.setArguments(args);
        return  fragment;
    }

    /**
     * Same as newInstance, but it turns the confirmation area on and attaches the listener that
     * the confirm button calls.
     */
    public static SupportedDevicesDialog
    newInstanceWithConfirmation(ArrayList<SupportedDevicesItem> supportedDevicesItems, OnConfirmBtnClickedListener onConfirmBtnClickedListener) {
        SupportedDevicesDialog fragment = new SupportedDevicesDialog();

        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_List, supportedDevicesItems);
        args.putBoolean(ARG_With_Confirm,true);
        fragment.setArguments(args);
        fragment.setOnConfirmBtnClickedListener(onConfirmBtnClickedListener);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            supportedDevicesItems = getArguments().getParcelableArrayList(ARG_List);
            withConfirmView = getArguments().getBoolean(ARG_With_Confirm);
        }
    }

    private void initRecyclerView() {
        mAdapter = new DevicesAdapter(supportedDevicesItems);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_supported_devices_dialog, container, false);
        findViews(view);
        initRecyclerView();
        if (withConfirmView) withConfirmContainer.setVisibility(View.VISIBLE);
        else withConfirmContainer.setVisibility(View.GONE);
        initWebView();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before content is set, so it is done here, before
        // DialogFragment attaches the view from onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Widens the dialog window to the screen width and lets its height follow the content.
            // The transparent background leaves only the layout's own background visible.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity, since all three controls share this listener.
        if (v == confirmBtn){
            if (getOnConfirmBtnClickedListener()!=null)
                getOnConfirmBtnClickedListener().onConfirmBtnClickedListener();
            dismiss();
        }else if (v == confirmCheckBox){
            // Enables the confirm button while the checkbox is ticked and disables it when the box
            // is unticked.
            confirmBtn.setEnabled(confirmCheckBox.isChecked());
        }else if (v == doneBtn){
            dismiss();
        }

    }

    private OnConfirmBtnClickedListener getOnConfirmBtnClickedListener() {
        return onConfirmBtnClickedListener;
    }

    private void setOnConfirmBtnClickedListener(OnConfirmBtnClickedListener onConfirmBtnClickedListener) {
        this.onConfirmBtnClickedListener = onConfirmBtnClickedListener;
    }

    class LoadListener {
        public void processHTML(String html)
        {

        }
    }
    private void initWebView() {
        // The spinner stays visible until onPageFinished hides it.
        avi.setVisibility(View.VISIBLE);
        browser.getSettings().setBuiltInZoomControls(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.addJavascriptInterface(new LoadListener(), "HTMLOUT");
        // Returning true after loading the URL into the same view keeps link navigation inside
        // this WebView.
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.d("url","url ==>" + url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                avi.setVisibility(View.GONE);
            }
        });
        // Loads a fixed remote page, whose content does not depend on the list passed in the
        // arguments.
        browser.loadUrl("https://vendor.example/mobile/supported-devices.html ");
    }
    public interface ActionClickedListener {
        void onSuccess();
        void onFailed();
    }

    /**
     * Implemented by callers of newInstanceWithConfirmation. It is called once per confirm press,
     * just before the dialog is dismissed.
     */
    public interface OnConfirmBtnClickedListener {
        void onConfirmBtnClickedListener();
    }
}
