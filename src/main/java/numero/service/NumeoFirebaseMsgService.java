/*
 * Receives Firebase Cloud Messaging pushes, turns each data payload into an Android notification,
 * and hands new FCM tokens to the tracking SDKs and to shared preferences. onMessageReceived
 * raises a stored counter, copies payload fields into instance fields according to the payload's
 * "key" value, then calls showNotificationForType with a type label; that method reads the same
 * fields back, builds an Intent for the matching screen, registers a channel and posts. Because
 * the fields carry the data between the two methods, currentService and the fields must be set
 * before showNotificationForType runs. Keys listed in customTypes go through
 * showScreenNotification, unrecognized keys end in the general notification, and a key the user
 * silenced is dropped before any notification is posted.
 */
package numero.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adjust.sdk.Adjust;
import com.amazon.device.ads.AppStateTask;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zensavan.coinscenter.CoinsCenterActivityNew;
import com.zensavan.coinscenter.navigation.Screens;
import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.NotificationSettingItem;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapUtils;

import formatting.OfferFormatter;


import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import listener.TokenCompleteListener;

import numero.notify.image.Formatter2;
import callback.ServiceCallback;

import numero.notifications.NotificationDetails;
import numero.support.TicketDetailsActivity;
import numero.virtualmobile.marketing.OffersActivity;
import numero.velnovan.MaketingOfferMsg;
import numero.velnovan.MarketingMsg;
import numero.velnovan.recharge.RechargeActivity;
import numero.velnovan.voicemail.VoiceMail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.LinphoneActivityChecker;
import org.linphone.LinphoneManager;
import org.linphone.LinphoneService;
import org.linphone.R;
import org.linphone.UIThreadDispatcher;
import org.linphone.compatibility.Compatibility;


import v1.PathBuilder;

import badge.NotificationBadge;

import render.RenderRouter;


/**
 * NumeoFirebaseMsgService.java
 * Custom services would handle receiving events
 */
public class NumeoFirebaseMsgService extends FirebaseMessagingService {

    /**
     * Log tag for the main receive path; many other log calls in this class pass their own literal
     * tags instead.
     */
    private static final String TAG = "MessageService";
    /**
     * Default for the stored notification counter when the "notific" key is absent, so the first
     * message ever counted stores 1.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * These labels are what showNotificationForType compares its argument with. Some also equal
     * the raw payload key and are matched against pushKey directly (tm, tm_numero, offers,
     * call_credit_offer, reminder_for_check_in, data_package_purchase), so renaming one of those
     * changes which pushes are recognized. The others are reached only after onMessageReceived
     * maps a different key to them, such as "ic" to TYPE_INCOMING_CALL. TYPE_INCOMING_CALL is also
     * the call notification's visible title.
     */
    private static final String TYPE_INCOMING_CALL = "Incoming Call";
    private static final String TYPE_MISSED_CALL = "Missed Call";
    /**
     * Also sent as the "action" extra by both the tm and tm_numero branches, so the opened screen
     * receives the same action for both kinds of message.
     */
    private static final String TYPE_TM = "tm";
    /**
     * No branch of showNotificationForType tests for this value and it is not in customTypes, so
     * passing it reaches the final else, which builds the general notification.
     */
    private static final String TYPE_GENERAL = "general";
    private static final String TYPE_TM_NUMERO = "tm_numero";
    private static final String TYPE_VOICEMAIL = "Voicemail Notification";
    private static final String TYPE_MARKETING_OFFER = "New Offer";
    private static final String TYPE_MARKETING_MESSAGE = "Marketing Message";
    private static final String TYPE_WELCOME = "Welcome Message";
    private static final String TYPE_TICKET = "Ticket Submitted";
    private static final String TYPE_NEW_ESIM = "New eSIM Requested";
    private static final String TYPE_RECHARGE = "New Recharge";
    private static final String TYPE_BUYING_NUMBER = "Buying Number";
    private static final String TYPE_DOCUMENT_REQUIRED = "Documents Required";
    private static final String TYPE_FREE_TRIAL = "Free Trial";
    private static final String TYPE_AUTO_RENEWAL = "Auto Renewal Disabled";
    private static final String TYPE_NUMBER_AVAILABLE = "Number is Available";
    private static final String TYPE_RENEWAL_NOTIFICATION = "Renewal Notification";
    private static final String TYPE_NORMAL_MESSAGE = "Numero Message";
    private static final String TYPE_NEW_COINS = "New Coins";
    private static final String TYPE_REMINDER_FOR_CHECKIN = "reminder_for_check_in";
    private static final String TYPE_OFFERS = "offers";
    private static final String TYPE_CALL_CREDIT_OFFER = "call_credit_offer";
    /**
     * Used three ways: as the payload key matched in onMessageReceived, as the branch label in
     * showNotificationForType, and as the "action" extra handed to NotificationDetails.
     */
    private static final String NEW_DATA_PACKAGE_PURCHASE = "data_package_purchase";

