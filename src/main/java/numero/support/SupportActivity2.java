/*
 * Support screen that combines a ticket area with a LiveChat in-app chat window. A tab bar
 * switches between support and ticket history, with a SupportFragment placed in the container.
 * Without an active client the tabs and container are hidden and only the chat is shown; with one,
 * the fragment is displayed and the chat window is still built. initChatConfig must run before
 * initChatWindow, because the window's controller copies chatConfig once. The activity is also the
 * chat's events listener: it handles errors, the loaded flag and web permission requests,
 * forwarding those through code 89292 and answering the page's pending request when results
 * arrive.
 */
package numero.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.euicc.EuiccManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.dispatch5.MultiTypeDispatcher;
import app.dispatch5.SupportFragment;
import app.dispatch5.SupportTicketCallback;
import app.core3.ArabicTextUtils;
import app.ui3.BackPressCallback;

import com.livechatinc.inappchat.ChatWindowViewImpl;
import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;

import chat.ChatConfig;
import chat.ErrorSource;
import chat.ChatEventsListener;
import chat.PostRunnable;
import chat.ChatErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import numero.api.PhoneNumberApi;
import numero.base.BaseActivity;
import numero.base.TabsBar;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import device.DeviceInfo;

public class SupportActivity2 extends BaseActivity implements ChatEventsListener{
    public FrameLayout container;
    public TabsBar tabBar;
    public PhoneNumberApi apiLoader;
    public ChatConfig chatConfig;
    public ChatWindowViewImpl chatWindow;
    /**
     * Changed only through setChatLoaded by the chat's event callbacks.
     */
    public boolean chatLoaded =false;


    @Override
    public final void setChatLoaded(boolean b) {
        chatLoaded=b;
    }

    public final void displaySupport() {
        Bundle args = new Bundle();
        SupportFragment fragment = new SupportFragment();
        args.putBoolean("ARG_IS_FROM_HISTORY", false);
        fragment.setArguments(args);
        fragment.chatListener = new SupportTicketCallback(this);
        switchContent(fragment,R.id.container,false);

    }

