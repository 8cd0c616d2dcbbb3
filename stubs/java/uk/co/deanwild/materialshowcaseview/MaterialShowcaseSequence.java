// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry serves.
// Shows its views one after another, each after the config's delay, once per showcase id: the
// progress is kept in SharedPreferences.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private static final int DONE = -1;
    private final Activity activity;
    private final String key;
    private final SharedPreferences prefs;
    private final List<MaterialShowcaseView> views = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String showcaseId) {
        this.activity = activity;
        this.key = "status_" + showcaseId;
        this.prefs = activity.getSharedPreferences("material_showcaseview_prefs", Activity.MODE_PRIVATE);
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView view) {
        views.add(view);
        return this;
    }

    public void start() {
        showNext();
    }

    private void showNext() {
        int next = prefs.getInt(key, 0);
        if (next == DONE || activity.isFinishing()) return;
        if (next >= views.size()) {
            prefs.edit().putInt(key, DONE).apply();
            return;
        }
        MaterialShowcaseView view = views.get(next);
        view.onDismissed = () -> {
            prefs.edit().putInt(key, next + 1).apply();
            showNext();
        };
        new Handler(Looper.getMainLooper()).postDelayed(() -> view.show(activity), config.delay);
    }
}
