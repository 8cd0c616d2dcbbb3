/*
 * Maintenance screen. It starts a CallTimer sized from the "maintenance_time" extra and bound to
 * countdownView, and routes the button to a ClickHandler with code 8.
 */
package numero.velnovan;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.dalremex.ClickHandler;
import countdown.CallTimer;

import numero.base.BaseActivity;

import org.linphone.R;

public class Maintenance extends BaseActivity {

    public Button updateButton;
    public TextView countdownView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance_layout);
        updateButton = findViewById(R.id.update);
        countdownView = (TextView) findViewById(R.id.textView41);

        int counter = 0;
        try {
            // A missing or non-numeric extra throws here and leaves counter at 0.
            counter = Integer.parseInt(getIntent().getStringExtra("maintenance_time"));
        } catch (Exception e) {
        }

        // The value is multiplied by 1000 and 1000 is added, so "30" gives 31000 and 0 gives 1000.
        // Counters above 2147482 overflow the int arithmetic.
        CallTimer timer = new CallTimer(counter*1000 + 1000, countdownView, 5);
        timer.start();

        updateButton.setOnClickListener(new ClickHandler(this, 8));
    }
}
