/*
 * Loads the help desk categories and shows them in the support fragment, using two passes of the
 * same Runnable type. Kind 0 runs on the state's executor, fills task.helpDeskResponse through
 * load() and then posts a kind 1 instance to task.handler, so the display always follows the
 * network pass on the main thread. Kind 1 reads only that shared response, so it depends on load()
 * having written it first. The display pass does nothing once the executor is shut down, the list
 * fragment is gone or its view is destroyed; otherwise it shows either the list or the no-internet
 * placeholder.
 */
package app.dispatch5;

import android.view.View;
import numero.api.ApiRequest2;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.BaseResponse2;
import numero.support.HelpDeskCategory;
import numero.support.category.HelpDeskData;
import numero.util.UrlConstant;

/**
 * Kind 0, on the state's executor: fetches the help desk categories; kind 1, on the main thread:
 * lists them in the fragment (a tap opens a new ticket in that category), or shows the fragment's
 * placeholder message when they can't be had.
 */
public final class SupportTask implements Runnable {
    /**
     * Shared state: the executor, the main-thread handler, the response load() fills and the list
     * fragment that kind 1 draws into.
     */
    public final SupportScreenState task;
    /**
     * 0 runs the background load; any other value, 1 included, runs the main-thread display
     * branch.
     */
    public final int kind;

    public SupportTask(SupportScreenState task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            load();
            // Posted even when load() failed, so the fragment always leaves its loading state.
            task.handler.post(new SupportTask(task, 1));
            return;
        }
        // A shut-down executor marks the screen as closed; returning here keeps the display pass
        // away from views that are gone.
        if (task.executor.isShutdown() || task.listFragment == null) {
            return;
        }
        SupportFragment fragment = task.listFragment.fragment;
        // getView() is null after the fragment's view was destroyed, so nothing is drawn into a
        // dead layout.
        if (fragment.getView() == null) {
            return;
        }
        fragment.noDataFragment.hideLoading();
        BaseResponse2 response = task.helpDeskResponse;
        // load() writes data only after a 200 status with a body it could parse, so a failed call
        // or another status ends here as no internet.
        if (!response.isSuccess() || response.data == null) {
            fragment.noDataFragment.showNoInternet();
            return;
        }
        fragment.noDataFragment.hideViews();
        fragment.openTicketContainer.setVisibility(View.VISIBLE);
        // The cast holds because load() stores a HelpDeskData whenever it sets data.
        ArrayList<HelpDeskCategory> categories = ((HelpDeskData) response.data).categories;
        fragment.categoryList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        fragment.categoryList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // 16 dp in pixels: on a density of 2.0 the padding is 32 px, and the cast drops
                // any fraction.
                int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                row.setTextColor(0xFF212121);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                HelpDeskCategory category = categories.get(position);
                ((TextView) holder.itemView).setText(category.name);
                // The click listener carries the fragment, the bound category and its position.
                holder.itemView.setOnClickListener(new IndexedClickListener(fragment, category, position));
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
    }

    /**
     * Runs on the executor and fills the shared response in place rather than returning one. It
     * leaves data untouched when the status is not 200, and an exception part-way through keeps
     * whichever fields were already set.
     */
    private void load() {
        BaseResponse2 response = task.helpDeskResponse;
        try {
            HttpURLConnection connection = task.getURLConnection(new URL(UrlConstant.GET_HELP_DESK_CATEGORIES));
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                JSONObject json = new JSONObject(ApiRequest2.readBody(connection));
                // getString throws when the key is missing; the catch then leaves data null, which
                // kind 1 shows as no internet.
                response.responseCode = json.getString("response_code");
                response.message = json.getString("response_message");
                HelpDeskData data = new HelpDeskData();
                data.categories = new ArrayList<>();
                JSONArray array = json.optJSONArray("data");
                // A missing "data" array gives an empty but non-null list, which kind 1 shows as
                // an empty list, not as the placeholder.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    HelpDeskCategory category = new HelpDeskCategory();
                    // optString and optInt give "" and 0 for missing keys, so a partial entry
                    // still becomes a row.
                    category.id = item.optString("id");
                    category.name = item.optString("name");
                    category.catOrder = item.optInt("cat_order");
                    category.type = item.optString("type");
                    category.priority = item.optString("priority");
                    category.language = item.optString("language");
                    data.categories.add(category);
                }
                data.status = true;
                response.data = data;
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