    @Override
    public final boolean onChatError(ErrorSource source, int code, String message) {
        // A host-lookup failure reported by the web client after the page has already loaded
        // returns false with no toast. Every other error returns true and shows its message only
        // if non-empty.
        if (source == ErrorSource.WebViewClient && code==WebViewClient.ERROR_HOST_LOOKUP && chatWindow.controller.pageLoaded) {
            return false;
        }
        if (message!=null && !message.isEmpty())
        {
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public final void requestChatPermissions(String[] permissions) {
        // Code 89292 is the one onRequestPermissionsResult checks in order to answer the chat
        // page.
        requestPermissions(permissions, 89292);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        TopActionBarFragment topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (topActionBar != null) {
            topActionBar.setTitle(R.string.menu_support);
            topActionBar.transparentBg();
        }
        tabBar = (TabsBar) getSupportFragmentManager().findFragmentById(R.id.tabBar);
        if (tabBar != null) {
            tabBar.setTexts(R.string.menu_support,R.string.ticket_History);
            // The second tab's badge shows the unread ticket count held in Constants.
            tabBar.setSecondBadgeText(Constants.unread_ticket_count);
            tabBar.listener=new MultiTypeDispatcher(this, 0);

        }
        container=findViewById(R.id.container);
        // Back presses go to BackPressCallback, tied to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this,new BackPressCallback(this,5));
        // For a visitor without an active client, the chat replaces the tabs and container
        // entirely.
        if(!NumeroPrefsManager.getInstance().hasActiveClient()){
            tabBar.tabsView.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            initChatConfig();
            initChatWindow();
            chatWindow.setVisibility(View.VISIBLE);
            if (chatWindow.controller.eventsListener!=null) {
                chatWindow.post(new PostRunnable(chatWindow,3));
            }
        }
        else {
            // Logged-in clients see the support fragment first; the chat window is built too but
            // is not made visible here.
            displaySupport();
            ArabicTextUtils.logNotificationRead(getIntent());
            initChatConfig();
            initChatWindow();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // apiLoader is only created in onResume, so it may still be null here.
        if (apiLoader!=null) {
            apiLoader.cancel();
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        ChatWindowViewImpl chatWindow = this.chatWindow;
        // Only the chat's request code with a pending web request is handled here; anything else
        // falls through to super.
        if (requestCode == 89292) {
            // answer the chat page's pending capture request with the resources the user allowed
            PermissionRequest request = chatWindow.pendingPermissionRequest;
            if (request != null) {
                List<String> grantedResources = new ArrayList<>();
                // Web resources map to Android permissions: audio capture to RECORD_AUDIO and
                // video capture to CAMERA. Any other resource is never granted. For example, if a
                // page asks for audio and video and only the microphone is allowed, only
                // RESOURCE_AUDIO_CAPTURE is granted; if neither is allowed, the request is denied.
                for (String resource : request.getResources()) {
                    String androidPermission = null;
                    if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                        androidPermission = Manifest.permission.RECORD_AUDIO;
                    } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                        androidPermission = Manifest.permission.CAMERA;
                    }
                    if (androidPermission != null
                            && checkSelfPermission(androidPermission) == PackageManager.PERMISSION_GRANTED) {
                        grantedResources.add(resource);
                    }
                }
                if (grantedResources.isEmpty()) {
                    request.deny();
                } else {
                    request.grant(grantedResources.toArray(new String[0]));
                }
                // Cleared so that a later result cannot answer the same web request twice.
                chatWindow.pendingPermissionRequest = null;
                return;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh loader and callback are built on every resume; onDestroy cancels whichever one
        // is current.
        apiLoader = new PhoneNumberApi(this);
        apiLoader.callback = new SupportTicketCallback(this);
    }

    public final void initChatWindow() {
        // The null guard makes repeated calls harmless. The window is added over the activity's
        // content view, filling it.
        if (chatWindow == null) {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            ViewGroup content = decorView.findViewById(android.R.id.content);
            LayoutInflater inflater = LayoutInflater.from(this);
            chatWindow = (ChatWindowViewImpl) inflater.inflate(R.layout.view_chat_window, content, false);
            content.addView(chatWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            chatWindow.setEventsListener(this);
            chatWindow.attachToActivity(getActivityResultRegistry(), getLifecycle(),this);
            ChatErrorHandler controller = chatWindow.controller;
            // The controller takes the config that exists at this moment, so a null chatConfig
            // would be applied if initChatConfig had not run first.
            controller.config = chatConfig;
            controller.applyConfig();
        }
    }

    public final void initChatConfig() {
        NumeroPrefsManager manager = NumeroPrefsManager.getInstance();

        String clientId;
        String mobile;

        // Identity comes from the active client, otherwise from the deleted user's stored data,
        // otherwise empty strings.
        if (manager.hasActiveClient()) {
            clientId = manager.getClientID();
            mobile   = manager.getLoginNumber();
        } else if (manager.getDeletedUserData() != null) {
            clientId = manager.getDeletedUserData().getUserId();
            mobile   = manager.getDeletedUserData().getUserNumber();
        } else {
            clientId = "";
            mobile   = "";
        }

        manager.getUserData();
        String baseLanguage=LanguageUtils.getInstance().getLanguage();
        String deptId;
        HashMap<String, String> customParams = new HashMap<>();
        customParams.put("id_client", clientId);
        customParams.put("client_mobile", mobile);
        EuiccManager euiccManager = (EuiccManager) getSystemService(Context.EUICC_SERVICE);
        // support_eSIM is "1" only when the EUICC service exists and reports itself enabled.
        if (euiccManager != null && euiccManager.isEnabled()) {

            customParams.put("support_eSIM", "1");

        } else {
            customParams.put("support_eSIM", "0");
        }
        customParams.put("device_name", DeviceInfo.getDeviceName());
        customParams.put("lang", baseLanguage);

        String versionName;
        try {
            PackageManager pm = getPackageManager();

            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            packageInfo.getLongVersionCode();

        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A lookup failure sends this placeholder text as app_version rather than omitting the
            // key.
            versionName = "Version info not available";
        }
        customParams.put("app_version", versionName);

        // The department is chosen by substring match on the language, tested in this order: a
        // language containing "en" gets "2", then ar "4", fr "6", es "5", tr "8", pt "7", ru "9",
        // and anything else "2". For example "fr" gives "6" and "de" gives "2".
        if(!baseLanguage.contains("en"))
        {
            if(baseLanguage.contains("ar"))
            {
                deptId="4";
            } else if (baseLanguage.contains("fr")) {
                deptId="6";

            } else if (baseLanguage.contains("es")) {
                deptId="5";

            } else if (baseLanguage.contains("tr")) {
                deptId="8";

            } else if (baseLanguage.contains("pt")) {
                deptId="7";

            } else if (baseLanguage.contains("ru")) {
                deptId="9";

            }
            else {
                deptId="2";
            }
        }else {
            deptId="2";
        }

        chatConfig = new ChatConfig("YOUR_LIVECHAT_LICENSE_NUMBER", deptId, "", "", customParams);
    }
}
