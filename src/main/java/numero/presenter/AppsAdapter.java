/*
 * Binds the home grid's app tiles. Each App entry gets its title in a fixed grey, its icon
 * resource, a new badge for two categories and a click listener. When custom offers are enabled, a
 * remote top icon is also loaded from the entry's extraInfo URL. onCreateViewHolder inflates
 * vh_app and sets each cell's height to half the parent's height, so two rows fill the list.
 */
package numero.presenter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.velvovio.ClickListener;

import numero.virtualmobile.pages.App;

import org.linphone.R;

import android.view.LayoutInflater;

public final class AppsAdapter extends RecyclerView.Adapter {
    /**
     * Assigned by Presenter when it builds the adapter.
     */
    public FragmentActivity activity;
    /**
     * Holds App objects; Presenter assigns its own list rather than a copy, so changes to it show
     * only after a notify call.
     */
    public ArrayList apps;
    public long lastId;

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        App appl = (App) this.apps.get(pos);
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        appViewHolder.titleView.setText(appl.title);

        AppCategory c = appl.target;
        // Visibility is set in both branches because holders are recycled and may carry the badge
        // from another tile.
        if (c == AppCategory.bundles_Cate || c == AppCategory.social_number_numbers) {
            appViewHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            appViewHolder.newBadge.setVisibility(View.GONE);
        }

        appViewHolder.iconView.setVisibility(View.VISIBLE);

            // Any exception while setting the icon is printed, and binding goes on with the
            // remaining views.
            try {
                appViewHolder.iconView.setImageResource(appl.iconRes);
            } catch (Exception ex) {
                ex.printStackTrace();
            }



        // The listener captures this tile's App, so a click acts on the item bound here.
        appViewHolder.actionLayout.setOnClickListener(new ClickListener(11, this, appl));
        if (NumeroPrefsManager.getInstance().isCustomOfferEnable()) {
            String extraInfo = appl.extraInfo;
            // Null and empty extraInfo both count as having no top icon.
            if (extraInfo != null && !extraInfo.isEmpty()) {
                Log.d("topIconRes", "onBindViewHolder: " + appl.extraInfo);
                appViewHolder.topIconView.setVisibility(View.VISIBLE);
                Picasso.get().load(appl.extraInfo).into(appViewHolder.topIconView);
            } else {
                // Clearing the drawable keeps a recycled holder from briefly showing another
                // tile's top icon.
                appViewHolder.topIconView.setImageDrawable(null);
                appViewHolder.topIconView.setVisibility(View.GONE);
            }
        } else {
            appViewHolder.topIconView.setVisibility(View.GONE);
        }

        appViewHolder.titleView.setTextColor(Color.parseColor("#48494A"));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_app, parent, false);
        // The cast needs the RecyclerView to use a GridLayoutManager; for an 800 px tall list each
        // cell gets 400 px.
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) inflate.getLayoutParams();
        layoutParams.height = parent.getHeight() / 2;
        inflate.setLayoutParams(layoutParams);

        AppViewHolder appViewHolder = new AppViewHolder(inflate);
        LinearLayout rootLayout = (LinearLayout) inflate.findViewById(R.id.root);
        appViewHolder.actionLayout = (FrameLayout) inflate.findViewById(R.id.action);
        appViewHolder.iconView = (ImageView) inflate.findViewById(R.id.img);
        appViewHolder.titleView = (TextView) inflate.findViewById(R.id.title);
        TextView textView = (TextView) inflate.findViewById(R.id.app_notification_badge);
        appViewHolder.newBadge = (ImageView) inflate.findViewById(R.id.is_new);
        appViewHolder.topIconView = (ImageView) inflate.findViewById(R.id.itop_icon);
        return appViewHolder;
    }
}
