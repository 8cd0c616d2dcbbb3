/*
 * Shows the coins notifications in a RecyclerView and lets the user mark them read one at a time
 * or all at once, with a delete sheet for a single row. onCreate wires the top bar, the
 * placeholder fragment, the adapter and the swipe helper, then calls loadNotifications. That
 * method starts a NotificationsRequest only when the placeholder reports a connection.
 * showNotifications appends a response to adapter.items, switches between the list and the
 * placeholder, and then starts a SpinManager load. Read state lives in adapter.items and is
 * changed locally right after each CoinsNotificationApi is created, and onDestroy stops the
 * pending requests held in the fields.
 */
package numero.coins.notification;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import spin.SpinManager;

import swipe.SwipeHelper;

import notificationdata.NotificationItem;
import notificationdata.NotificationsResponse;

import java.util.ArrayList;

import numero.api.CoinsNotificationApi;
import numero.api.NotificationsRequest;
import numero.base.BaseActivity;
import numero.util.AppPreferences;
import numero.util.MessagePlaceHolderFragment;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.notifications.ui.DismissClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import notificationcenter.ActivityCallback;
import notificationcenter.AdapterCallback;
import notificationcenter.DeleteConfirmListener;
import notificationcenter.NotificationSwipeHelper;
import notificationcenter.NotificationsAdapter;

/**
 * Implements AdapterCallback, and is handed to the adapter and to NotificationSwipeHelper as that
 * callback, so row events arrive with a position.
 */
