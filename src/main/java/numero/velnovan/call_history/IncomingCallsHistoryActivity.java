/*
 * Shows a paged list of incoming calls for one phone number, optionally limited to a date range
 * picked through two date dialogs. onCreate reads the number from the launching intent, strips
 * plus signs, sets up the adapter and requests page one. validateAndReload and the load-more
 * button apply the same date check before calling loadHistory, which queues a ten-item page
 * request and shows the loading indicator. pageNumber, fromDate and toDate are the state these
 * paths share.
 */
package numero.velnovan.call_history;

import android.content.pm.PackageManager;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.callhistory.CallHistoryAdapter;
import app.callhistory.CallHistoryBackListener;
import app.callhistory.CallHistoryDateListener;
import app.callhistory.CallHistoryDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.model.BaseResponse2;

import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;


import requests.IncomingHistoryRequest;

import app.adapter.DeliveryRunnable;

public class IncomingCallsHistoryActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_PAGE = 1;
    public TextView fromDateText, toDateText, loadMoreButton;
    public ImageView createPdfButton;
    public int pageNumber = DEFAULT_PAGE;
    public int offset = 0;
    public String number;
    public String fromDate, toDate;
    public CallHistoryAdapter adapter;
    public TextView numberText;
    public CardView historyContainer;
    public RecyclerView recyclerView;
    public AVLoadingIndicatorView loadingIndicator;

    /**
     * Restarts from page one whenever the range is rechecked, and does nothing further until both
     * dates are set. A valid range clears the old rows and loads again; a to-date earlier than the
     * from-date empties the list and shows an error.
     */
    public static void validateAndReload(IncomingCallsHistoryActivity activity) {
        activity.pageNumber = 1;
        if (activity.fromDate != null && activity.toDate != null) {
            Date start = parseDate(activity.fromDate);
            Date end = parseDate(activity.toDate);
            // Equal parsed dates count as a valid one-day range, because after alone would reject
            // them.
            boolean isSameDay = end.getTime() == start.getTime();
            if (end.after(start) || isSameDay) {
                // Old rows are removed so the new first page replaces the list rather than
                // extending it.
                activity.adapter.items.clear();
                try {
                    activity.loadHistory(activity.pageNumber, activity.number, activity.fromDate, activity.toDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                activity.adapter.items.clear();
                activity.adapter.notifyDataSetChanged();
                activity.alertDialog(activity.getString(R.string.select_correct_date));
            }
        }
    }

    /**
     * Parses yyyy-MM-dd with an English locale and returns null when the text doesn't match; a
     * fresh formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
     */
    public static Date parseDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view == fromDateText) {
            CallHistoryDatePicker datePicker = new CallHistoryDatePicker();
            // The second argument separates the from-date picker (0) from the to-date picker (1).
            datePicker.dateSetListener = new CallHistoryDateListener(this, 0);
            datePicker.show(getSupportFragmentManager(), "dialog");
        } else if (view == toDateText) {
            CallHistoryDatePicker datePicker = new CallHistoryDatePicker();
            datePicker.dateSetListener = new CallHistoryDateListener(this, 1);
            datePicker.show(getSupportFragmentManager(), "dialog");
        } else if (view == loadMoreButton) {
            // Without a complete range, the next page is requested with empty date strings, the
            // same form onCreate uses for its first unfiltered load.
            if (this.fromDate == null || this.toDate == null) {
                this.pageNumber++;
                loadHistory(this.pageNumber, this.number, "", "");
            } else {
                Date start = parseDate(this.fromDate);
                Date end = parseDate(this.toDate);
                boolean isSameDay = end.getTime() == start.getTime();
                if (end.after(start) || isSameDay) {
                    try {
                        // pageNumber advances only when the range is valid, so a rejected range
                        // does not skip a page.
                        this.pageNumber++;
                        loadHistory(this.pageNumber, this.number, this.fromDate, this.toDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    this.adapter.items.clear();
                    this.adapter.notifyDataSetChanged();
                    alertDialog(getString(R.string.select_correct_date));
                }
            }
        } else if (view == createPdfButton && this.historyContainer.getVisibility() == View.VISIBLE) {
            // Storage permission is checked only below Android 13 (TIRAMISU); request code 1 is
            // the one onRequestPermissionsResult looks for.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_incoming_calls_history);
        this.numberText = findViewById(R.id.number);
        this.fromDateText = findViewById(R.id.from);
        this.toDateText = findViewById(R.id.to);
        this.loadMoreButton = findViewById(R.id.load_more_btn);

        this.loadingIndicator = findViewById(R.id.avi);

        this.createPdfButton = findViewById(R.id.create_pdf);
        this.recyclerView = findViewById(R.id.recyclerView);
        LinearLayout headerLayout = findViewById(R.id.call_history_header);
        LinearLayout itemsLayout = findViewById(R.id.history_view_items);
        this.historyContainer = findViewById(R.id.history_view_items_container);
        this.fromDateText.setOnClickListener(this);
        this.toDateText.setOnClickListener(this);
        this.createPdfButton.setOnClickListener(this);
        this.loadMoreButton.setOnClickListener(this);
        TopActionBarFragment topActionBarFragment = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBarFragment.setTitle(R.string.incoming_calls_history);
        topActionBarFragment.setOnBackClickListener(new CallHistoryBackListener(this));
        CallHistoryAdapter historyAdapter = new CallHistoryAdapter();
        historyAdapter.items = new ArrayList<>();
        this.adapter = historyAdapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        this.recyclerView.setLayoutManager(layoutManager);

        this.recyclerView.setAdapter(this.adapter);
        // Without a number extra nothing is loaded and the list stays empty.
        if (getIntent().hasExtra("number")) {
            String stringExtra = getIntent().getStringExtra("number");
            this.number = stringExtra;
            // Example: an extra of "+12345 " becomes "12345", which is both displayed and sent in
            // requests.
            this.number = stringExtra.replace("+", "").trim();
            this.numberText.setText(this.number);

            loadHistory(this.pageNumber, this.number, "", "");
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Only request code 1 is handled; an empty result array, as returned when the request is
        // interrupted, is treated as a denial.
        if (i == 1 && (iArr.length <= 0 || iArr[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callers pass empty fromDate and toDate strings when no range is chosen; every page holds ten
     * records, so page n covers the n-th group of ten.
     */
    public final void loadHistory(int pageNumber, String number, String fromDate, String toDate) {
        IncomingHistoryRequest request = new IncomingHistoryRequest(this);
        BaseResponse2 menuSpec = new BaseResponse2();
        menuSpec.data = null;
        request.menuSpec = menuSpec;
        request.number = number;
        request.page = pageNumber;
        request.pageSize = 10;
        request.fromDate = fromDate;
        request.toDate = toDate;
        // The request runs on its own executor through DeliveryRunnable, and the indicator is
        // shown once the work is queued.
        request.executor.execute(new DeliveryRunnable(request, 5));

        this.loadingIndicator.setVisibility(View.VISIBLE);
        request.callback = new CallHistoryBackListener(this);
    }
}
