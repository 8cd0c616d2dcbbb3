package numero.velnovan;

import android.os.Bundle;

import java.util.ArrayList;

import numero.base.BaseActivity;

import org.linphone.R;

public class BaseSIMActivity extends BaseActivity {
    /**
     * This is a static list with no type, so it is shared across all instances and outlives any
     * single activity.
     */
    public static ArrayList simList;
    /** The data packages last listed, shared the same way; the data-only screen falls back to it. */
    public static ArrayList packageList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_base_sim);
    }
}
