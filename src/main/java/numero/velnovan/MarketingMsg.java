/*
 * Fills the marketing message screen from its launching intent's extras. It records the
 * notification as read through NotificationMarker and in the local unread list. Exit is wired to
 * finish, and the action button to ClickHandler kind 10, which reads the action and customUrl
 * fields.
 */
package numero.velnovan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalremex.ClickHandler;

import com.squareup.picasso.Picasso;
import com.zensavan.common.utils.NumeroPrefsManager;

import numero.api.NotificationMarker;
import numero.base.BaseActivity;

import org.linphone.R;

/**
 * A marketing message from a push or the notification centre: its cover, title, text and one
 * action button, whose "action" and "customUrl" the click handler (kind 10) follows.
 */
public class MarketingMsg extends BaseActivity {
    public String action;
    public String notificationId;
    public String customUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketing_msg_layout);
        ImageView cover = findViewById(R.id.cover);
        Button actionButton = findViewById(R.id.offer_action);

        Intent incoming = getIntent();
        notificationId = incoming.getStringExtra("notific_id");
        // A missing action extra becomes an empty string, so code reading the action field gets no
        // null from this path.
        action = incoming.getStringExtra("action") == null ? "" : incoming.getStringExtra("action");
        customUrl = incoming.getStringExtra("customUrl");
        ((TextView) findViewById(R.id.title)).setText(incoming.getStringExtra("title"));
        ((TextView) findViewById(R.id.message)).setText(incoming.getStringExtra("message"));
        actionButton.setText(incoming.getStringExtra("button_text"));

        new NotificationMarker(this, notificationId);
        NumeroPrefsManager.getInstance().removeFromUnReadNotification(notificationId);

        String coverUrl = incoming.getStringExtra("cover_image");
        // Without a cover URL, the image view is hidden rather than left empty.
        if (coverUrl != null && !coverUrl.isEmpty()) {
            Picasso.get().load(coverUrl).into(cover);
        } else {
            cover.setVisibility(View.GONE);
        }
        // A missing or malformed button_color makes parseColor throw. The exception is caught and
        // ignored, so the layout's own button background stays.
        try {
            actionButton.setBackgroundColor(Color.parseColor(incoming.getStringExtra("button_color")));
        } catch (Exception e) {
        }

        findViewById(R.id.exit).setOnClickListener(v -> finish());
        actionButton.setOnClickListener(new ClickHandler(this, 10));
    }
}
