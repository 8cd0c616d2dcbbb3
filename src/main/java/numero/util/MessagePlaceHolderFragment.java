/*
 * Placeholder fragment whose area switches between a loading indicator, an image with a message,
 * and a no-internet state with a retry button. Most show methods set all four views, so only one
 * state is visible at a time. showImageAndText checks the network first and falls back to the
 * no-internet state when offline. The view fields are null until onCreateView has run, so the show
 * and hide methods must be called after it.
 */
package numero.util;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.background.tasks.BackgroundTask;
import app.core3.ArabicTextUtils;
import app.core3.ResultListener;
import app.ui3.BaseAppFragment;

import com.wang.avi.AVLoadingIndicatorView;


import org.linphone.R;

public class MessagePlaceHolderFragment extends BaseAppFragment implements View.OnClickListener {

    public ImageView noDataImage;
    public TextView messageText;
    public Button checkConnectionButton;

    public AVLoadingIndicatorView loadingIndicator;
    public ResultListener helper;

    /**
     * Hides the loading indicator too: the callers call it once loading has ended.
     */
    public final void hideViews(){
        noDataImage.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        checkConnectionButton.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
    }
    /**
     * Returns false without changing any view when the fragment has no activity. When the network
     * check fails it switches to the no-internet state itself, so callers only need to check the
     * result.
     */
    public final boolean hasInternetConnection() {
        if(getActivity()!= null){
            boolean isConnected = ArabicTextUtils.isNetworkAvailable(getActivity());
            if(!isConnected){
                showNoInternet();
            }
            return isConnected;
        }

        return false;
    }

    /**
     * When offline the given image and text are never shown, because hasInternetConnection has
     * already put up the no-internet state.
     */
    public final void showImageAndText(int imgResId , String text){
        if(hasInternetConnection()){
            noDataImage.setImageResource(imgResId);
            // Java string concatenation turns a null text into the word "null" rather than
            // throwing.
            messageText.setText("" + text);
            noDataImage.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            checkConnectionButton.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    public final void showNoInternet(){
        String message = getString(R.string.no_internet_conneciton);
        noDataImage.setImageResource(R.drawable.no_internet_connection_2);
        messageText.setText("" + message);
        noDataImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        // Only this state makes the retry button visible, so the click handler can only run from
        // the no-internet screen.
        checkConnectionButton.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
    }

    public final void showLoading(){

        noDataImage.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        noDataImage.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        checkConnectionButton.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);

    }

    public final void hideLoading(){
        loadingIndicator.setVisibility(View.GONE);
    }



    @Override
    public final void onClick(View v) {
        // The indicator shows at once. The BackgroundTask, built with this fragment and 19, is
        // posted to a Handler on the current thread's looper, which here is the UI thread, and
        // runs after 200 ms.
        if(checkConnectionButton== v ){
            showLoading();
            new Handler().postDelayed(new BackgroundTask(this , 19), 200L);
        }
    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        if(getArguments()!= null){
            getArguments().getString("mga");
            getArguments().getInt("imgRes");
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_msg_place_holder, container, false);

        noDataImage = view.findViewById(R.id.no_data_img);
        messageText = view.findViewById(R.id.no_data_msg);
        checkConnectionButton = view.findViewById(R.id.check_connection_btn);
        loadingIndicator = view.findViewById(R.id.avi);

        checkConnectionButton.setOnClickListener(this);

        // The image, message and button start hidden. The loading indicator keeps whatever
        // visibility the layout gives it.
        noDataImage.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        noDataImage.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        checkConnectionButton.setVisibility(View.GONE);
        return view;
    }
}
