/*
 * Shows the user's notifications as a paged, vertical RecyclerView list, with a placeholder
 * fragment that shows loading, empty-state or nothing. onCreate sets up the toolbar, the
 * mark-all-read button, the adapter, the scroll listener and the swipe handler, then starts the
 * first load. loadNotifications creates a NotificationPageRequest for the current pageNumber with
 * a page size of 10. showNotifications appends the rows of a returned page to the adapter's list
 * and sets hasMore. showDeleteDialog opens a bottom-sheet confirmation for one row position.
 */
package numero.notifications;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.NumeroPrefsManager;

import app.notifications.NotificationsHolder;
import app.notifications.ui.ToolbarClickListener;
import hd0.DialogDismissListener;
import hd0.NotificationCenterAction;
import hd0.PaymentLinkRequest;
import hd0.RecyclerScrollListener;

import java.util.ArrayList;
import java.util.List;

import app.notifications.model.NotificationItem;

import numero.api.NotificationPageRequest;
import numero.base.BaseActivity;
import numero.util.MessagePlaceHolderFragment;
import numero.virtualmobile.MainActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import pl.DeleteNotificationDialog;

import app.ui.clicks.DeleteConfirmClickListener;

public class NotificationCenter extends BaseActivity implements View.OnClickListener {

    /**
     * Note that pageNumber below starts at 1, not at this value.
     */
    public static final int FIRST_PAGE = 0;
    public NotificationsHolder adapter;
    public RecyclerView recyclerView;
    public NotificationPageRequest pageLoader;

    public long lastLoadTime = 0;
    public int pageNumber = 1;
    /**
     * Set by showNotifications: true when the last page came back full (10 or more rows), false
     * when it came back short or empty.
     */
    public boolean hasMore = false;
    public boolean isLoading = false;
    public TextView markAllReadButton;
    public TopActionBarFragment topActionBar;
    public MessagePlaceHolderFragment placeholderFragment;

    /**
     * Starts MainActivity with CLEAR_TOP plus NEW_TASK and CLEAR_TASK, so the existing task, this
     * screen included, is cleared and replaced by a fresh MainActivity. super is not called, so
     * the default back behaviour does not run.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(NotificationCenter.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Row clicks are also routed here through the adapter's click listener, but only the
        // mark-all-read button does anything. It clears the stored unread record and sets readFlag
        // to "1" on every loaded non-null item, then rebinds all rows. Rows from pages not yet
        // loaded are not touched in memory.
        if (v == markAllReadButton) {

            NumeroPrefsManager.getInstance().removeAllUnReadNotification();
            for (int i = 0; i < adapter.getItems().size(); i++) {
                NotificationItem item = adapter.getItems().get(i);
                if (item != null) item.readFlag = "1";
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notification_center_layout);
        // The placeholder must exist before loadNotifications runs at the end of onCreate, because
        // the load calls showLoading on it and a helper is attached to it below.
        placeholderFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The toolbar fragment may be missing from the layout, so its setup is skipped rather than
        // failing.
        if (topActionBar != null) {
            topActionBar.setTitle(R.string.notifications);
            topActionBar.showFirstBtn(R.drawable.ic_notification_setting);
            topActionBar.setOnBtnsClickListener(new ToolbarClickListener(this));
            topActionBar.setOnBackClickListener(new NotificationCenterAction(this, 3));
        }

        recyclerView = findViewById(R.id.notifc_list);

        markAllReadButton = findViewById(R.id.textView15);
        markAllReadButton.setOnClickListener(this);

        adapter = new NotificationsHolder();
        // The list starts empty and mutable because showNotifications appends pages to it in place
        // with addAll.
        adapter.setItems(new ArrayList<>());
        adapter.setContext(this);
        adapter.setClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));

        // Swipe handling for the notification rows
        PaymentLinkRequest handler = new PaymentLinkRequest(this,
                this);
        handler.setRecyclerView(recyclerView);

        // The same handler object serves as the raw touch listener and as the ItemTouchHelper
        // callback, so both see the same RecyclerView.
        recyclerView.setOnTouchListener(handler.getTouchListener());

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(handler);
        itemTouchhelper.attachToRecyclerView(handler.getRecyclerView());
        placeholderFragment.helper = new NotificationCenterAction(this, 0);
        loadNotifications();
    }

    @Override
    public final void onDestroy() {
        // Stops any pending work on the loader's executor once the screen is destroyed. Only the
        // loader most recently stored in pageLoader is reached.
        if (pageLoader != null) pageLoader.executor.shutdownNow();
        super.onDestroy();
    }

    public final void loadNotifications() {
        // A load starts only while the list is hidden or the adapter holds no rows. For example,
        // once a page of 10 rows is visible, a further call does nothing.
        if (recyclerView.getVisibility() != View.VISIBLE || adapter.getItems().isEmpty()) {
            placeholderFragment.showLoading();
            // The page size of 10 must match the threshold used for hasMore in showNotifications.
            pageLoader = new NotificationPageRequest(this, pageNumber, 10);
            pageLoader.setOnResultListener(new NotificationCenterAction(this, 1));
        }
    }

    public final void showNotifications(List<NotificationItem> items) {
        if (!items.isEmpty()) {
            // A page of 10 rows sets hasMore true. A page of 7 sets it false, since a short page
            // means the server has run out.
            hasMore = items.size() >= 10;
            placeholderFragment.hideViews();
            adapter.getItems().addAll(items);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            hasMore = false;
            String text = getString(R.string.no_notifications);
            // An empty result hides the list and shows the no-notifications text only when no
            // earlier page has added rows to the adapter.
            if (adapter.getItems().isEmpty()) {
                placeholderFragment.showImageAndText(0, text);
                recyclerView.setVisibility(View.GONE);
            } else {
                placeholderFragment.hideViews();
            }
        }
    }

    public final void showDeleteDialog(final int position) {
        DeleteNotificationDialog dialog = new DeleteNotificationDialog(this,
                R.style.CustomBottomSheetDialogTheme);
        // The title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove default title bar
        dialog.setContentView(R.layout.bottomsheet_delete_notification);

        View closeSheet = dialog.findViewById(R.id.close_sheet);
        View cancel = dialog.findViewById(R.id.cancel);
        View contine = dialog.findViewById(R.id.continue_btn);
        // close_sheet is optional in the layout. cancel and continue_btn are used without a null
        // check.
        if (closeSheet != null)
            closeSheet.setOnClickListener(new DialogDismissListener(dialog, 0));

        cancel.setOnClickListener(new DialogDismissListener(dialog, 1));

        // The confirm listener receives the adapter position captured when the dialog was opened.
        contine.setOnClickListener(new DeleteConfirmClickListener(this, dialog, position));

        Window window = dialog.getWindow();
        if (window != null) {
            // The sheet spans the full width at its content height. A transparent window
            // background lets the layout's own shape show, and bottom gravity anchors the sheet to
            // the screen edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.getAttributes().windowAnimations = R.style.DialogAnimation; // Apply custom
            // animations
            window.setGravity(Gravity.BOTTOM);
        }
        // The guard avoids calling show on a dialog that is already visible.
        if (!dialog.isShowing()) dialog.show();
    }
}
