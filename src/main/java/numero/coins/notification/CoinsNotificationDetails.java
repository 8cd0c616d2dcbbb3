/*
 * Displays one notification passed in through intent extras: title, message, an optional image, a
 * date and an optional action button. The notification is removed from the unread set in
 * NumeroPrefsManager as soon as the screen opens. Dates from push messages arrive as epoch seconds
 * and are shown as a time for today or as day and month otherwise; other sources show the date
 * text as given. A non-empty notificationId other than "0" constructs a CoinsNotificationApi;
 * otherwise the details go to a FirebaseTraceSender.
 */
package numero.coins.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import numero.api.CoinsNotificationApi;
import numero.base.BaseActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.core3.ArabicTextUtils;

import tracking.FirebaseTraceSender;


public class CoinsNotificationDetails extends BaseActivity implements View.OnClickListener {

    public TopActionBarFragment topActionBar;
    public TextView dateText, titleText, messageText;
    public ImageView imageView;
    public CardView imageContainer;
    public Button actionButton;
    public String notificationId, formattedDate;
    public String source = "", action = "", buttonText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_details_layout);

        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(R.string.notifications);

        imageContainer = findViewById(R.id.image_container);
        titleText = findViewById(R.id.textView4);
        imageView = findViewById(R.id.image);
        messageText = findViewById(R.id.textView5);
        dateText = findViewById(R.id.textView7);
        actionButton = findViewById(R.id.btn);
        actionButton.setOnClickListener(this);
        topActionBar.setOnBackClickListener(this::onBackPressed);

        final var intent = getIntent();
        String message, title, imageUrl = null, date;
        notificationId = intent.getStringExtra("notific_id");
        NumeroPrefsManager.getInstance().removeFromUnReadNotification(notificationId);
        // The from extra may be missing; defaulting to "" lets source.equals("push") run below
        // without a null check.
        source = intent.getStringExtra("from");
        if (source == null)
            source = "";
        message = intent.getStringExtra("message");
        title = intent.getStringExtra("title");
        date = intent.getStringExtra("date");
        if (intent.hasExtra("action"))
            action = intent.getStringExtra("action");
        if (intent.hasExtra("image"))
            imageUrl = intent.getStringExtra("image");
        if (intent.hasExtra("button_text"))
            buttonText = intent.getExtras().getString("button_text");
        String messageId = null;
        if (intent.hasExtra("messageId")) {
            try {
                messageId = intent.getStringExtra("messageId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArabicTextUtils.logNotificationRead(getIntent());

        titleText.setText(title);
        messageText.setText(message);
        // The literal text "null" counts as no image, like null or empty, and hides both the image
        // view and its card.
        if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equalsIgnoreCase("null")) {
            imageView.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.VISIBLE);
            Picasso.get().load(imageUrl).fit().into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
        }

        if (source.equals("push")) {
            try {
                // date is epoch seconds as text, so it is multiplied by 1000 for Date; a null or
                // non-numeric value throws here, the empty catch swallows it and formattedDate
                // stays null, leaving the date view blank.
                long epoch = Long.parseLong(date) * 1000;
                Date dateObject = new Date(epoch);
                formattedDate = new SimpleDateFormat("dd-MMM-yyyy").format(dateObject);
                Calendar calendar = Calendar.getInstance();
                // Both strings use the device's default time zone and locale, so a match means the
                // same calendar day here; a match shows only the time, such as 09:15 PM, and any
                // other day shows day and short month.
                String todayDate = new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime());
                if (formattedDate.equals(todayDate)) {
                    formattedDate = new SimpleDateFormat("hh:mm a").format(dateObject);
                } else {
                    SimpleDateFormat pattern = new SimpleDateFormat("E dd MMMM");
                    formattedDate = new SimpleDateFormat("dd-MMM").format(dateObject);
                }
            } catch (Exception e) {
            }

            dateText.setText(formattedDate);
        } else {
            dateText.setText(date);
        }

        // Button rules: action data_package_purchase always shows the my_data label and ignores
        // button_text; any other action needs a non-empty button_text or the button is hidden; a
        // missing, empty or "null" action hides it.
        if (action != null && !action.isEmpty() && !action.equalsIgnoreCase("null")) {
            actionButton.setVisibility(View.VISIBLE);
            if (action.equalsIgnoreCase("data_package_purchase")) {
                actionButton.setText(R.string.my_data);
            } else if (buttonText != null && !buttonText.isEmpty()) {
                actionButton.setText(buttonText);
                actionButton.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        } else {
            actionButton.setVisibility(View.GONE);
        }

        // An id of "0" is treated like a missing one; neither object built below is stored, each
        // is constructed and dropped here.
        if (notificationId != null && !notificationId.isEmpty() && !notificationId.equals("0"))
            new CoinsNotificationApi(this, notificationId);
        else {
            new FirebaseTraceSender(this, title, message, imageUrl, buttonText, action);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
