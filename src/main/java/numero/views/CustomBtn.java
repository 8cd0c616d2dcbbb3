/*
 * A reusable button view that inflates its own layout into itself and switches between two looks:
 * an active one with green text, a leading icon and a click handler on the inner container, and an
 * inactive grey one with no handler. Clicks on the container go to one optional callback set
 * through setOnGetClickedListener. Nothing reaches that callback until setBtnEnable(true) has run.
 */
package numero.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.linphone.R;

public class CustomBtn extends FrameLayout implements View.OnClickListener {
    private FrameLayout contaner;
    private TextView txt;
    private boolean isEnabled;

    public CustomBtn(Context context) {
        super(context);
        init();
    }

    public CustomBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomBtn(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here, so the child views exist before any setter runs. The lookups
     * must come after inflate, or findViewById returns null and setText or setBtnEnable would
     * throw.
     */
    private void init() {
        inflate(getContext(), R.layout.influnsers_btn, this);

        this.contaner = findViewById(R.id.contaner);
        this.txt = findViewById(R.id.txt);
    }

    public void setText(String s) {
        this.txt.setText(s);
    }

    /**
     * Only this method attaches or detaches the container's click listener, so a freshly built
     * button ignores taps until it is called with true.
     */
    public void setBtnEnable(boolean enable) {
        this.isEnabled = enable;
        if (enable) {
            this.contaner.setBackgroundResource(R.drawable.get_coins_from_youtube_bg);
            this.txt.setTextColor(Color.parseColor("#5CB45B"));
            this.txt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_can_subscribe, 0, 0, 0);
            this.contaner.setOnClickListener(this);
        } else {
            this.txt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            this.txt.setTextColor(Color.parseColor("#B3B3B3"));
            this.contaner.setBackgroundResource(R.drawable.get_coins_from_youtube_bg_in_acitve);
            this.contaner.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        // The listener is registered only on the container, and this check stops any other view
        // that shares this object as its listener from firing the callback.
        if (view == this.contaner) {
            if (getOnGetClickedListener() != null) {
                getOnGetClickedListener().onGetClicked();
            }
            Log.d("Action", "enabled");
        }
    }

    private OnGetClickedListener onGetClickedListener;

    public interface OnGetClickedListener {
        void onGetClicked();
    }

    public OnGetClickedListener getOnGetClickedListener() {
        return onGetClickedListener;
    }

    public void setOnGetClickedListener(OnGetClickedListener onGetClickedListener) {
        this.onGetClickedListener = onGetClickedListener;
    }
}