public class CoinsNotificationCenter extends BaseActivity implements View.OnClickListener, AdapterCallback{
    public RecyclerView notificationList;
    public TextView markAllReadButton;
    public TopActionBarFragment topBarFragment;
    public MessagePlaceHolderFragment placeHolderFragment;
    /**
     * Passed into every NotificationsRequest built by loadNotifications.
     */
    public int notificationType=1;
    public static final int DEFAULT_INDEX = 0;
    public NotificationsAdapter adapter;
    public NotificationsRequest notificationsRequest;
    public boolean loading;
    /**
     * Holds response.totalCount from the most recent showNotifications call.
     */
    public int totalCount;
    public CoinsNotificationApi markReadRequest;
    /**
     * Set in showNotifications and kept so onDestroy can cancel the SpinManager load.
     */
    public SpinManager fetchRequest;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_center_layout);
        // Both fragments are found by id in the inflated layout, so setContentView must run first;
        // a failed lookup would throw at setTitle just below.
        topBarFragment = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        placeHolderFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        topBarFragment.setTitle(getString(R.string.coins_notifications_center));
        topBarFragment.setOnBackClickListener(new ActivityCallback(this,3));
        notificationList = findViewById(R.id.notifc_list);
        markAllReadButton = findViewById(R.id.textView15);
        markAllReadButton.setOnClickListener(this);
        adapter = new NotificationsAdapter(this);
        // Gives the adapter this activity as its AdapterCallback.
        adapter.callback = this;
        LinearLayoutManager lm = new LinearLayoutManager(this);
        notificationList.setLayoutManager(lm);
        notificationList.setAdapter(adapter);
        notificationList.addOnScrollListener(new RecyclerView.OnScrollListener() {});
        // NotificationSwipeHelper receives this activity both as its context and as its callback.
        SwipeHelper swipeHelper = new NotificationSwipeHelper(this,this);
        swipeHelper.attachTo(notificationList);
        swipeHelper.attachTo(notificationList);
        // The placeholder gets its own ActivityCallback with code 0, separate from the back (3),
        // load (2) and spin (4) callbacks.
        placeHolderFragment.helper = new ActivityCallback(this,0);
        // Runs last, because showNotifications writes to the adapter and the placeholder, which
        // are both wired above.
        loadNotifications();
    }

    @Override
    public void onDestroy() {
        if (notificationsRequest != null) {
            // shutdownNow asks the request's executor to stop running tasks and drops any that are
            // still queued.
            notificationsRequest.executor.shutdownNow();
        }
        if (markReadRequest != null) {
            markReadRequest.cancel();
        }
        if(fetchRequest!=null)
        {
            fetchRequest.cancel();
        }
        // super.onDestroy runs only after the pending requests have been stopped.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if(v == markAllReadButton){
            // The request is created with id "-1" instead of a single notification id as in
            // markAsRead; the local loop below then updates every loaded item.
            new CoinsNotificationApi(this, "-1");
            if (adapter != null) {
                try {
                    // Mark every loaded notification as read
                    try {
                        for (int i = 0; i < adapter.items.size(); i++) {
                            NotificationItem item = adapter.items.get(i);
                            // Null entries are skipped so one gap does not end the loop; any other
                            // exception ends the loop, but the refresh below still runs.
                            if (item != null) {
                                item.readStatus = "1";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Does nothing when the placeholder reports no connection, so the current list and views stay
     * as they are.
     */
    public void loadNotifications()
    {
        if(placeHolderFragment.hasInternetConnection())
        {
            placeHolderFragment.showLoading();
            notificationsRequest = new NotificationsRequest(this,notificationType);
            // The listener, with code 2, is attached only after the request has been constructed.
            notificationsRequest.listener = new ActivityCallback(this,2);
        }
    }




    /**
     * Each call appends to adapter.items instead of replacing it, so two responses with two items
     * each leave four rows. Visibility follows only this response: zero items shows the
     * no_notifications text with image 0 and hides the list. Exceptions while switching the views
     * are swallowed.
     */
    public void showNotifications(NotificationsResponse response) {
        // A missing list becomes an empty one, so addAll and size() below never see null, and the
        // empty-state branch is taken.
        if(response.notifications == null){
            response.notifications = new ArrayList<>();
        }
        // This local variable shadows the notificationList field, so the RecyclerView is reached
        // through this.notificationList.
        ArrayList<NotificationItem> notificationList = response.notifications;
        totalCount = response.totalCount;
        adapter.items.addAll(notificationList);
        adapter.notifyDataSetChanged();
        try {
            if(notificationList.size() >0) {
                placeHolderFragment.hideViews();
                this.notificationList.setVisibility(View.VISIBLE);
            } else {
                String message = getString(R.string.no_notifications);
                placeHolderFragment.showImageAndText(0,message);
                this.notificationList.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

        // Replaces any earlier SpinManager reference, so onDestroy cancels only the latest load.
        fetchRequest = new SpinManager(this);
        fetchRequest.load(new ActivityCallback(this, 4));
    }
    @Override
    public void showDeleteDialog(int pos) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(R.layout.bottomsheet_delete_notification);
        View closeSheet = mBottomSheetDialog.findViewById(R.id.close_sheet);
        View cancel = mBottomSheetDialog.findViewById(R.id.cancel);
        View deleteButton = mBottomSheetDialog.findViewById(R.id.continue_btn);
        closeSheet.setOnClickListener(new DismissClickListener(mBottomSheetDialog,3));
       cancel.setOnClickListener(new DismissClickListener(mBottomSheetDialog,4));
        deleteButton.setOnClickListener(new DeleteConfirmListener(this, pos, mBottomSheetDialog));
        mBottomSheetDialog.show();
        // These window changes come after show(): full width, height wrapping the content, a
        // transparent background, DialogAnimation transitions, and bottom gravity.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
    }
    /**
     * pos must be a valid index into adapter.items, or get throws IndexOutOfBoundsException.
     * Besides the CoinsNotificationApi request, the id is stored in AppPreferences as read, and
     * the item is set to "1" locally so the row refreshes without a reload.
     */
    public void markAsRead(int pos) {
        NotificationItem notification = this.adapter.items.get(pos);
        new CoinsNotificationApi(this.getApplicationContext(),notification.id);
        AppPreferences.getInstance().addReadNotification(notification.id);
        NotificationItem notificationItem = this.adapter.items.get(pos);
        notificationItem.readStatus = "1";
        adapter.notifyDataSetChanged();
    }
}
