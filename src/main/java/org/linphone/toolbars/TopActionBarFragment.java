/*
 * Hosts a reusable top bar: it inflates a layout holding a status-bar spacer, a toolbar with a
 * back button, a title, two image buttons, a history label, a notification button with badge, a
 * language label and an icon-with-text block. It registers itself as click listener on most of
 * these and routes each click in onClick to an optional host listener. The host shapes the bar
 * through the show, set and style methods, which all use views bound in initView, so they work
 * only once onCreateView has run, for example from onReadyToUse.
 */
package org.linphone.toolbars;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zensavan.common.utils.LanguageUtils;


import org.linphone.R;

import compat.ContextColors;

public class TopActionBarFragment extends Fragment implements View.OnClickListener {
    /**
     * All view fields stay null until initView runs inside onCreateView.
     */
    private LinearLayout back,toolbar,image_with_txt;
    private LinearLayout root;
    private  TextView titleTV,history;
    private ImageView img_back;
    private TextView tvLanguage;

    private FrameLayout statusBar,notification_btn;
    private TextView notificationBadge;
    private ImageView imgBtn,imgBtn2,image_with_txt_icon;
    private TextView image_with_txt_tv;

    /**
     * Each listener is optional; when one is null its clicks do nothing, except back, which falls
     * back to the activity.
     */
    private OnBackClickListener onBackClickListener;
    private TopActionBarFragment.OnReadyToUserListener onReadyToUserListener;
    private TopActionBarFragment.OnBtnsClickListener onBtnsClickListener;

    public interface OnBackClickListener{
        public void onBackClick();
    }

    /**
     * One callback per control; the image button and the history label both map to
     * onFirstBtnClick.
     */
    public interface OnBtnsClickListener{
        public void onFirstBtnClick();
        public  void onSecondBtnnClick();
        public  void onNotificationClick();
        public  void onLanguageClick();
    }

    /**
     * Fired once per onCreateView after the views are bound, so it only reaches a listener set
     * before the view is created.
     */
    public interface OnReadyToUserListener{
        public void onReadyToUse();
    }



    /**
     * Concatenating with "" makes a null title show as the text "null" instead of passing null.
     */
    public void setTitle(String title){
        titleTV.setText("" + title);
    }
    public void setTitle(int title){
        titleTV.setText(title);

    }



    /**
     * Binds every view and registers this fragment for six controls; the image-with-text block
     * starts hidden and gets no click listener here.
     */
    private void initView(View v) {

        back =  v.findViewById(R.id.back);
        titleTV =  v.findViewById(R.id.title);
        notificationBadge =  v.findViewById(R.id.notification_badge);
        statusBar = v.findViewById(R.id.status_bar);
        toolbar =  v.findViewById(R.id.tool_bar);
        imgBtn =  v.findViewById(R.id.img_btn);
        history =  v.findViewById(R.id.history);
        imgBtn2 =  v.findViewById(R.id.img_btn_2);
        notification_btn =  v.findViewById(R.id.notification_btn);
        notification_btn.setOnClickListener(this);
        history.setOnClickListener(this);
        back.setOnClickListener(this);
        imgBtn.setOnClickListener(this);
        imgBtn2.setOnClickListener(this);
        root =  v.findViewById(R.id.status);
        img_back = v.findViewById(R.id.side_menu_button);
        image_with_txt = v.findViewById(R.id.image_with_txt);
        image_with_txt_icon =  v.findViewById(R.id.image_with_txt_icon);
        image_with_txt_tv =  v.findViewById(R.id.image_with_txt_tv);
        image_with_txt.setVisibility(View.GONE);

        tvLanguage = v.findViewById(R.id.tv_language);
        // The language label gets the current language once, when the view is built.
        tvLanguage.setText(LanguageUtils.getInstance().getLanguage());
        tvLanguage.setOnClickListener(this);
    }

    public OnBackClickListener getOnBackClickListener() {
        return onBackClickListener;
    }

    public OnBtnsClickListener getOnBtnsClickListener() {
        return onBtnsClickListener;
    }