    /**
     * Accent colour passed to setColor on the notification builders. The components are alpha 1 on
     * the 0–255 scale, red 14, green 138 and blue 204.
     */
    public final int lightColor = Color.argb(1, 14, 138, 204);
    /**
     * Resolves a number or SIP user part to the display name of a matching device contact through
     * the PhoneLookup filter URI. It returns "" when the query yields no cursor, no rows, or
     * throws, and never returns null, so callers test for "" and keep the raw number in that case.
     */
    @NonNull
    public static String lookupContactName(String username, Context context) {
        // Uri.encode escapes characters such as + or spaces so the whole number becomes one path
        // segment appended to the filter URI.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(username));
        // Only DISPLAY_NAME is requested, which is why column index 0 below holds the name.
        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};
        String name = "";
        try {
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // When several contacts match the number, only the first row the provider
                    // returns is used.
                    name = cursor.getString(0); // return display name
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure, including a denied contacts permission, is reported as "no match"
            // instead of being thrown to the caller.
            name = "";
        }
        return name;
    }


    /**
     * Per-message state: onMessageReceived writes these from the payload and
     * showNotificationForType reads them back when it builds intents and notifications. Nothing
     * resets them between messages, so a key that a payload omits leaves whatever an earlier
     * message handled by the same service instance stored.
     */
    public String title, coverImage, offerImage, action, categoryId, countryId, buttonText, buttonColor, promoCode, notificationId;
    /**
     * Start as empty strings so isEmpty() checks and contact lookups work before any payload sets
     * them.
     */
    public String messageBody = "", imageUrl = "", callerNumber = "", callerId = "";
    /**
     * customUrl starts as a single space and is forwarded unchanged as the customUrl extra when a
     * payload carries no custom URL. pushKey starts as "" so isSilentNotification can run before
     * any key has been read.
     */
    public String ticketId = "", pushKey = "", date = "", customUrl = " ";
    /**
     * Seeded from the FCM message id in onMessageReceived and replaced by the payload's message_id
     * when present; the branches forward it as the messageId extra.
     */
    public String messageId = "";
    /**
     * Reassigned from getSystemService in each branch; the delayed cancel of the incoming-call
     * notification reads this field when it runs, 60 seconds later.
     */
    public NotificationManager notificationManager;
    /**
     * Shared by the incoming-call and marketing-offer branches; the other branches declare a local
     * PendingIntent of the same name instead.
     */
    public PendingIntent pendingIntent;
    /**
     * Set to this at the start of onMessageReceived. Most branches, createGeneralNotification and
     * showScreenNotification call currentService.getString for the channel name, so running them
     * before that assignment throws a NullPointerException.
     */
    public NumeoFirebaseMsgService currentService;
    public callback.ServiceCallback imageTarget;
    /**
     * Screen keys routed to showScreenNotification, filled in onMessageReceived. The filling runs
     * on every message and appends again, so the list can hold repeats; only contains() is used on
     * it, so repeats don't change routing.
     */
    public final ArrayList<String> customTypes = new ArrayList<>();
    /** One request code per notification's intent, so that Android hands each notification its own. */
    public static final AtomicInteger REQUEST_CODES = new AtomicInteger(createNotificationId());


    /**
     * Truncates the current epoch milliseconds to an int by keeping the low 32 bits, so the value
     * cycles about every 49.7 days and can be negative. For example 5,000,000,000 ms becomes
     * 5,000,000,000 − 4,294,967,296 = 705,032,704. It seeds REQUEST_CODES and gives the
     * notification id for tm, tm_numero and voicemail messages, so two of those within the same
     * millisecond share an id and the second replaces the first.
     */
    public static int createNotificationId() {
        try {
            long id = new Date().getTime();
            return ((int) id);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Posts with the fixed id 0 while holding the service's lock, after dropping the call when the
     * application context or the notification is null. Posting again with id 0 replaces the
     * earlier notification, so only the latest missed call stays in the shade, and any
     * notification whose notificationId parseIntOrZero turned into 0 shares the same slot.
     */
    public final synchronized void postNotificationSafely(@Nullable final Notification notification) {
        if (getApplicationContext() == null || notification == null) {
            Log.i("NumeoFirebaseMsgService", "Service not ready, discarding notification");
            return;
        }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(0, notification);
    }


    /**
     * Builds the fallback notification for payloads with an unrecognized key. It opens
     * NotificationDetails with every content field copied into extras and shows largeIcon, which
     * is null on the text-only path chosen at the end of showNotificationForType. The posted id
     * comes from parseIntOrZero(notificationId), while the notific_id extra is the fixed string
     * "0".
     */
    public final void createGeneralNotification(Bitmap largeIcon) {
        Log.d("createGeneralNotification", "createGeneralNotification: ");
        Intent intent = new Intent(this, NotificationDetails.class);
        intent.putExtra("message", messageBody);
        intent.putExtra("title", title);
        intent.putExtra("cover_image", coverImage);
        intent.putExtra("offer_image", offerImage);
        intent.putExtra("image", imageUrl);
        intent.putExtra("date", date);
        intent.putExtra("notific_id", "0");
        intent.putExtra("from", "push");
        intent.putExtra("messageId", messageId);
        intent.putExtra("action", action);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("country_id", countryId);
        intent.putExtra("button_text", buttonText);
        // FLAG_ONE_SHOT means the intent can fire only once; its own request code keeps it from
        // being handed back for a later notification's intent. FLAG_IMMUTABLE is required for
        // PendingIntents from API 31 on.
        PendingIntent mIntent = PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The default channel id comes from a string resource and is shared by most branches.
        // Android fixes a channel's sound, importance and vibration when it is first created;
        // later createNotificationChannel calls with the same id only update its name and
        // description, so the settings applied by whichever branch first creates it on a device
        // are the ones that stay.
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setLargeIcon(largeIcon);
        // The small icon is what the status bar shows; the large icon, when given, appears only
        // inside the expanded notification row.
        notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
        notificationBuilder.setColor(lightColor);
        notificationBuilder.setContentTitle(title);
        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationBuilder.setStyle(notificationStyle);
        // Auto-cancel removes the notification from the shade once the user taps it and the
        // one-shot intent fires.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(messageBody);
        // The builder's sound matters only before Android 8.0; from then on the channel's sound,
        // set below, is what plays.
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentIntent(mIntent);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        // IMPORTANCE_HIGH lets the notification show as a heads-up banner, but only if the channel
        // is created with it the first time.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // currentService must already be set by onMessageReceived here; otherwise this line throws
        // before anything is posted.
        android.app.NotificationChannel notificationChannel = new android.app.NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
        // The channel sound is whatever Formatter2.applyLightColor returns when handed the result
        // of OfferFormatter.configureChannel on this same channel. Both calls receive the channel
        // object and run before createNotificationChannel, the last point at which a new channel's
        // sound can still be set.
        notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
        notificationManager.createNotificationChannel(notificationChannel);
        Notification  notification = notificationBuilder.build();
        // An id that parses to the same number as an earlier notification replaces it; a null or
        // non-numeric id becomes 0.
        notificationManager.notify(parseIntOrZero(notificationId), notification);
    }

    /**
     * Posts the notification matching type, a label chosen by onMessageReceived, using the
     * instance fields that method just filled. It first drops the message when the user silenced
     * its payload key. Each branch then builds the target Intent, wraps it in a PendingIntent,
     * registers the channel and notifies, in that order; the channel must exist before notify,
     * since from Android 8.0 a notification posted to a missing channel is not shown. Keys in
     * customTypes go to showScreenNotification and anything else reaches the general notification
     * at the end.
     */
    public final void showNotificationForType(String type) {

        // isSilentNotification is also evaluated inside this log call, so it runs twice per
        // message and reads the stored settings list twice.
        Log.d("NumeoFirebaseMsgService", "isSilentNotification ==>" + pushKey + isSilentNotification(pushKey));
        // The check uses pushKey, the raw payload key such as "buy_number", not type, so a
        // silencing setting has to list raw keys. The counter and badge already updated in
        // onMessageReceived stay incremented for a silenced message.
        if (isSilentNotification(pushKey)) return;

        Log.d("messageBody", "messageBody -->" + type);
        // Incoming call: a full-screen notification that sounds the ringtone and removes itself
        // after 60 seconds, plus a direct start of the call screen.
        if (type.equals(TYPE_INCOMING_CALL)) {
            Intent intent = new Intent(this, LinphoneActivityChecker.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the same intent is passed to
            // startActivity from this service at the end of the branch, and a non-activity context
            // can't start an activity without it; EXCLUDE_FROM_RECENTS keeps the call screen out
            // of the recent-apps list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("ci", callerId);
            intent.putExtra("cl", callerNumber);
            intent.putExtra("messageId", messageId);
            // Both version branches build the same PendingIntent. Request code 0 with
            // FLAG_UPDATE_CURRENT means a newer incoming call reuses the existing PendingIntent
            // and overwrites its ci, cl and messageId extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // A separate fixed channel id instead of the default one, because a channel's sound
            // can't be changed after creation and this channel plays the ringtone rather than the
            // notification sound.
            String channelId = "numero_chanel_2";
            // The user's current phone ringtone, used both for the channel and for the builder's
            // own sound.
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE);

            try {
                // USAGE_NOTIFICATION_RINGTONE makes the system play the channel sound on the
                // ringtone volume stream, as for a phone call.
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build();
                NotificationChannel channel = new NotificationChannel(channelId, "Numero Notifications", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("description");
                channel.setSound(uri, audioAttributes);
                // Vibration and the light colour are set here, before registration, because like
                // the sound they are fixed once the channel exists.
                channel.enableVibration(true);
                channel.setLightColor(getResources().getColor(R.color.primaryColorBlue, null));
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                NotificationManager notificationManager2 = getSystemService(NotificationManager.class);
                if (notificationManager2 != null) {
                    notificationManager2.createNotificationChannel(channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                notificationBuilder.setSmallIcon(R.drawable.status_level);
                notificationBuilder.setColor(lightColor);
                notificationBuilder.setContentTitle(TYPE_INCOMING_CALL);
                NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
                // The caller number is both the collapsed text and the expanded big text.
                notificationStyle.bigText(callerNumber);
                notificationBuilder.setStyle(notificationStyle);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                notificationBuilder.setContentText(callerNumber);
                notificationBuilder.setSound(uri);
                // CATEGORY_CALL with a full-screen intent lets the system launch the call screen
                // directly when the device is locked or idle and show a heads-up otherwise;
                // VISIBILITY_PUBLIC shows the caller number on the lock screen.
                notificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                notificationBuilder.setFullScreenIntent(pendingIntent, true);

                Notification incomingCallNotification = notificationBuilder.build();

                // The fixed id lets the delayed cancel below target this notification. A second
                // call within 60 seconds posts under the same id, replacing the first, and the
                // first call's timer then removes it before its own 60 seconds are up.
                notificationManager.notify(878787, incomingCallNotification);
                // The call notification is removed on the main looper 60 seconds after posting,
                // whether or not the call was answered.
                new android.os.Handler(Looper.getMainLooper()).postDelayed(
                        () -> notificationManager.cancel(878787),
                        60_000 // 60 seconds
                    );

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Opens the call screen right away as well as posting the notification. This call sits
            // outside the try blocks, so a failure here propagates to the catch in
            // onMessageReceived, which then skips the unread-notification bookkeeping.
            startActivity(intent);

        } else if (type.equals(TYPE_TM)) {
            // tm message: opens LinphoneActivityChecker with action tm.
            Intent intent = new Intent(this, LinphoneActivityChecker.class);
            intent.putExtra("action", TYPE_TM);
            intent.putExtra("messageId", messageId);
            // Request code 0 with FLAG_UPDATE_CURRENT: every tm notification shares one
            // PendingIntent, and each new message replaces its messageId extra, so tapping an
            // older tm notification delivers the newest messageId.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.drawable.ic_new_msg);
            notificationBuilder.setColor(lightColor);
            // Title and text come from the static Constants fields set in onMessageReceived; the
            // title is the raw caller-login value, not the contact name that may have replaced
            // callerNumber there.
            notificationBuilder.setContentTitle(Constants.PUSH_CALLER);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(Constants.PUSH_MSG);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationChannel mChannel;
            // The channel is constructed with IMPORTANCE_DEFAULT but raised to IMPORTANCE_HIGH
            // below before registration, so it is created as high. It shares the default channel
            // id, so when that channel already exists only its name and description change.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            mChannel = new NotificationChannel(channelId, "Numero Notifications", importance);

            mChannel.setDescription("description2");
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
            mChannel.setLightColor(getResources().getColor(R.color.primaryColorBlue, null));
            mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);

            mChannel.enableVibration(true);
            mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    audioAttributes);
            notificationManager.createNotificationChannel(mChannel);
            // createNotificationId gives each tm message its own notification unless two arrive in
            // the same millisecond.
            notificationManager.notify(createNotificationId(), notificationBuilder.build());

        } else if (type.equals(TYPE_TM_NUMERO)) {
            // tm_numero message: same screen and action as tm, but with a one-shot PendingIntent,
            // a large icon and a received-SMS event.
            Intent intent = new Intent(this, LinphoneActivityChecker.class);
            intent.putExtra("messageId", messageId);
            intent.putExtra("action", TYPE_TM);
            // A fresh request code from REQUEST_CODES keeps each notification's PendingIntent
            // separate, so extras are not shared between notifications as they are in the tm
            // branch.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap mLargeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_new_msg);
            // Only this branch logs the receiveSms event.
            EventLogHelper.getInstance().receiveSms();
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(mLargeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            // Constants.PUSH_CALLER holds the raw cl value; callerNumber may carry the contact
            // name but is not shown by this branch.
            notificationBuilder.setContentTitle(Constants.PUSH_CALLER);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(Constants.PUSH_MSG);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(createNotificationId(), notificationBuilder.build());

        } else if (type.equals(TYPE_MISSED_CALL)) {
            // The current time is stored as the epoch millis of this missed call.
            java.sql.Timestamp timestamp = new java.sql.Timestamp(System.currentTimeMillis());
            long time = timestamp.getTime();
            // Missed calls are kept as a JSON array of {"caller","time"} objects in the
            // "callsArray" string of the missedCalls preferences, with "isNew" set to "1" on each
            // write. Entries are appended, newest last, and nothing here trims the list. Recording
            // happens only in this branch, so a missed call that is silenced or from a blocked
            // caller is not stored.
            SharedPreferences sharedPreferences = getSharedPreferences("missedCalls", Context.MODE_PRIVATE);
            String json = sharedPreferences.getString("callsArray", "");
            // An empty stored string means nothing has been recorded yet, so a one-element array
            // is created; the first call from caller C at 5000 ms is stored as
            // [{"caller":"C","time":5000}].
            if (json.equals("")) {
                JSONArray newArray = new JSONArray();
                JSONObject parentOne = new JSONObject();
                try {
                    parentOne.put("caller", Constants.PUSH_CALLER);
                    parentOne.put("time", time);
                    newArray.put(parentOne);
                    sharedPreferences.edit().putString("callsArray", "" + newArray).putString("isNew", "1").apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                JSONArray array;
                try {
                    // If the stored text doesn't parse, array stays null and the put below throws
                    // a NullPointerException, which the JSONException catch doesn't handle; it
                    // propagates to onMessageReceived's catch and no missed-call notification is
                    // posted.
                    array = new JSONArray(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    array = null;
                }

                JSONObject parentOne = new JSONObject();
                try {
                    // Add key-value pairs to the JSON object
                    parentOne.put("caller", Constants.PUSH_CALLER);
                    parentOne.put("time", time);
                    array.put(parentOne);
                    // "" + array stores the array's toString() form, the same JSON text the parse
                    // above reads back on the next missed call.
                    sharedPreferences.edit().putString("callsArray", "" + array).putString("isNew", "1").apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String username = Constants.PUSH_CALLER;
            // The tap target carries no extras, so the opened screen learns nothing about this
            // particular call from the intent.
            Intent intent = new Intent(getApplicationContext(), LinphoneActivityChecker.class);
            PendingIntent pendingIntent;

            // Both version branches create the same PendingIntent; request code 0 with
            // FLAG_UPDATE_CURRENT means all missed-call notifications reuse one PendingIntent.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pendingIntent = PendingIntent
                        .getActivity(
                                getApplicationContext(),
                                /*requestCode=*/0,
                                intent,
                                flags | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent
                        .getActivity(
                                getApplicationContext(),
                                /*requestCode=*/0,
                                intent,
                                flags | PendingIntent.FLAG_IMMUTABLE);
            }

            // Reduces a SIP address to its user part by deleting, in order, "sip:", every "@", the
            // SIP domain, ":5061" and the SIP IP. For example "sip:1001@" followed by the domain
            // and ":5061" becomes "1001". Each replace removes every occurrence anywhere in the
            // string, not only at its ends.
            username = username.replace("sip:", "").replace("@", "").replace(Constants.SIP_DOMAIN, "").replace(":5061", "").replace(Constants.SIP_IP, "");
            // Falls back to the cleaned user part when no contact matches, so the notification
            // always has some caller text.
            String displayName = lookupContactName(username, getApplicationContext());
            if (displayName == null || displayName.equals("")) {
                displayName = username;
            }
            // Posts through postNotificationSafely, so it uses id 0 and replaces any previous
            // missed-call notification still in the shade.
            postNotificationSafely(Compatibility.createMissedCallNotification(getApplicationContext(), getString(R.string.missed_calls_notif_title), displayName, pendingIntent));
            // A local broadcast with no extras; only receivers registered with
            // LocalBroadcastManager in this process get it, and the call list itself lives in the
            // preferences written above.
            Intent missedCallBroadcast = new Intent("missed_call");
            LocalBroadcastManager.getInstance(this).sendBroadcast(missedCallBroadcast);

        } else if (type.equals(TYPE_VOICEMAIL)) {
            // Voicemail: opens the VoiceMail screen; the text is callerNumber, which
            // onMessageReceived already swapped for a contact name when one matched.
            Intent intent = new Intent(this, VoiceMail.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_voicemail);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            // The title is a fixed string resource, so every voicemail notification carries the
            // same title and differs only in the caller text.
            notificationBuilder.setContentTitle(getString(R.string.new_voicemail_message));
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(callerNumber);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            // createNotificationId gives each voicemail its own notification unless two arrive in
            // the same millisecond.
            notificationManager.notify(createNotificationId(), notificationBuilder.build());

        } else if (type.equals(TYPE_MARKETING_OFFER)) {


            // Marketing offer: the offer screen is started at once and a notification is posted as
            // well.
            Intent intent = new Intent(this, MaketingOfferMsg.class);
            // FLAG_ACTIVITY_NEW_TASK is needed for the direct startActivity from this service
            // below; EXCLUDE_FROM_RECENTS keeps the screen out of the recent-apps list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);



            intent.putExtra("messageId", messageId);
            // Only one image extra is sent, chosen in this order: image when imageUrl is
            // non-empty, else offer_image when offerImage is non-empty, else cover_image even if
            // empty or null. For example imageUrl "" and offerImage "a.png" send only offer_image
            // = "a.png". The same precedence recurs in several later branches.
            String img = imageUrl;
            if (img != null) {
                if (!img.isEmpty())
                    intent.putExtra("image", imageUrl);
                else if (offerImage != null && !offerImage.isEmpty())
                    intent.putExtra("offer_image", offerImage);
                else intent.putExtra("cover_image", coverImage);
            } else if (offerImage != null && !offerImage.isEmpty())
                intent.putExtra("offer_image", offerImage);
            else intent.putExtra("cover_image", coverImage);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("action", action);
            intent.putExtra("category_id", categoryId);
            intent.putExtra("country_id", countryId);
            intent.putExtra("button_text", buttonText);
            intent.putExtra("button_color", buttonColor);
            intent.putExtra("date", date);
            intent.putExtra("customUrl", customUrl );

            // The shared pendingIntent field is reused here and serves only as the notification's
            // tap target.
            pendingIntent = PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            startActivity(intent);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String channelId = getString(R.string.default_notification_channel_id);

            // The launcher icon serves as the large icon for offers, unlike the drawable icons of
            // the other branches.
            Bitmap myIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(myIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setSound(defaultSoundUri);
            NotificationCompat.BigTextStyle inboxStyle = new NotificationCompat.BigTextStyle();
            // Both the expanded and the collapsed text are the type label, not messageBody; the
            // message itself reaches the user only through the opened screen's extras.
            inboxStyle.bigText(type);
            notificationBuilder.setStyle(inboxStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(type);
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);

            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            // This branch creates the channel and posts the notification in addition to the
            // directly started activity.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());


        } else if (type.equals(TYPE_WELCOME)) {

            // Welcome message: NotificationDetails with the single-image precedence used by the
            // marketing offer.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            intent.putExtra("messageId", messageId);
            intent.putExtra("from", "push");
            String img = imageUrl;
            if (img != null) {
                if (!img.isEmpty())
                    intent.putExtra("image", imageUrl);
                else if (offerImage != null && !offerImage.isEmpty())
                    intent.putExtra("offer_image", offerImage);
                else intent.putExtra("cover_image", coverImage);
            } else if (offerImage != null && !offerImage.isEmpty())
                intent.putExtra("offer_image", offerImage);
            else intent.putExtra("cover_image", coverImage);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            // Each branch picks its own large icon drawable; decodeResource runs on every message,
            // with no caching.
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_welcome);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(messageBody);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_TICKET)) {


            // Ticket: opens TicketDetailsActivity with track_id, which is "" when neither this
            // payload nor an earlier message on this instance supplied ticket_id.
            Intent intent = new Intent(this, TicketDetailsActivity.class);
            intent.putExtra("track_id", ticketId);
            intent.putExtra("from", "push");
            intent.putExtra("messageId", messageId);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_docs_req);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(messageBody);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_NEW_ESIM)) {


            // eSIM request: a plain NotificationDetails notification without image extras, using
            // the same large icon as the buying-number branch.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            intent.putExtra("messageId", messageId);
            intent.putExtra("from", "push");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_buying);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(messageBody);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_RECHARGE)) {

            // Recharge: a plain NotificationDetails notification without image extras.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            intent.putExtra("from", "push");
            intent.putExtra("messageId", messageId);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_renewal);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(messageBody);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // This branch configures its channel itself, with lights, the primary blue light
            // colour, vibration and the default notification sound, instead of the OfferFormatter
            // and Formatter2 calls; since the channel id is shared, these settings take effect
            // only if this branch creates the channel first.
            NotificationChannel AppNotificationsChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            AppNotificationsChannel.enableLights(true);
            AppNotificationsChannel.setLightColor(getResources().getColor(R.color.primaryColorBlue, null));
            AppNotificationsChannel.enableVibration(true);
            AppNotificationsChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
            notificationManager.createNotificationChannel(AppNotificationsChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());
        } else if (type.equals(TYPE_BUYING_NUMBER)) {


            // Buying number: plain NotificationDetails notification without image extras.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            intent.putExtra("messageId", messageId);
            intent.putExtra("from", "push");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_buying);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(messageBody);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_DOCUMENT_REQUIRED)) {

            // Documents required: plain NotificationDetails notification, with the same large icon
            // as the ticket branch.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            intent.putExtra("messageId", messageId);
            intent.putExtra("from", "push");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_docs_req);


            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();

            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentText(messageBody);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;


            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_FREE_TRIAL)) {
            // Free trial: plain NotificationDetails notification without image extras.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            intent.putExtra("messageId", messageId);
            intent.putExtra("from", "push");
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_free);



            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();

            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentText(messageBody);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_AUTO_RENEWAL)) {
            // Auto renewal disabled: plain NotificationDetails notification, with the renewal icon
            // also used by recharge and renewal notices.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("messageId", messageId);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            intent.putExtra("from", "push");

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_renewal);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(messageBody);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_MARKETING_MESSAGE)) {
            Log.d("marketing_message", "MarketingMsg.class");

            // Marketing message: MarketingMsg receives all three image extras instead of one
            // chosen by precedence, plus the promo code and button styling.
            Intent intent = new Intent(this, MarketingMsg.class);
            Log.d("mar", "createNotification: ");
            // FLAG_ACTIVITY_NEW_TASK is added even though this branch starts the screen only from
            // the notification tap.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("cover_image", coverImage);
            intent.putExtra("offer_image", offerImage);
            intent.putExtra("image", imageUrl);

            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("action", action);
            intent.putExtra("messageId", messageId);
            intent.putExtra("category_id", categoryId);
            intent.putExtra("country_id", countryId);
            intent.putExtra("promo_code", promoCode);
            intent.putExtra("button_text", buttonText);
            intent.putExtra("button_color", buttonColor);
            intent.putExtra("from", "push");
            intent.putExtra("date", date);
            intent.putExtra("customUrl", customUrl);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_new_msg);


            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();

            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentText(messageBody);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;


            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_NUMBER_AVAILABLE)) {


            // Number available: plain NotificationDetails notification without image extras.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            intent.putExtra("from", "push");
            intent.putExtra("messageId", messageId);

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_number_available);


            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();

            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(messageBody);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;


            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());
        } else if (type.equals(TYPE_RENEWAL_NOTIFICATION)) {


            // Renewal notice: plain NotificationDetails notification without image extras.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            intent.putExtra("from", "push");
            intent.putExtra("messageId", messageId);

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_renewal);


            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();

            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentText(messageBody);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;


            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_NORMAL_MESSAGE)) {


            // Normal message: NotificationDetails receives all three image extras, whichever the
            // payload set, and leaves the choice to the screen.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            intent.putExtra("messageId", messageId);
            intent.putExtra("from", "push");
            intent.putExtra("cover_image", coverImage);
            intent.putExtra("offer_image", offerImage);
            intent.putExtra("image", imageUrl);


            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_new_msg);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();

            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentText(messageBody);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;


            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_NEW_COINS)) {


            // New coins: NotificationDetails with the single-image precedence described for the
            // marketing offer.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            intent.putExtra("messageId", messageId);
            intent.putExtra("from", "push");
            intent.putExtra("messageId", messageId);
            String img = imageUrl;
            if (img != null) {
                if (!img.isEmpty())
                    intent.putExtra("image", imageUrl);
                else if (offerImage != null && !offerImage.isEmpty())
                    intent.putExtra("offer_image", offerImage);
                else intent.putExtra("cover_image", coverImage);
            } else if (offerImage != null && !offerImage.isEmpty())
                intent.putExtra("offer_image", offerImage);
            else intent.putExtra("cover_image", coverImage);

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_coins);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();

            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentText(messageBody);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_REMINDER_FOR_CHECKIN)) {
            // Check-in reminder: opens the coins center, passing the enum constant name of
            // Screens.CheckIn as navigation_destination.
            Intent intent = new Intent(this, CoinsCenterActivityNew.class);
            intent.putExtra("navigation_destination", Screens.CheckIn.name());
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("messageId", messageId);
            intent.putExtra("from", "push");
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_coins);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();

            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentText(messageBody);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_OFFERS)) {


            // Offers: opens OffersActivity with the single-image precedence and no title or
            // message extras.
            Intent intent = new Intent(this, OffersActivity.class);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("messageId", messageId);
            intent.putExtra("from", "push");
            String img = imageUrl;
            if (img != null) {
                if (!img.isEmpty())
                    intent.putExtra("image", imageUrl);
                else if (offerImage != null && !offerImage.isEmpty())
                    intent.putExtra("offer_image", offerImage);
                else intent.putExtra("cover_image", coverImage);
            } else if (offerImage != null && !offerImage.isEmpty())
                intent.putExtra("offer_image", offerImage);
            else intent.putExtra("cover_image", coverImage);

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_coins);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();

            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentText(messageBody);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(TYPE_CALL_CREDIT_OFFER)) {

            // Call credit offer: opens RechargeActivity with screen set to "offers" and the
            // single-image precedence.
            Intent intent = new Intent(this, RechargeActivity.class);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("from", "push");
            intent.putExtra("messageId", messageId);
            String img = imageUrl;
            if (img != null) {
                if (!img.isEmpty())
                    intent.putExtra("image", imageUrl);
                else if (offerImage != null && !offerImage.isEmpty())
                    intent.putExtra("offer_image", offerImage);
                else intent.putExtra("cover_image", coverImage);
            } else if (offerImage != null && !offerImage.isEmpty())
                intent.putExtra("offer_image", offerImage);
            else intent.putExtra("cover_image", coverImage);
            intent.putExtra("screen", "offers");

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_coins);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();

            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentText(messageBody);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (type.equals(NEW_DATA_PACKAGE_PURCHASE)) {

            // Data package purchase: NotificationDetails with the single-image precedence and the
            // package key as its action.
            Intent intent = new Intent(this, NotificationDetails.class);
            intent.putExtra("message", messageBody);
            intent.putExtra("title", title);
            intent.putExtra("messageId", messageId);
            intent.putExtra("notific_id", notificationId);
            intent.putExtra("date", date);
            String img = imageUrl;
            if (img != null) {
                if (!img.isEmpty())
                    intent.putExtra("image", imageUrl);
                else if (offerImage != null && !offerImage.isEmpty())
                    intent.putExtra("offer_image", offerImage);
                else intent.putExtra("cover_image", coverImage);
            } else if (offerImage != null && !offerImage.isEmpty())
                intent.putExtra("offer_image", offerImage);
            else intent.putExtra("cover_image", coverImage);
            intent.putExtra("action", NEW_DATA_PACKAGE_PURCHASE);
            intent.putExtra("from", "push");

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            // This branch sets no large icon, so only the small icon appears.
            notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
            notificationBuilder.setColor(lightColor);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();

            notificationBuilder.setStyle(notificationStyle);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.setContentText(messageBody);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setContentIntent(pendingIntent);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
            notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());

        } else if (customTypes.contains(type)) {
            showScreenNotification(type);

        } else {
            // Final fallback, reached with TYPE_GENERAL or any label no branch matches. With an
            // image URL, loading is handed to ServiceCallback on the main looper, and the posted
            // task reads imageUrl when it runs rather than now; without one, the general
            // notification is built immediately with no large icon.
            ServiceCallback imageHandler = new ServiceCallback(this);
            if (imageUrl != null && !imageUrl.isEmpty()) {
                new Handler(Looper.getMainLooper()).post(() -> imageHandler.load(imageUrl));
            } else {
                createGeneralNotification(null);
            }
        }


    }

    /**
     * Builds the notification for a customTypes screen key. RenderRouter.intentFor supplies the
     * target Intent and its result is used at once, so it must not be null; only messageId is
     * added, so the screen receives no title or body extras. It needs currentService already set
     * and posts under parseIntOrZero(notificationId).
     */
    public final void showScreenNotification(String screen) {
        Intent intent = RenderRouter.intentFor(this, screen);
        intent.putExtra("messageId", messageId);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, REQUEST_CODES.incrementAndGet(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_numero_notification);
        notificationBuilder.setColor(lightColor);
        notificationBuilder.setContentTitle(title);
        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationBuilder.setStyle(notificationStyle);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(messageBody);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(notificationSound);
        notificationBuilder.setContentIntent(pendingIntent);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        int importance = NotificationManager.IMPORTANCE_HIGH;

        // Same shared default channel and the same OfferFormatter and Formatter2 set-up as the
        // labelled branches.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, currentService.getString(R.string.app_name), importance);
        notificationChannel.setSound(Formatter2.applyLightColor(OfferFormatter.configureChannel(notificationChannel, true, true, this), R.color.primaryColorBlue, null, notificationChannel, 2), audioAttributes);
        notificationManager.createNotificationChannel(notificationChannel);
        notificationManager.notify(parseIntOrZero(notificationId), notificationBuilder.build());
    }
    /**
     * Parses a notification id and maps any failure to 0. "42" gives 42; null, "abc", " 7"
     * (parseInt does not trim) and "3000000000" (beyond Integer.MAX_VALUE) all give 0. Used as
     * notify ids, all unparseable ids therefore land on the same slot 0.
     */
    public static int parseIntOrZero(String idStr) {
        int id = 0;
        try {
            id = Integer.parseInt(idStr);
        } catch (Exception e) {
            id = 0;
        }

        return id;
    }

    /**
     * Tells whether the user silenced payload key type. "new_ticket_submitted", in any letter
     * case, is never silenced. Otherwise the stored setting items are scanned in order and the
     * first that is disabled and whose actions contain type makes the result true; enabled items
     * don't silence and a null list silences nothing. type must not be null, since
     * equalsIgnoreCase is called on it.
     */
    public static boolean isSilentNotification(String type){

        Log.d("NumeoFirebaseMsgService", "isSilentNotification ==>"+type);

        if (type.equalsIgnoreCase("new_ticket_submitted")){
            return false;
        }

        // The list is read from the prefs manager on each call, so a settings change applies to
        // the next message without restarting the service.
        ArrayList<NotificationSettingItem> list = NumeroPrefsManager.getInstance().getSilentNotificationsList();

        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                NotificationSettingItem item = list.get(i);
                // Example: with one disabled item whose actions hold "buy_number", "buy_number"
                // returns true, while "renewal_notification" returns false unless another disabled
                // item lists it.
                if (!item.isEnabled() && item.getActions().contains(type))  return true;
            }
        }
        return false;
    }


    /**
     * Requests the current FCM token each time the service is created, with TokenCompleteListener
     * receiving the result; a failure to start the request is printed and creation continues.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives incoming messages.
     *
     * @param remoteMessage RemoteMessage
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Payloads meant for CleverTap are offered to CleverTapUtils first; when it reports true
        // the method returns before any counter, badge, broadcast or notification work below.
        if (CleverTapUtils.checkAndPushCleverTapNotification(this,remoteMessage))return;
        // Screen keys that are shown through showScreenNotification
        PathBuilder.addItems("coins_center", "coins_offers", "offers", "local_esim", customTypes);
        // Runs on every message, before routing, because both dispatch chains test customTypes
        // near their end. An earlier branch wins for a key that also equals a fixed label;
        // "offers" equals TYPE_OFFERS, so it always opens OffersActivity rather than going to
        // showScreenNotification.
        PathBuilder.addItems("football", "support_center", "my_products", "dial", customTypes);
        PathBuilder.addItems("call_forwarding", "voicemail", "world_credit", "local_plans", customTypes);
        PathBuilder.addItems("calling_plans", "eu_calling", "country_list", "social_media", customTypes);
        PathBuilder.addItems("special_offers", "mobile_numbers", "toll_free_numbers", "all_numbers", customTypes);
        PathBuilder.addItems("local_data", "regional_data", "world_data", "asia_data", customTypes);
        // europe_data is appended directly rather than through PathBuilder.
        customTypes.add("europe_data");
        // Must precede every showNotificationForType call below, since the branches read the
        // channel name through currentService.
        currentService = this;
        try {
            // Diagnostic logging only; its exceptions are caught so they cannot stop the message
            // from being handled.
            Log.d(TAG, "FirebaseMsgService");
            Log.i("remoteMessage", "remoteMessage: " + remoteMessage.getCollapseKey()
                    + "\n getData: " + remoteMessage.getData()
                    + "\n getFrom: " + remoteMessage.getFrom()
                    + "\n getTo: " + remoteMessage.getTo()
                    + "\n getMessageId: " + remoteMessage.getMessageId()
                    + "\n getSendTime: " + remoteMessage.getSentTime()
                    + "\n getMessageType: " + remoteMessage.getMessageType()
                    + "\n getTtl: " + remoteMessage.getTtl());

            Log.d(TAG, "remoteMessage.toString() =>" + remoteMessage.getData());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "remoteMessage.Exception() =>" + e.getMessage());
        }


        try {
            // messageId first takes the FCM message id and the received event is logged with it; a
            // message_id field in the data replaces it further down and the event is logged again
            // with that value.
            String msgId = remoteMessage.getMessageId();

            messageId = msgId;
            EventLogHelper.getInstance().eventNotificationReceived(messageId);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        try {
            // Rebuilds the message as JSON only for the debug log below; nothing reads it
            // afterwards.
            JSONObject jsonObject9999 = new JSONObject();
            jsonObject9999.put("from", remoteMessage.getFrom());

            // getNotification() is null for data-only messages, so the notification part is added
            // only when present.
            if (remoteMessage.getNotification() != null) {
                try {
                    Log.d("remoteMessage_1", "getNotification(9999)) =>" + remoteMessage.getNotification().toString());
                    Log.d("remoteMessage_1", "getNotification(getTitle)) =>" + remoteMessage.getNotification().getTitle());
                    Log.d("remoteMessage_1", "getNotification(getChannelId)) =>" + remoteMessage.getNotification().getChannelId());
                    Log.d("remoteMessage_1", "getNotification(getColor)) =>" + remoteMessage.getNotification().getColor());
                    Log.d("remoteMessage_1", "getNotification(getIcon)) =>" + remoteMessage.getNotification().getIcon());
                } catch (Exception e) {
                    Log.e("remoteMessage_1", "remoteMessage_1", e);
                }

                JSONObject notificationJsonObject = new JSONObject();
                notificationJsonObject.put("title", remoteMessage.getNotification().getTitle());
                notificationJsonObject.put("body", remoteMessage.getNotification().getBody());
                jsonObject9999.put("notification", notificationJsonObject);
            }

            if (remoteMessage.getData().size() > 0) {
                // The data map becomes a nested object, so the logged JSON shows payload keys
                // under "data".
                jsonObject9999.put("data", new JSONObject(remoteMessage.getData()));
            }

            // Log other details
            try {
                // For a data-only message these calls throw a NullPointerException, caught here so
                // the rest of the method still runs.
                Log.d("remoteMessage_1", "getNotification().getBody()) =>" + remoteMessage.getNotification().getBody());
                Log.d("remoteMessage_1", "getNotification().getBody()) =>" + remoteMessage.getNotification().getChannelId());
                Log.d("remoteMessage_1", "getNotification().getBody()) =>" + remoteMessage.getNotification().getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("remoteMessage_1", "Recreated JSON: " + jsonObject9999.toString());

        } catch (Exception e) {
            Log.e(TAG, "Error while creating JSON", e);
        }


        try {
            // Same case: this logging throws for data-only messages and the exception is only
            // logged.
            Log.d(TAG, "getNotification 1=>" + remoteMessage.getNotification().toString());
            Log.d(TAG, "getNotification 2=>" + remoteMessage.getNotification().getBody());
            Log.d(TAG, "getNotification 3=>" + remoteMessage.getNotification().getTitle());
        } catch (Exception e) {
            Log.d(TAG, "remoteMessage.Exception() =>" + e.getMessage());
        }

        // When the SIP service isn't running it is started with ACTION_MAIN; failures, such as
        // Android refusing a service start from the background, are swallowed so the push is still
        // handled.
        if (!LinphoneService.isReady()) {
            try {
                startService(new Intent(Intent.ACTION_MAIN).setClass(this, LinphoneService.class));
            } catch (Exception e) {
                // ignored
            }
        } else if (LinphoneManager.isInstanciated() && LinphoneManager.getLc() != null && LinphoneManager.getLc().getCallsNb() == 0) {
            // When the service is ready and LinphoneManager reports no active calls,
            // AppStateTask(27) is dispatched to the UI thread; during a call nothing is
            // dispatched.
            UIThreadDispatcher.dispatch(new AppStateTask(27));
        }
        // The counter rises for every message that reaches this point, including ones later
        // silenced or from blocked callers. For example a stored 4 becomes 5, the badge is updated
        // with 5 and the broadcast carries "5".
        SharedPreferences sharedPreferencesNotific = getSharedPreferences("notific_count", Context.MODE_PRIVATE);
        int counter = sharedPreferencesNotific.getInt("notific", DEFAULT_FLAG);
        counter = counter + 1;

        sharedPreferencesNotific.edit().putInt("notific", counter).apply();

        NotificationBadge.update(currentService, counter);


        // The count travels as a string extra. setPackage limits delivery to receivers in the
        // named package instead of any app listening for the action.
        Intent notificationIntent = new Intent();
        notificationIntent.putExtra("notific_count", counter + "");
        notificationIntent.setAction("numero.service.NumeoFirebaseMsgService.onMessageReceived");
        notificationIntent.setPackage("org.linphone");
        sendBroadcast(notificationIntent);

        // FCM data values are all strings, so getString below fails only when a key is missing,
        // throwing a JSONException that sends control to the enclosing catch.
        JSONObject json = new JSONObject(remoteMessage.getData());
        try {
            // notification_id and message_id are read up front for every key; several branches
            // read notification_id again.
            if (json.has("notification_id")) {
                notificationId = json.getString("notification_id");
            }
            if (json.has("message_id")) {
                messageId = json.getString("message_id");
            }

            if (messageId != null && !messageId.isEmpty()){
                EventLogHelper.getInstance().eventNotificationReceived(messageId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "JSONObject data: " + json);
        if (remoteMessage.getNotification() != null){
        Log.d( TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        try {
            // The "key" field picks the branch. If a payload has no key, pushKey keeps the value
            // from an earlier message on this instance, or "" on the first, and "" matches no key
            // so the message takes the final else.
            if (json.has("key")) {
                try {
                    pushKey = json.getString("key");
                    Log.d("key", "onMessageReceived: " + pushKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (pushKey == null) {
                pushKey = "";
                Log.d("key", "no key: " + pushKey);
            }
            // Incoming call: ci and cl are required, so a missing one throws before anything is
            // shown. Both are copied into static Constants fields as well as the instance fields.
            if (pushKey.equals("ic")) {
                if (json.has("notification_id")) {
                    notificationId = json.getString("notification_id");
                }
                callerId = json.getString("ci");
                callerNumber = json.getString("cl");
                Constants.PUSH_CALLER_ID = callerId;
                Constants.PUSH_CALLER = callerNumber;

                // A caller in the block list produces no notification. The counter and
                // broadcast above have already gone out for that message.
                if (!NumeroPrefsManager.getInstance().isNumberInBlockList(callerNumber))
                    showNotificationForType(TYPE_INCOMING_CALL);
            } else if (pushKey.equals(TYPE_TM)) {
                // tm message: caller-login and message are required; notification_id is optional.
                if (json.has("notification_id")) {
                    notificationId = json.getString("notification_id");
                }
                callerNumber = json.getString("caller-login");
                // Constants.PUSH_MSG and PUSH_CALLER feed the notification's text and title, while
                // callerNumber may become a contact name below.
                messageBody = json.getString("message");
                Constants.PUSH_MSG = messageBody;
                Constants.PUSH_CALLER = callerNumber;
                String nameUser = lookupContactName(callerNumber, getApplicationContext());
                if (nameUser != null && !nameUser.equals("")) {
                    callerNumber = nameUser;
                }
                // The block check uses the raw number kept in Constants.PUSH_CALLER, since
                // callerNumber may have been swapped for a contact name.
                if (!NumeroPrefsManager.getInstance().isNumberInBlockList(Constants.PUSH_CALLER))
                    showNotificationForType(TYPE_TM);

            } else if (pushKey.equals(TYPE_TM_NUMERO)) {
                // tm_numero takes the number from cl instead of caller-login; message is required
                // as well.
                if (json.has("notification_id")) {
                    notificationId = json.getString("notification_id");
                }
                callerNumber = json.getString("cl");
                messageBody = json.getString("message");
                Constants.PUSH_MSG = messageBody;
                Constants.PUSH_CALLER = callerNumber;
                String nameUser = lookupContactName(callerNumber, getApplicationContext());
                if (nameUser != null && !nameUser.equals("")) {
                    callerNumber = nameUser;
                }
                // Unlike TYPE_TM, this path has no block-list check.
                showNotificationForType(TYPE_TM_NUMERO);

            } else if (pushKey.equals("mc")) {
                // Missed call: caller-login is required; Constants.PUSH_CALLER carries it to the
                // branch that records and displays the call.
                if (json.has("notification_id")) {
                    notificationId = json.getString("notification_id");
                }
                callerNumber = json.getString("caller-login");
                Constants.PUSH_CALLER = callerNumber;
                try {
                    Log.d(TAG, "onMessageReceived: notific_id" + json.toString());
                    Log.d(TAG, "onMessageReceived: notific_id" + notificationId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A blocked caller gets neither the notification nor an entry in the stored
                // missed-call list, because the list is written inside showNotificationForType.
                if (!NumeroPrefsManager.getInstance().isNumberInBlockList(callerNumber))
                    showNotificationForType(TYPE_MISSED_CALL);

            } else if (pushKey.equals("vn")) {
                // Voicemail: cl is required and notification_id is optional; the number is swapped
                // for a contact name when one matches.
                callerNumber = json.getString("cl");
                if (json.has("notification_id")) {
                    notificationId = json.getString("notification_id");
                }
                String nameUser = lookupContactName(callerNumber, getApplicationContext());
                if (nameUser != null && !nameUser.equals(""))
                    callerNumber = nameUser;
                showNotificationForType(TYPE_VOICEMAIL);
            } else if (pushKey.equals(NEW_DATA_PACKAGE_PURCHASE)){
                // Data package purchase: message and title are required, date and img_url
                // optional; img_url is stored into customUrl.
                messageBody = json.getString("message");
                title = json.getString("title");
                if (json.has("notification_id")) {
                    notificationId = json.getString("notification_id");
                }
                if (json.has("date")) {
                    date = json.getString("date");
                }
                if (json.has("img_url")) {
                    customUrl = json.getString("img_url");
                }
                showNotificationForType(NEW_DATA_PACKAGE_PURCHASE);
            }else if (pushKey.equals("marketing_offer")) {
                // Marketing offer: all eleven keys read here without a has() check are required;
                // custom_url alone is optional. A missing key throws midway, leaving the fields
                // read before it updated and nothing shown.
                offerImage = json.getString("offer_image");
                coverImage = json.getString("cover_image");
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                action = json.getString("action");
                countryId = json.getString("country_id");
                categoryId = json.getString("category_id");
                buttonText = json.getString("button_text");
                buttonColor = json.getString("button_color");
                date = json.getString("date");
                if (json.has("custom_url")) {
                    customUrl = json.getString("custom_url");
                }
                showNotificationForType(TYPE_MARKETING_OFFER);
            } else if (pushKey.equals("welcome_notification")) {
                // Welcome: message, title and notification_id are required; date and the three
                // image keys are optional.
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                if (json.has("date")) {
                    date = json.getString("date");
                }
                if (json.has("image")) {
                    try {
                        imageUrl = json.getString("image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json.has("offer_image")) {
                    offerImage = json.getString("offer_image");
                }
                if (json.has("cover_image")) {
                    coverImage = json.getString("cover_image");
                }
                showNotificationForType(TYPE_WELCOME);
            } else if (pushKey.equals(TYPE_CALL_CREDIT_OFFER)) {
                // Call credit offer: message, title, notification_id, date, offer_image and
                // cover_image are required. image is optional through its own catch, and when
                // missing imageUrl keeps its earlier value.
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                try {
                    imageUrl = json.getString("image");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                offerImage = json.getString("offer_image");
                coverImage = json.getString("cover_image");
                showNotificationForType(TYPE_CALL_CREDIT_OFFER);
            } else if (pushKey.equals("new_ticket_submitted")) {
                // Ticket: message, title, notification_id and date are required; ticket_id is
                // optional.
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                if (json.has("ticket_id")) {
                    ticketId = json.getString("ticket_id");
                }
                showNotificationForType(TYPE_TICKET);
            } else if (pushKey.equals("new_esim_request")) {
                // This branch and each fixed-key branch through notify_about_disabled_auto_renewal
                // require message, title, notification_id and date, and differ only in the label
                // they pass on.
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                showNotificationForType(TYPE_NEW_ESIM);
            } else if (pushKey.equals("recharge_payment")) {
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                showNotificationForType(TYPE_RECHARGE);
            } else if (pushKey.equals("buy_number")) {
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                showNotificationForType(TYPE_BUYING_NUMBER);
            } else if (pushKey.equals("required_documents")) {
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                showNotificationForType(TYPE_DOCUMENT_REQUIRED);
            } else if (pushKey.equals("free_trail_number")) {
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                showNotificationForType(TYPE_FREE_TRIAL);
            } else if (pushKey.equals("notify_about_disabled_auto_renewal")) {
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                showNotificationForType(TYPE_AUTO_RENEWAL);
            } else if (pushKey.equals("marketing_message")) {
                // Marketing message: every key is optional; an absent key leaves its field with
                // the value from an earlier message or its initial value.
                Log.d("marketing_message", "onMessageReceived:marketing_message ");
                if (json.has("image")) {
                    imageUrl = json.getString("image");
                }
                if (json.has("offer_image")) {
                    offerImage = json.getString("offer_image");
                }
                if (json.has("cover_image")) {
                    coverImage = json.getString("cover_image");
                }
                if (json.has("message")) {
                    messageBody = json.getString("message");
                }
                if (json.has("title")) {
                    title = json.getString("title");
                }
                if (json.has("notification_id")) {
                    notificationId = json.getString("notification_id");
                    Log.d("marketing_message", "onMessageReceived:marketing_message ");
                }

                if (json.has("action")) {
                    action = json.getString("action");

                }
                if (json.has("promo_code")) {
                    promoCode = json.getString("promo_code");

                }
                if (json.has("country_id")) {
                    countryId = json.getString("country_id");
                }
                if (json.has("category_id")) {

                    categoryId = json.getString("category_id");
                }
                if (json.has("button_text")) {
                    buttonText = json.getString("button_text");
                }
                if (json.has("button_color")) {
                    buttonColor = json.getString("button_color");
                }
                if (json.has("date")) {
                    date = json.getString("date");
                }
                if (json.has("custom_url")) {
                    customUrl = json.getString("custom_url");
                }
                showNotificationForType(TYPE_MARKETING_MESSAGE);
            } else if (pushKey.equals("number_is_available")) {
                // Number available and the renewal notice below require message, title,
                // notification_id and date.
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                showNotificationForType(TYPE_NUMBER_AVAILABLE);
            } else if (pushKey.equals("renewal_notification")) {
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                showNotificationForType(TYPE_RENEWAL_NOTIFICATION);
            } else if (pushKey.equals("normal_message")) {
                // Normal message: message and title are required; notification_id, the three image
                // keys and date are optional.
                messageBody = json.getString("message");

                if (json.has("notification_id")) {
                    notificationId = json.getString("notification_id");
                }
                title = json.getString("title");

                if (json.has("image")) {
                    try {
                        imageUrl = json.getString("image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json.has("offer_image")) {
                    try {
                        offerImage = json.getString("offer_image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json.has("cover_image")) {
                    try {
                        coverImage = json.getString("cover_image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json.has("notification_id")) {
                    try {
                        notificationId = json.getString("notification_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json.has("date")) {
                    try {
                        date = json.getString("date");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                showNotificationForType(TYPE_NORMAL_MESSAGE);
            } else if (pushKey.equals("new_coins_add")) {
                // New coins and the check-in reminder below require message, title,
                // notification_id and date.
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                showNotificationForType(TYPE_NEW_COINS);
            } else if (pushKey.equals(TYPE_REMINDER_FOR_CHECKIN)) {
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                showNotificationForType(TYPE_REMINDER_FOR_CHECKIN);
            } else if (pushKey.equals(TYPE_OFFERS)) {
                // Offers: message, title, notification_id and date are required; the three image
                // keys are optional.
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                if (json.has("image")) {
                    try {
                        imageUrl = json.getString("image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json.has("offer_image")) {
                    try {
                        offerImage = json.getString("offer_image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json.has("cover_image")) {
                    try {
                        coverImage = json.getString("cover_image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                showNotificationForType(TYPE_OFFERS);
            } else if (customTypes.contains(pushKey)) {
                // Screen keys: message, title, notification_id and date are required. pushKey
                // itself is passed as the type, so showNotificationForType reaches its customTypes
                // branch and calls showScreenNotification with it.
                messageBody = json.getString("message");
                title = json.getString("title");
                notificationId = json.getString("notification_id");
                date = json.getString("date");
                showNotificationForType(pushKey);

            }else {
                // Unrecognized key, including a missing one: message is required and everything
                // else is optional.
                if (json.has("notification_id")) {
                    notificationId = json.getString("notification_id");
                }
                messageBody = json.getString("message");
                if (json.has("title")){
                    title = json.getString("title");
                }
                if (json.has("offer_image")) {
                    try {
                        offerImage = json.getString("offer_image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json.has("cover_image")) {
                    try {
                        coverImage = json.getString("cover_image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json.has("image")){
                    imageUrl = json.getString("image");
                }
                if (json.has("button_text")){
                    buttonText = json.getString("button_text");
                }
                if (json.has("action")){
                    action = json.getString("action");
                }
                // When offer_image is present it overwrites imageUrl after image was read, so the
                // offer image is what the general notification loads; image "a" with offer_image
                // "b" leaves imageUrl "b".
                if (json.has("offer_image")) {
                    try {
                        imageUrl = json.getString("offer_image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json.has("date")) {
                    date = json.getString("date");
                }
                // TYPE_GENERAL matches no labelled branch, so showNotificationForType ends in its
                // general fallback.
                showNotificationForType(TYPE_GENERAL);
            }

            // Reached only when dispatch finished without an exception, and also for messages that
            // were silenced or from blocked callers, since those checks don't throw.
            if (notificationId != null && !notificationId.isEmpty()) {
                NumeroPrefsManager.getInstance().addToUnReadNotification(notificationId);
            }
        } catch (Exception e) {
            // Missing required keys and failures inside showNotificationForType end here; the
            // counter, badge and broadcast have already gone out by then.
            e.printStackTrace();
        }
    }

    /**
     * Handles a newly issued FCM token.
     */
    @Override
    public final void onNewToken(String token) {
        // The new token is passed to Adjust, CleverTap and the Facebook app events logger, then
        // saved. One try covers every step, so an exception from an earlier call skips the later
        // ones, the preference write included.
        super.onNewToken(token);
        try {


            Adjust.setPushToken(token, getApplicationContext());

            CleverTapUtils.pushFcmRegistrationId(this,token);
            // Only the Facebook registration is dispatched to the UI thread; the other calls run
            // on the thread that delivered the token.
            UIThreadDispatcher.dispatch(() -> AppEventsLogger.setPushNotificationsRegistrationId(token));

            SharedPreferences deviceSharedPreferences = getSharedPreferences("deviceid", Context.MODE_PRIVATE);
            // The FCM token itself is stored as device_id in the deviceid preferences, overwriting
            // any earlier token.
            deviceSharedPreferences.edit().putString("device_id", token).apply();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


}
