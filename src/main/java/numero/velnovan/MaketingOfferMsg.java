/*
 * Shows a marketing offer described by intent extras: an optional image loaded with Picasso, an
 * action button whose text and color come from extras, and an exit icon. Opening the screen logs
 * the notification as read and removes its id from the prefs manager's unread list. The action and
 * custom URLs stay in public fields after onCreate. The offer button's clicks go to a ClickHandler
 * with code 9, and the exit icon's to a GalleryClickListener with code 1.
 */
package numero.velnovan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.dalremex.ClickHandler;
import app.core3.ArabicTextUtils;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.squareup.picasso.Picasso;

import numero.api.NotificationMarker;
import numero.base.BaseActivity;

import org.linphone.R;

public class MaketingOfferMsg extends BaseActivity {

    public ImageView offerImage, exitButton;
    public Button offerActionButton;
    public String actionUrl;
    public String notificationId;
    public String  customUrl;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketing_offer_msg_layout);
        offerImage = findViewById(R.id.offer);
        offerActionButton = findViewById(R.id.offer_action);
        exitButton = findViewById(R.id.exit);

        Intent incoming = getIntent();
        notificationId = incoming.getStringExtra("notific_id");
        String message =  incoming.getStringExtra("message");   //not used
        String title =  incoming.getStringExtra("title");      //not used
        String offerImageUrl =  incoming.getStringExtra("offer_image");
        String buttonColor =  incoming.getStringExtra("button_color");
        String buttonText =  incoming.getStringExtra("button_text");
        actionUrl =  incoming.getStringExtra("action");
        customUrl =  incoming.getStringExtra("customUrl");

        offerActionButton.setText(buttonText);

        try{
            String msgId = incoming.getStringExtra("messageId");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Logging the read and the NotificationMarker run before the unread entry is removed; all
        // three steps key on the notific_id extra.
        ArabicTextUtils.logNotificationRead(getIntent());

        NotificationMarker notificationMarker = new NotificationMarker(MaketingOfferMsg.this, notificationId);

        NumeroPrefsManager.getInstance().removeFromUnReadNotification(notificationId);


        try{
            // A null or empty URL hides the image view; any exception from loading is swallowed.
            if (offerImageUrl != null && !offerImageUrl.isEmpty()) {
                offerImage.setVisibility(View.VISIBLE);
                Picasso.get().load(offerImageUrl).into(offerImage);
            }else {
                offerImage.setVisibility(View.GONE);
            }
        }catch (Exception e){}

        try {
            // Color.parseColor takes strings such as #RRGGBB. A null or malformed value throws,
            // the exception is caught, and the layout's own background stays.
            offerActionButton.setBackgroundColor(Color.parseColor(buttonColor));
        }catch (Exception e){}

        exitButton.setOnClickListener(new GalleryClickListener(this, 1));
        offerActionButton.setOnClickListener(new ClickHandler(this, 9));
    }
}
