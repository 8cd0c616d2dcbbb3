/*
 * Carries out one of many jobs chosen by kind, with target cast to whatever type that kind needs.
 * Kinds 3, 6 and 8 do blocking HTTP work on a loader object, store the outcome on it, then post a
 * new instance wrapping the current one with kind 2, 5 or 7 through that loader's handler; kinds 2
 * and 7 unwrap it and hand the stored response to the loader's callback. Kinds 0 and 1 deliver
 * AsyncTaskRunnable results the same way. Other kinds act directly on their target, among them
 * accessibility focus, replaying a motion event, drawer positioning, adapter cleanup, cancel
 * notification, service binding and ephemeris refresh.
 */
package esim.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.b_2;

import app.dalremex.DalreMexCallbacks;
import app.model.BaseResponse2;
import app.showcase.ShowcaseHost;
import app.util.TaskHolder;

import c5.a0_2;

import clock.TimeSource;

import com.huawei.location.vdr.VdrManager;

import ignite.IgniteServiceBinder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import listeners.CancelListener;

import network.FirebaseTraceSender;
import network.LocalPlansFetcher;

import numero.api.ActivityCallback;
import numero.bean.Tariff;
import numero.bean.numbers.DalreMexCountryResponse;
import numero.velnovan.call_rate.TariffForNumber;
import numero.velnovan.call_rate.UserStatus;

import onboarding.OnboardingUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.ContactDetailsFragment;
import org.linphone.HistoryDetailFragment;
import org.linphone.h_2;

import pager.FragmentAdapter;

import tasks.CancelableHolder;

import touch.TouchAwareView;

import tour.TourStep;

import ui.ViewUtils;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import unnamed.CollectionUtils;

import velnovan.rates.CallRateResponse;
import velnovan.rates.TariffListLoader;

/**
 * The same class serves as both the work step and the delivery step of the HTTP kinds, the
 * delivery instance carrying the work instance as its target.
 */
