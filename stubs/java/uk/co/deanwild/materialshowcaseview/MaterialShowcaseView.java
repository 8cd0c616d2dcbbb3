// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry serves.
// A full-screen overlay in the mask colour with the content text and a dismiss text; the target is
// not cut out of the mask.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private final TextView content, dismiss;
    private boolean dismissOnTouch;
    Runnable onDismissed;

    MaterialShowcaseView(Activity activity) {
        super(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(48, 48, 48, 48);
        content = new TextView(activity);
        content.setTextColor(0xFFFFFFFF);
        dismiss = new TextView(activity);
        dismiss.setPadding(0, 32, 0, 0);
        dismiss.setOnClickListener(v -> hide());
        box.addView(content);
        box.addView(dismiss);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (dismissOnTouch) hide();
        });
    }

    void show(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void hide() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (onDismissed != null) onDismissed.run();
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        /**
         * The shape setting is ignored in this stub; the overlay is always a plain full-screen
         * mask.
         */
        public Builder withRectangleShape(boolean fullWidth) {
            return this;
        }

        /**
         * The target is dropped, so the text box stays centred on screen instead of being placed
         * beside the target as the library does.
         */
        public Builder setTarget(android.view.View target) {
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setDismissTextColor(int color) {
            view.dismiss.setTextColor(color);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismiss.setText(text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.content.setText(text);
            return this;
        }

        public Builder setMaskColour(int color) {
            view.setBackgroundColor(color);
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
