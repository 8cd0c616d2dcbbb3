/*
 * Placeholder fragment with an icon, a message, a sub-message, an action button and a loading
 * indicator, which starts in the loading state. Callers can switch it to a message with a button,
 * a message without one, a no-rewards state or a no-internet state. Each of those show methods
 * does nothing when the fragment is not added or has no context. None of the placeholder methods
 * touch the loading indicator, so callers hide it with hideLoading or hideAll. Tapping the action
 * button posts a BackgroundTask after 200 ms.
 */
package numero.util;

import android.content.Context;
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
import app.core3.BalanceCallback;
import app.ui3.BaseAppFragment;

import com.wang.avi.AVLoadingIndicatorView;

import org.linphone.R;

public class NoDataHolderFragment extends BaseAppFragment implements View.OnClickListener {

    public ImageView iconImage;
    public TextView messageText , subMessageText;
    public Button actionButton;

    public AVLoadingIndicatorView loadingIndicator;
    public BalanceCallback helper;


    /**
     * True only when the fragment is added and the given context is non-null. The show methods
     * check this first because Fragment.getString throws IllegalStateException when the fragment
     * is not attached.
     */
    public final boolean isAttached(Context context){
        boolean isAttached = isAdded() && context != null;
        return isAttached;
    }

   
    /**
     * Hides the loading indicator too: the callers call it once loading has ended.
     */
    public final void hideAll(){
        iconImage.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        subMessageText.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
    }
    /**
     * Returns false without changing views when there is no activity. When offline it shows the
     * no-internet placeholder before returning false.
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
     * All three arguments are resource ids. The sub-message's text and visibility are left
     * unchanged, so a sub-message already on screen stays there.
     */
    public final void showPlaceholder(int strResId, int btnTitleResId, int imgResId){
        if(isAttached(getContext())){
            actionButton.setText(getString(btnTitleResId));
            messageText.setText(getString(strResId));
            iconImage.setImageResource(imgResId);
            iconImage.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Same as showPlaceholder, except that the message is given as a ready string instead of a
     * resource id.
     */
    public final void showPlaceholderText(int btnTitleResId, int imgResId, String text){
        if(isAttached(getContext())){
            actionButton.setText(getString(btnTitleResId));
            messageText.setText(text);
            iconImage.setImageResource(imgResId);
            iconImage.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Only this method fills in the sub-message and makes it visible.
     */
    public final void showNoRewards(){
        if(isAttached(getContext())){
            actionButton.setText(getString(R.string.refer_amp_earn));
            messageText.setText(getString(R.string.no_rewards_yet));
            iconImage.setImageResource(R.drawable.gift_box__);
            subMessageText.setText(getString(R.string.no_rewards_yet_));
            iconImage.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            subMessageText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Hides the action button, so in this state the click handler cannot be reached.
     */
    public final void showMessage( int strResId, int imgResId){
        if(isAttached(getContext())){
            messageText.setText(getString(strResId));
            iconImage.setImageResource(imgResId);
            iconImage.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        }
    }

    public final void showMessageText( int imgResId, String text){
        if(isAttached(getContext())){
            messageText.setText(text);
            iconImage.setImageResource(imgResId);
            iconImage.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        }
    }


    /**
     * Built on showPlaceholder, so the action button is labelled to check again. Tapping it posts
     * the same BackgroundTask as in any other button state.
     */
    public final void showNoInternet(){
        showPlaceholder(R.string.no_internet_conneciton, R.string.check_internet_connection_again, R.drawable.no_internet_connection_2);

    }

    /**
     * Unlike the show methods, this one has no attachment guard, so it needs the views from
     * onCreateView to be set.
     */
    public final void showLoading(){

        iconImage.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        subMessageText.setVisibility(View.GONE);
        iconImage.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        subMessageText.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);

    }

    public final void hideLoading(){
        loadingIndicator.setVisibility(View.GONE);
    }



    @Override
    public final void onClick(View v) {
        if(actionButton == v ){
            // The task is built with this fragment and 20. No loading state is shown before it
            // runs.
            new Handler().postDelayed(new BackgroundTask(this , 20), 200L);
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
        View view = inflater.inflate(R.layout.no_data_placeholder, container, false);

        iconImage = view.findViewById(R.id.placeholder_icon);
        messageText = view.findViewById(R.id.placeholder_txt);
        actionButton = view.findViewById(R.id.placeholder_btn);
        loadingIndicator = view.findViewById(R.id.avi);
        subMessageText = view.findViewById(R.id.placeholder_sub_txt);

        // Every new view starts in the loading state until a caller switches it to another state.
        showLoading();

        actionButton.setOnClickListener(this);
        return view;
    }
}