    public OnReadyToUserListener getOnReadyToUserListener() {
        return onReadyToUserListener;
    }

    public void getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
    }


    /**
     * Looks up the platform dimension by name; when the lookup returns id 0, the height stays 0
     * and the spacer collapses.
     */
    public void applyStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // Writes into the spacer's existing layout params, so the spacer must already have params
        // from the inflated layout.
        statusBar.getLayoutParams().height = result;
    }




    public void noToolbar(){
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Counts above zero show the number, so 3 shows "3"; 0 or a negative count hides the badge.
     */
    public void notificationBadge(int count){
        if(count > 0){
            notificationBadge.setVisibility(View.VISIBLE);
            notificationBadge.setText(""+count);
        }else{
            notificationBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view identity against the bound fields.
        if(v == back){
            if(getOnBackClickListener() != null){
                getOnBackClickListener().onBackClick();
            }else{
                // Without a back listener, back goes to the hosting activity's own back handling.
                getActivity().onBackPressed();
            }


        }else if(v == imgBtn || v == history){
            if(getOnBtnsClickListener() != null){
                getOnBtnsClickListener().onFirstBtnClick();
            }

        }else if(v == imgBtn2){
            if(getOnBtnsClickListener() != null){
                getOnBtnsClickListener().onSecondBtnnClick();
            }
        }
        else if(v == notification_btn){
            if(getOnBtnsClickListener() != null){
                getOnBtnsClickListener().onNotificationClick();
            }
        }
        else if(v == tvLanguage){
            if(getOnBtnsClickListener() != null){
                getOnBtnsClickListener().onLanguageClick();
            }
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.status_outer, container, false);
        // Views must be bound before the ready callback so the host can configure them inside it.
        initView(v);
        getStatusBarHeight();
        if(getOnReadyToUserListener() != null){
            getOnReadyToUserListener().onReadyToUse();
        }
        return v;
    }

    public void setBackButtonToWhite(){
        // Tints only the back icon; the title color is set separately.
        img_back.setColorFilter(ContextColors.getColor(getContext(), R.color.white));
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setOnBtnsClickListener(OnBtnsClickListener onBtnsClickListener) {
        this.onBtnsClickListener = onBtnsClickListener;
    }

    public void setOnReadyToUserListener(OnReadyToUserListener onReadyToUserListener) {
        this.onReadyToUserListener = onReadyToUserListener;
    }

    public void setTitleColorToWhite(){
        titleTV.setTextColor(Color.parseColor("#ffffff"));
    }



    public void setTitleToBold(){
    }

    public void setTitleToStart(){

        // Aligns to the view's start edge, so the title sits right in right-to-left layouts.
        titleTV.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    }

    /**
     * Expects a drawable resource id; the button stays hidden until this is called.
     */
    public void showFirstBtn(int imageRose){
        imgBtn.setVisibility(View.VISIBLE);
        imgBtn.setImageResource(imageRose);
    }



    public void showHistory(){
        history.setVisibility(View.VISIBLE);
    }

    public void showSecondBtnn(int imageRose){
        imgBtn2.setVisibility(View.VISIBLE);
        imgBtn2.setImageResource(imageRose);
    }

    public void showLanguageBtn(){
        tvLanguage.setVisibility(View.VISIBLE);
    }

    /**
     * Showing the button always hides the badge, so call notificationBadge afterwards to display a
     * count.
     */
    public void showNotificationBtn(){
        notification_btn.setVisibility(View.VISIBLE);
        notificationBadge.setVisibility(View.GONE);
    }

    /**
     * Clicks on this block are not routed by this fragment.
     */
    public void showImageWithTextBtn(int imageRose,String txt){
        image_with_txt.setVisibility(View.VISIBLE);
        image_with_txt_icon.setImageResource(imageRose);
        image_with_txt_tv.setText("" + txt);
    }



    /**
     * Clears both the outer container and the status-bar spacer so content beneath shows through
     * the whole bar.
     */
    public void transparentBg(){
        root.setBackgroundResource(android.R.color.transparent);
        statusBar.setBackgroundResource(android.R.color.transparent);
    }


}