public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 15 have their own cases and any other value falls
     * to the ephemeris refresh in the default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to, otherwise run() throws
     * ClassCastException; for kinds 2, 5 and 7 it is another BackgroundTaskRunnable whose own
     * target is the loader.
     */
    public final Object target;

    /**
     * Always selects kind 11, the accessibility focus step on the given view.
     */
    public BackgroundTaskRunnable(View target, TourStep tourStep) {
        this.kind = 11;
        this.target = target;
    }
    /**
     * The caller must pick a kind whose case casts target to the type actually passed.
     */
    public BackgroundTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        int i = kind;
        Object objTarget = target;
        switch (i) {
            case 0:
                // Delivery half for AsyncTaskRunnable: target is that runnable, and the result
                // stored by doInBackground() goes to the listener; a null listener drops it with
                // no error.
                StripeLinkTask stripeTask = ((AsyncTaskRunnable) objTarget).task;
                BaseResponse2 taskResult = stripeTask.result;
                ActivityCallback listener = stripeTask.listener;
                if (listener != null) {
                    listener.onResponse(taskResult);
                }
                break;
            case 1:
                // Same delivery as kind 0, reached when the AsyncTaskRunnable was built with any
                // kind other than 0.
                StripeLinkTask linkTask = ((AsyncTaskRunnable) objTarget).task;
                BaseResponse2 linkResult = linkTask.result;
                ActivityCallback linkListener = linkTask.listener;
                if (linkListener != null) {
                    linkListener.onResponse(linkResult);
                }
                break;
            case 2:
                // Delivery half of kind 3: target is the kind-3 instance, whose own target is the
                // loader. The response may be null or only partly filled when the request or
                // parsing failed.
                TariffListLoader loader = (TariffListLoader) ((BackgroundTaskRunnable) objTarget).target;
                CallRateResponse response = loader.response;
                h_2 callback = loader.callback;
                if (callback != null) {
                    int cbIndex = callback.b;
                    Object cbTarget = callback.c;
                    // When callback.b is 4, callback.c is cast to ContactDetailsFragment and
                    // passed with the response to its static d; any other value casts it to
                    // HistoryDetailFragment and uses c instead.
                    switch (cbIndex) {
                        case 4:
                            ContactDetailsFragment.d((ContactDetailsFragment) cbTarget, response);
                            break;
                        default:
                            HistoryDetailFragment.c((HistoryDetailFragment) cbTarget, response);
                            break;
                    }
                    break;
                }
                break;
            case 3:
                // Work half: posts the loader's numbers to the call-rate lookup endpoint, fills
                // loader.response, then posts kind 2 even after an IOException or JSONException so
                // the callback still runs.
                TariffListLoader tariffLoader = (TariffListLoader) objTarget;
                tariffLoader.getClass();

                StringBuilder result = new StringBuilder();

                try {
                    URL url = new URL("https://api.service-host.example/api/v2/call-rate/by-number");
                    Map<String, String> params = new HashMap<>();
                    // The whole numbersJson string is sent as the single mobile form field.
                    params.put("mobile", tariffLoader.numbersJson);
                    HttpURLConnection conn = tariffLoader.postURLConnection(url, params);
                    int responseCode = conn.getResponseCode();

                    // On any status other than 200 nothing is parsed and loader.response keeps
                    // whatever it held before this run, which kind 2 then delivers.
                    if (responseCode == HttpURLConnection.HTTP_OK) {  //connection ok

                        // A fresh response is created only after a 200 status, so a later JSON
                        // failure leaves it holding just the fields set before the exception.
                        tariffLoader.response = new CallRateResponse();
                        BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String line = null;

                        while ((line = rd.readLine()) != null) {
                            result.append(line);
                        }
                        Log.d("TAG", "getCountryRate: ==>" + result);
                        JSONObject object = new JSONObject(result.toString());

                        // getString and getJSONArray throw JSONException when response_code,
                        // response_message or data is missing, which abandons the whole parse but
                        // still reaches the post below.
                        String response_code = object.getString("response_code");
                        String response_message = object.getString("response_message");
                        tariffLoader.response.message = response_message;
                        tariffLoader.response.responseCode = response_code;

                        JSONArray jsonArray = object.getJSONArray("data");
                        // Groups per-number results: key error for entries carrying a non-empty
                        // message, otherwise the call tariff's country code.
                        Map<String, ArrayList<TariffForNumber>> tmpDataByCall = new HashMap<>();
                        for (int index = 0; index < jsonArray.length(); index++ ) {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);

                            // Call tariff stays null when the entry has no tariffs object; each of
                            // its four fields is copied only when present, so missing ones keep
                            // the Tariff defaults.
                            Tariff call_tariffs = null;
                            if (jsonObject.has("tariffs")) {
                                call_tariffs = new Tariff();
                                JSONObject tmp = jsonObject.getJSONObject("tariffs");
                                if (tmp.has("description")) {
                                    call_tariffs.description = tmp.getString("description");
                                }
                                if (tmp.has("local_rate")) {
                                    call_tariffs.localRate = tmp.getString("local_rate");
                                }
                                if (tmp.has("international_rate")) {
                                    call_tariffs.internationalRate = tmp.getString("international_rate");
                                }
                                if (tmp.has("country_code")) {
                                    call_tariffs.countryCode = tmp.getString("country_code");
                                }
                            }

                            Tariff sms_tariffs = null;
                            String rateInter = "";
                            String rateLocal = "";
                            // Unlike call tariffs, each SMS field is read in its own try, so one
                            // missing key leaves only that value null instead of abandoning the
                            // parse.
                            if (jsonObject.has("sms_tariffs")) {
                                sms_tariffs = new Tariff();
                                JSONObject tmp = jsonObject.getJSONObject("sms_tariffs");
                                String description = null, localRate = null, internationalRate = null;

                                try {
                                    description = tmp.getString("description");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    localRate = tmp.getString("local_rate");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    internationalRate = tmp.getString("international_rate");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                //rate local
                                if (localRate != null) {
                                    try {
                                        // Rates become euro strings with four decimals and an
                                        // English-locale dot, e.g. "0.05" gives €0.0500; a value
                                        // that does not parse as a double becomes an empty string.
                                        rateLocal = "€" + String.format(Locale.ENGLISH, "%.4f", Double.parseDouble(localRate));
                                    } catch (Exception e) {
                                        rateLocal = "";
                                    }
                                }
                                if (internationalRate != null) {
                                    try {
                                        rateInter = "€" + String.format(Locale.ENGLISH, "%.4f", Double.parseDouble(internationalRate));
                                    } catch (Exception e) {
                                        rateInter = "";
                                    }
                                }

                                // Description may be null here, while both rates are never null
                                // because they fall back to empty strings.
                                sms_tariffs.description = description;
                                sms_tariffs.localRate = rateLocal;
                                sms_tariffs.internationalRate = rateInter;

                            }
                            // A UserStatus is always attached, left at its defaults when
                            // user_status is absent.
                            UserStatus userStatus = new UserStatus();
                            if (jsonObject.has("user_status")) {
                                JSONObject tmpUserStatus = jsonObject.getJSONObject("user_status");
                                userStatus.readFromJson(tmpUserStatus);
                            }
                            // mobile and message default to empty strings so the isEmpty check
                            // below never sees null.
                            String number_local = "";
                            if (jsonObject.has("mobile"))
                                number_local = jsonObject.getString("mobile");
                            String message = "";
                            if (jsonObject.has("message"))
                                message = jsonObject.getString("message");

                            TariffForNumber tariffForNumber = new TariffForNumber();
                            tariffForNumber.showDetails = false;
                            tariffForNumber.callTariffs = call_tariffs;
                            tariffForNumber.smsTariffs = sms_tariffs;
                            tariffForNumber.mobile = number_local;
                            tariffForNumber.message = message;
                            // Pairs entries with requested numbers by position, so the data array
                            // must keep the request order and hold no more entries than numbers; a
                            // longer array throws IndexOutOfBoundsException, which the catches
                            // below do not handle.
                            tariffForNumber.linphoneNumberOrAddress = tariffLoader.numbers.get(index);
                            tariffForNumber.userStatus = userStatus;
                            String country_code = "";
                            // The key is empty when call tariffs are absent or lack country_code;
                            // entries without call tariffs never reach the country grouping below.
                            if (call_tariffs != null && call_tariffs.countryCode != null) {
                                country_code = call_tariffs.countryCode;
                            }
                            // A non-empty message wins over tariffs, so such an entry goes under
                            // error even when it also has call tariffs; entries with neither are
                            // added nowhere. Example: A with message "invalid", B and C with
                            // country code "7" give {error: [A], 7: [B, C]}.
                            if (!message.isEmpty()) {
                                if (tmpDataByCall.containsKey("error") && tmpDataByCall.get("error") != null) {
                                    ArrayList<TariffForNumber> objectArrayList = tmpDataByCall.get("error");
                                    if (objectArrayList != null) {
                                        objectArrayList.add(tariffForNumber);
                                    }
                                } else {
                                    ArrayList<TariffForNumber> tariffForNumberArrayList = new ArrayList<>();
                                    tariffForNumberArrayList.add(tariffForNumber);
                                    tmpDataByCall.put("error", tariffForNumberArrayList);
                                }
                            } else if (call_tariffs != null) {
                                // The first entry for a country creates its list and later ones
                                // append, keeping response order within each group.
                                if (!tmpDataByCall.containsKey(country_code) || tmpDataByCall.get(country_code) == null) {
                                    ArrayList<TariffForNumber> tariffForNumberArrayList = new ArrayList<>();
                                    tariffForNumberArrayList.add(tariffForNumber);
                                    tmpDataByCall.put(country_code, tariffForNumberArrayList);
                                } else {
                                    ArrayList<TariffForNumber> objectArrayList = tmpDataByCall.get(country_code);
                                    if (objectArrayList != null) {
                                        objectArrayList.add(tariffForNumber);
                                    }
                                }
                            }
                        }
                        // data is set only after every entry is processed, so a parse error midway
                        // leaves it unset.
                        tariffLoader.response.data = tmpDataByCall;

                        conn.disconnect();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Wraps this instance as the target of a kind 2 instance, so the delivery runs
                // through the loader's handler and can still reach the loader.
                tariffLoader.handler.post(new BackgroundTaskRunnable(this, 2));

                break;
            // Runs the holder's action directly on the current thread.
            case 4:
                ((TaskHolder) objTarget).action.perform();
                break;
            case 5:
                ((FirebaseTraceSender) ((BackgroundTaskRunnable) objTarget).target).getClass();
                break;
            case 6:
                // Work half for the trace request: sends only those of title, message,
                // offer_image, button_text and action that are non-null and non-empty, then posts
                // kind 5 through the sender's handler.
                FirebaseTraceSender firebaseTraceOfferRequest = (FirebaseTraceSender) objTarget;
                firebaseTraceOfferRequest.getClass();
                StringBuilder result1 = new StringBuilder();

                try {
                    URL url = new URL("https://api.service-host.example/api/v2/notification/firebase-trace");
                    Map<String, String> params = new HashMap<>();
                    if (firebaseTraceOfferRequest.title != null && !firebaseTraceOfferRequest.title.isEmpty())
                        params.put("title", firebaseTraceOfferRequest.title);
                    if (firebaseTraceOfferRequest.message != null && !firebaseTraceOfferRequest.message.isEmpty())
                        params.put("message", firebaseTraceOfferRequest.message);
                    if (firebaseTraceOfferRequest.offerImage != null && !firebaseTraceOfferRequest.offerImage.isEmpty())
                        params.put("offer_image", firebaseTraceOfferRequest.offerImage);
                    if (firebaseTraceOfferRequest.buttonText != null && !firebaseTraceOfferRequest.buttonText.isEmpty())
                        params.put("button_text", firebaseTraceOfferRequest.buttonText);
                    if (firebaseTraceOfferRequest.action != null && !firebaseTraceOfferRequest.action.isEmpty())
                        params.put("action", firebaseTraceOfferRequest.action);

                    HttpURLConnection conn = firebaseTraceOfferRequest.postURLConnection(url, params);

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {  //connection ok

                        BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String line = null;
                        while ((line = rd.readLine()) != null) {
                            result1.append(line);
                        }

                        try {
                            JSONObject object = new JSONObject(result1.toString());
                            String response_code = object.getString("response_code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached after an IOException as well, so the follow-up step is queued whether or
                // not the request succeeded.
                firebaseTraceOfferRequest.handler.post(new BackgroundTaskRunnable(this, 5));
                break;
            case 7:
                // Delivery half of kind 8: target is the kind-8 instance, whose own target is the
                // fetcher; callbacks get the response even when the fetch failed.
                LocalPlansFetcher plansFetcher = (LocalPlansFetcher) ((BackgroundTaskRunnable) objTarget).target;
                BaseResponse2 plansResponse = plansFetcher.response;
                DalreMexCallbacks dalreMexCallbacks = plansFetcher.callbacks;
                if (dalreMexCallbacks != null) {
                    dalreMexCallbacks.onCountriesLoaded(plansResponse);
                }
                break;
            case 8:
                // Work half for the country list: a GET whose outcome is written into the
                // fetcher's existing response object, which must already be non-null for any field
                // to be filled.
                LocalPlansFetcher countriesFetcher = (LocalPlansFetcher) objTarget;
                BaseResponse2 countriesBaseResponse = countriesFetcher.response;
                StringBuilder countriesResult = new StringBuilder();
                try {
                    URL url = new URL("https://api.service-host.example/api/v2/local-calling-plan/countries");

                    HttpURLConnection conn = countriesFetcher.getURLConnection(url);
                    int responseCode = conn.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {  //connection ok
                        BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String line = "";
                        while ((line = rd.readLine()) != null) {
                            countriesResult.append(line);
                        }
                        JSONObject object = new JSONObject(countriesResult.toString());

                        String response_code = object.getString("response_code");
                        String response_message = object.getString("response_message");
                        countriesBaseResponse.message = response_message;
                        countriesBaseResponse.responseCode = response_code;

                        // The data block is parsed in its own try, so a failure there keeps the
                        // response code and message already stored and leaves data unset.
                        try {
                            JSONObject jsonObject = object.getJSONObject("data");

                            DalreMexCountryResponse countryResponse = new DalreMexCountryResponse();
                            countryResponse.countries = null;
                            countryResponse.parseFromJson(jsonObject);
                            countriesBaseResponse.data = countryResponse;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The outer catch takes every Exception, so kind 7 is posted after any failure in
                // the request or parsing.
                countriesFetcher.handler.post(new BackgroundTaskRunnable(this, 7));
                break;
            case 9:
                // Builds and binds under the binder's lock; the binder itself is passed as the
                // connection, and flag 1 is Context.BIND_AUTO_CREATE. Nothing is bound while
                // context is null.
                synchronized (((IgniteServiceBinder) objTarget).lock) {
                    Intent intent = new Intent();
                    intent.setClassName(((IgniteServiceBinder) objTarget).packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");
                    IgniteServiceBinder binder = (IgniteServiceBinder) objTarget;
                    Context context = binder.context;
                    if (context != null) {
                        context.bindService(intent, binder, 1);
                    }
                }
                break;
            case 10:
                // The branch depends on flag C and on attachment: the view is made visible (0)
                // when C is false or the view is detached, otherwise it is made invisible (4) and
                // passed to B.c with a ShowcaseHost wrapping it.
                MaterialShowcaseView showcaseView = (MaterialShowcaseView) objTarget;
                boolean attached = showcaseView.isAttachedToWindow();
                if (!showcaseView.C || !attached) {
                    showcaseView.setVisibility(0);
                    ArrayList arrayList = showcaseView.H;
                    if (arrayList == null) {
                        break;
                    }
                    Iterator it = arrayList.iterator();
                    if (it.hasNext()) {
                        throw CollectionUtils.unexpectedElement(it);
                    }
                    break;
                } else {
                    showcaseView.setVisibility(4);
                    showcaseView.B.c(
                            showcaseView,
                            ((a0_2) showcaseView.h).b(),
                            showcaseView.E,
                            new ShowcaseHost(showcaseView)
                    );
                    break;
                }
            case 11:
                // For a FrameLayout the first element of its wrapped children receives focus
                // instead, falling back to the frame itself when that element is null.
                View focusView = (View) objTarget;
                FrameLayout frameLayout = focusView instanceof FrameLayout ? (FrameLayout) focusView : null;
                if (frameLayout != null) {
                    View firstChild = (View) ViewUtils.firstElement(OnboardingUtils.wrapViewGroup(frameLayout));
                    if (firstChild != null) {
                        focusView = firstChild;
                    }
                }

                // 1) Send a focus event
                focusView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

                // 2) Force an accessibility focus attempt
                focusView.performAccessibilityAction(
                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);

                // Sent after the action, so this event comes only once the focus request has been
                // made.
                focusView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                break;
            case 12:
                // Removing pending posts of this runnable first means no second queued copy
                // replays the same event.
                TouchAwareView touchView = (TouchAwareView) objTarget;
                touchView.removeCallbacks(this);
                MotionEvent lastEvent = touchView.lastMotionEvent;
                if (lastEvent != null) {
                    int toolType = lastEvent.getToolType(0);
                    boolean isMouse = (toolType == MotionEvent.TOOL_TYPE_MOUSE);
                    int hoverActionMasked = lastEvent.getActionMasked();
                    // Stops when the last event ended the gesture: ACTION_UP (1) for any tool, or
                    // ACTION_HOVER_EXIT (10) from a mouse. Hover move (7) or enter (9) replay as
                    // ACTION_HOVER_MOVE; anything else, e.g. a finger at ACTION_DOWN (0), replays
                    // as ACTION_MOVE.
                    if ((!isMouse || hoverActionMasked != 10) && (!isMouse || hoverActionMasked != 1) && (isMouse || hoverActionMasked != 1)) {
                        int newMovementAction = (hoverActionMasked != 7 && hoverActionMasked != 9) ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_HOVER_MOVE;
                        TouchAwareView targetView = (TouchAwareView) objTarget;
                        // Passes the view's stored lastEventTime rather than reading the clock.
                        targetView.sendSimulatedEvent(lastEvent, newMovementAction, targetView.lastEventTime, false);
                    }
                }
                break;
            case 13:
                b_2 dragCallback = (b_2) objTarget;
                // With gravity 3 the view from d(3) gets target left -width + offset, e.g. width
                // 300 and offset 20 give -280, and a null view counts as width 0; otherwise d(5)
                // is used with parent width minus offset, e.g. 1080 - 20 = 1060.
                int edgeOffset = dragCallback.b.o;
                int gravity = dragCallback.a;
                boolean leftEdge = (gravity == 3);
                DrawerLayout drawerLayout = dragCallback.d;
                int targetLeft;
                View view;
                if (leftEdge) {
                    view = drawerLayout.d(3);
                    if (view != null) {
                        targetLeft = view.getWidth();
                    } else {
                        targetLeft = 0;
                    }
                    targetLeft = -targetLeft + edgeOffset;
                } else {
                    view = drawerLayout.d(5);
                    targetLeft = drawerLayout.getWidth() - edgeOffset;
                }
                // Acts only when the view sits further out than the target: on the left its left
                // edge is below targetLeft, on the right above it. With target -280, a left view
                // at -300 moves, one at -280 or -250 does not.
                boolean needsSlide = (view != null) && (((leftEdge) && (view.getLeft() < targetLeft)) || ((!leftEdge) && (view.getLeft() > targetLeft)));
                if (needsSlide) {
                    // Continues only when g(view) returns 0; b.s receives the target position and
                    // lp.c is set before invalidate().
                    int mode = drawerLayout.g(view);
                    boolean canPeek = (mode == 0);
                    if (canPeek) {
                        DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) view.getLayoutParams();
                        dragCallback.b.s(targetLeft, view.getTop(), view);
                        lp.c = true;
                        drawerLayout.invalidate();

                        // The opposite gravity finds the other view, which is passed to
                        // drawerLayout.b when it exists.
                        int otherGravity;
                        if (gravity == 3) {
                            otherGravity = 5;
                        } else {
                            otherGravity = 3;
                        }
                        View otherDrawer = drawerLayout.d(otherGravity);
                        if (otherDrawer != null) {
                            drawerLayout.b(otherDrawer);
                        }
                        // Flag t limits the cancel dispatch: each child gets one ACTION_CANCEL at
                        // 0,0 and t is set, so later runs skip it while t stays true.
                        boolean needsCancel = (!drawerLayout.t);
                        if (needsCancel) {
                            long now = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            for(int childIndex = 0; childIndex < childCount; childIndex++) {
                                drawerLayout.getChildAt(childIndex).dispatchTouchEvent(cancelEvent);
                            }
                            // Returns the obtained event to the MotionEvent pool once every child
                            // has received it.
                            cancelEvent.recycle();
                            drawerLayout.t = true;
                        }
                    }
                }
                break;
            case 14:
                FragmentAdapter adapter = (FragmentAdapter) objTarget;
                // The flag is cleared before cleanUp() runs, so it is already false during and
                // after that call.
                adapter.pendingCleanup = false;
                adapter.cleanUp();
                break;
            case 15:
                // Reading listener and calling onCanceled() under the holder's lock means code
                // that also locks on it cannot change the listener between the null check and the
                // call; a null listener makes this a no-op.
                synchronized(((CancelableHolder) objTarget).lock) {
                    CancelableHolder holder = (CancelableHolder) objTarget;
                    CancelListener cancelListener = (CancelListener) holder.listener;
                    if (cancelListener != null) {
                        cancelListener.onCanceled();
                    }
                }
                break;
            default:
                // Any kind outside 0 to 15 lands here with a VdrManager target; the running thread
                // is renamed with this instance's hash code appended, and the name stays on that
                // thread after this returns.
                Thread.currentThread().setName("Loc-Vdr-EphUpdate" + this.hashCode());
                VdrManager vdrManager = (VdrManager) objTarget;
                vdrManager.currentEphemeris = vdrManager.ephProvider.e();
                // When e() yields null nothing else changes; the expiry time, taken from
                // TimeSource.now(), and the update flag are set only for a non-null ephemeris.
                if (vdrManager.currentEphemeris != null) {
                    vdrManager.ephProvider.getClass();
                    vdrManager.ephExpiredTime = TimeSource.now();
                    vdrManager.updateEphemeris.set(true);
                }
                break;
        }
    }
}
