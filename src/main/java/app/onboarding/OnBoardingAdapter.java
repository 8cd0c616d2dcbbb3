/*
 * Inflates item_on_boarding with the activity's inflater for each page. It then binds the page's
 * Lottie animation, title and text from the LazyInitializer at that position. items and activity
 * are public fields that must be set before the adapter is attached, because view creation and the
 * item count use them directly.
 */
package app.onboarding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import model.LazyInitializer;

import org.linphone.R;

/**
 * Pages of the onboarding pager, one per item, in list order.
 */
public final class OnBoardingAdapter extends RecyclerView.Adapter<OnBoardingAdapter.PageHolder> {
    public List<LazyInitializer> items;
    public Activity activity;

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_on_boarding, parent, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        LazyInitializer item = items.get(position);
        // The animation is set and started on every bind, so a page scrolled back into view plays
        // again.
        holder.animation.setAnimation(item.animationFile);
        holder.animation.playAnimation();
        holder.title.setText(item.titleRes);
        holder.text.setText(item.textRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final LottieAnimationView animation;
        public final TextView title;
        public final TextView text;

        public PageHolder(View view) {
            super(view);
            animation = view.findViewById(R.id.onBoardingAnimation);
            title = view.findViewById(R.id.onBoardingTitle);
            text = view.findViewById(R.id.onBoardingText);
        }
    }
}
