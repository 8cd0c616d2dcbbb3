/*
 * Robolectric tests of the two ways into the messages screen. The first signs in a stub account
 * through NumeroPrefsManager with one undelivered text waiting on the server and the "newMsg" flag
 * set, opens MainActivity and clicks its sms item. It follows the chain of started intents,
 * MainActivity to LinphoneActivityChecker to LinphoneActivity, building each screen by hand from
 * the intent the previous one started. It then checks that the text was fetched and the flag
 * cleared, starts a chat with a new number, and sends a message that must reach the core's chat
 * room and the list on screen. The second test feeds a push to the Firebase service and follows
 * its notification's content intent through the same chain to the chat list.
 */
package org.linphone;

import static numero.util.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.util.Map;

import numero.service.NumeoFirebaseMsgService;

import numero.virtualmobile.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneChatRoom;
import org.linphone.core.LinphoneCore;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.CallsEndpoints;
import stubserver.Json;
import stubserver.State;
import stubserver.StubServer;

/**
 * The messages the home's sms item opens: undelivered ones asked of the server, a chat started and a message sent; a text
 * message's notification opens them too.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private ServiceController<LinphoneService> service;
    private StubServer server;

    @After
    public void tearDown() {
        service.destroy();
        server.stop();
    }

    @Test
    public void aMessageSentFromAChatReachesThePeerAndShowsInTheConversation() throws Exception {
        server = StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        State.Account account = server.state.newAccount("+15550100");
        // A positive balance gives the test something to wait for: the home's load is over once
        // the prefs balance rises above zero.
        account.balance = 5;
        CallsEndpoints.of(account).undelivered.add(Json.obj("from", "15550199", "text", "hi"));
        NumeroPrefsManager prefs = NumeroPrefsManager.getInstance();
        prefs.setIsFirstLauncher("1");
        prefs.setClientID(String.valueOf(account.id));
        prefs.setToken(account.token);
        // The flag is set here and waited on below until it reads as empty, alongside the check
        // that the server has no undelivered texts left.
        context.getSharedPreferences("new_msg", 0).edit().putString("newMsg", "1").commit();
        service = SignedInService.start();
        LinphoneCore lc = LinphoneManager.getLc();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> prefs.getBalance() > 0, 100, 10, 100);
        // Drains every intent the home started while loading, so the next one popped is the sms
        // item's.
        while (shadowOf(home).getNextStartedActivity() != null) { /* drop anything started on load */ }
        home.bottomMenuFragment.smsLayout.performClick();
        Intent checker = shadowOf(home).getNextStartedActivity();
        assertEquals(LinphoneActivityChecker.class.getName(), checker.getComponent().getClassName());
        // Started activities are only recorded, not launched, so each hop is built from the intent
        // the previous screen started.
        LinphoneActivityChecker checking = Robolectric.buildActivity(LinphoneActivityChecker.class, checker).setup().get();
        Intent intent = shadowOf(checking).getNextStartedActivity();
        LinphoneActivity activity = Robolectric.buildActivity(LinphoneActivity.class, intent).setup().get();
        waitUntil(() -> "".equals(context.getSharedPreferences("new_msg", 0).getString("newMsg", null)), 500, 10, 0);
        assertTrue(CallsEndpoints.of(account).undelivered.isEmpty());

        ChatListFragment list = (ChatListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        list.newNumber.setText("15550123");
        list.newChat.performClick();
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The first send happens with an empty message field; only "Hello there" may end up in the
        // room, which holds exactly one entry.
        chat.sendMessage.performClick();
        chat.message.setText("Hello there");
        chat.sendMessage.performClick();

        // The new chat is expected to be the core's only chat room, at index 0.
        LinphoneChatRoom room = lc.getChatRooms()[0];
        assertEquals("15550123", room.getPeerAddress().getUserName());
        assertEquals(1, room.getHistory().length);
        assertEquals("Hello there", room.getHistory()[0].getText());
        assertEquals(1, chat.messagesList.getChildCount());
        assertEquals("Hello there", ((TextView) chat.messagesList.getChildAt(0).findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void aTextMessagesNotificationOpensTheMessages() throws Exception {
        server = StubServer.start();
        service = SignedInService.start();
        NumeoFirebaseMsgService push = Robolectric.buildService(NumeoFirebaseMsgService.class).create().get();
        // The data carries key "tm", a caller login and a message, and the service is expected to
        // post the notification read below.
        push.onMessageReceived(new RemoteMessage.Builder("numero@fcm").setData(Map.of("key", "tm", "caller-login", "15550199", "message", "hi")).build());

        Notification message = shadowOf((NotificationManager) push.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // getSavedIntent returns the intent the notification's PendingIntent would send, here one
        // for LinphoneActivityChecker.
        Intent checker = shadowOf(message.contentIntent).getSavedIntent();
        LinphoneActivityChecker checking = Robolectric.buildActivity(LinphoneActivityChecker.class, checker).setup().get();
        // Idling lets the checker's start of the next activity run if it was posted.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(checking).getNextStartedActivity();
        LinphoneActivity activity = Robolectric.buildActivity(LinphoneActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ChatListFragment);
    }
}
