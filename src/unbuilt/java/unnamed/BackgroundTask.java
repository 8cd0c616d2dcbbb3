/*
 * Bundles up to four untyped objects with an integer kind, so one Runnable can carry many
 * unrelated deferred actions; run() switches on kind and casts each field to the type that branch
 * expects. Kinds 4 to 6 open HTTP connections, block on the response, and then post a follow-up
 * runnable carrying the status code to the supplied Handler. Kind 7 edits a media browser
 * service's subscription table, kinds 8 to 10 forward a request, listener and response to a
 * dispatcher or sink, and kind 11 finishes a job in a shared pool. The constructors differ only in
 * argument order, so the caller must pair each kind with fields of the matching types, or run()
 * throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;
import android.view.View;

import androidx.media.MediaBrowserServiceCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import app.filter2.PivotAxis;
import app.filter2.PivotInfo;

import app.adapter.Counter;
import app.adapter.Dispatcher;
import app.adapter.DispatchAdapter;
import app.adapter.Job;
import app.adapter.JobPool;
import app.adapter.Listener;
import app.adapter.Owner;
import app.adapter.Session;
import app.adapter.Sink;

import app.bridge2.ViewState;
import app.esim.task.TaskRunnable;
import app.galtenia.dialogs.MultiPurposeCallback;

import animation.AnimationSpec;
import animation.ViewAnimator;

import subscription.CallbackBinder;
import messaging.MessengerHolder;
import postback.LeadPostRunnable;
import postback.PostRunnable;
import postback.RequestContext;
import streams.EventConverter;
import transfer.Request2;
import transfer.Response2;
import media.ServiceConnectionHolder;
import menu.MenuBuilder;
import menu.MenuItemHolder;
import menu.MenuItemImpl;
import menu.MenuView;
import layout.PivotCalc;
import locale.LocaleInfo;
import paths.PathBuilder;
import downloads.DownloadCounter;
import downloads.FileDeleter;
import tiles.TileCheck;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// Runs one of several deferred actions, selected by kind.
public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch of run(); any value without its own case, such as 12 or a negative
     * number, falls to the default menu branch.
     */
    public final int kind;
    /**
     * The meaning of payload, receiver, input and extra depends on kind; for example, kind 4 reads
     * input as the URL, receiver as the Handler and payload as the RequestContext.
     */
    public final Object payload;
    public final Object receiver;
    public final Object input;
    public final Object extra;
    
    /**
     * Parameter order differs from field order: input comes second and receiver third, matching
     * the argument order case 0 passes on.
     */
    public BackgroundTask(Object payload, Object input, Object receiver, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.input = input;
        this.receiver = receiver;
        this.extra = extra;
    }

    // Same as the first constructor, with the payload passed last.
    public BackgroundTask(Object input, Object receiver, Object extra, Object payload, int kind, boolean ignored) {
        this.kind = kind;
        this.input = input;
        this.receiver = receiver;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Fixes kind to 7: the callback's service holds the connections, the holder's messenger binder
     * picks the connection, input is the subscription id and the binder is the optional token.
     */
    public BackgroundTask(MultiPurposeCallback payload, MessengerHolder messengerHolder, String input, IBinder binder) {
        kind = 7;
        this.payload = payload;
        this.receiver = messengerHolder;
        this.input = input;
        this.extra = binder;
    }

    @Override
    public final void run() {
        // The default label sits before cases 1, 2 and 0, but it still runs only for kinds with no
        // matching case.
        switch (kind) {
            case 3: {
                View view = (View) receiver;
                // Width and height are read when run() executes, so running this before the view
                // is laid out passes zero sizes to PivotCalc.resolve.
                int width = view.getWidth();
                PivotInfo infoData = (PivotInfo) extra;
                PivotAxis pivotX = infoData.x;
                LocaleInfo resourceInfoProvider = (LocaleInfo) this.payload;
                
                view.setPivotX(PivotCalc.resolve(view, width, pivotX, resourceInfoProvider));
                view.setPivotY(PivotCalc.resolve(view, view.getHeight(), infoData.y, resourceInfoProvider));
                break;
            }
            case 4: {
                String urlString = (String) input;
                Handler handler = (Handler) receiver;
                RequestContext rc = (RequestContext) payload;
                try {
                    // openConnection does not send anything; getResponseCode below connects, sends
                    // the request and blocks until the status arrives.
                    HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
                    conn.setRequestMethod("POST");
                    Log.d(rc.tag, "makePOST " + urlString);
                    int responseCode = conn.getResponseCode();
                    Log.d(rc.tag, "makePOST " + responseCode);
                    // getInputStream throws for statuses of 400 and above, so those go to the
                    // catch; a 204 reaches the check below and posts flag 1, while 200 or 201
                    // posts flag 0.
                    InputStream in = conn.getInputStream();
                    String str = EventConverter.readString(in);
                    Log.d(rc.tag, "responseString " + str);
                    // getResponseCode returns the cached status here, so repeated calls do not
                    // resend the request.
                    if (conn.getResponseCode() != 200 && conn.getResponseCode() != 201) {
                        handler.post(new PostRunnable(this, responseCode, 1));
                    } else {
                        handler.post(new PostRunnable(this, responseCode, 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed URLs, I/O failures and error statuses all end here, so the handler
                    // still receives a callback.
                    handler.post(new TaskRunnable(this, 18));
                }
                break;
            }
            case 5: {
                String urlString = (String) input;
                Handler handler = (Handler) receiver;
                RequestContext rc = (RequestContext) payload;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
                    conn.setRequestMethod("GET");
                    int responseCode = conn.getResponseCode();
                    Log.d(rc.tag, "makeGET " + responseCode);
                    InputStream in = conn.getInputStream();
                    String str = EventConverter.readString(in);
                    // As in the POST branch, an error status of 400 or above throws from
                    // getInputStream first, so this failure path only sees codes such as 204.
                    if (conn.getResponseCode() != 200 && conn.getResponseCode() != 201) {
                        handler.post(new androidx.viewpager2.widget.o_2(this, responseCode, 6));
                    } else {
                        // The body must be a JSON object with a string postback_url; if the member
                        // is missing, get returns null and the dereference throws, so the catch
                        // posts TaskRunnable 19 instead.
                        JsonParser parser = new JsonParser();
                        new Gson();
                        String postbackUrl = parser.parse(str).getAsJsonObject().get("postback_url").getAsString();
                        handler.post(new androidx.appcompat.widget.l0_2(responseCode, 9, this, postbackUrl, false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new TaskRunnable(this, 19));
                }
                break;
            }
            case 6: {
                String urlString = (String) input;
                Handler handler = (Handler) receiver;
                RequestContext rc = (RequestContext) payload;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
                    conn.setRequestMethod("POST");
                    int responseCode = conn.getResponseCode();
                    Log.d(rc.tag, "makePOSTLEAD" + responseCode);
                    InputStream in = conn.getInputStream();
                    // The body is read and discarded; only the status decides which
                    // LeadPostRunnable flag is posted.
                    EventConverter.readString(in);
                    if (conn.getResponseCode() != 200 && conn.getResponseCode() != 201) {
                        handler.post(new LeadPostRunnable(this, responseCode, 1));
                    } else {
                        handler.post(new LeadPostRunnable(this, responseCode, 0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new TaskRunnable(this, 20));
                }
                break;
            }
            // Removes a subscription, or only the callbacks bound to the given token.
            case 7: {
                MessengerHolder holder = (MessengerHolder) receiver;
                Messenger messenger = (Messenger) holder.messenger;
                IBinder binder = messenger.getBinder();
                MultiPurposeCallback tmpCallback = (MultiPurposeCallback) this.payload;
                MediaBrowserServiceCompat svc = (MediaBrowserServiceCompat) tmpCallback.service;
                ServiceConnectionHolder connection = (ServiceConnectionHolder) svc.d.get(binder);
                String pkg = (String) input;
                // A null connection means this client binder has no registration; only a warning
                // is logged and nothing changes.
                if (connection == null) {
                    Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + pkg);
                } else {
                    ((MediaBrowserServiceCompat) tmpCallback.service).getClass();
                    HashMap subscriptions = connection.subscriptions;
                    IBinder token = (IBinder) extra;
                    boolean removed = false;
                    // With no token, every callback under this id is dropped at once; with a
                    // token, only entries holding that same token object are removed.
                    if (token == null) {
                        if (subscriptions.remove(pkg) != null) {
                            removed = true;
                        }
                    } else {
                        List list = (List) subscriptions.get(pkg);
                        if (list != null) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                CallbackBinder cb = (CallbackBinder) it.next();
                                // This compares references, so an equal but distinct IBinder does
                                // not match.
                                if (token == cb.token) {
                                    it.remove();
                                    removed = true;
                                }
                            }
                            // Emptied lists are removed, so a later lookup of this id finds no
                            // subscription rather than an empty one; for example, two callbacks
                            // that both hold the token leave an empty list, and the id is dropped.
                            if (list.size() == 0) {
                                subscriptions.remove(pkg);
                            }
                        }
                    }
                    if (!removed) {
                        Log.w("MBServiceCompat", "removeSubscription called for " + pkg + " which is not subscribed");
                    }
                }
                break;
            }
            case 8: {
                Dispatcher dispatcher = (Dispatcher) payload;
                Request2 key = (Request2) input;
                Listener listener = (Listener) receiver;
                Response2 value = (Response2) extra;
                dispatcher.dispatch(key, listener, value);
                break;
            }
            case 9: {
                Owner owner = (Owner) payload;
                Sink sink = owner.sink;
                Request2 tileKey = (Request2) input;
                Listener downloadJob = (Listener) receiver;
                Response2 tileCallback = (Response2) extra;
                sink.deliver(tileKey, downloadJob, tileCallback);
                break;
            }
            case 10: {
                Session tileDownloadTask = (Session) payload;
                // started is set before delivery, so it is already true when the sink sees the
                // request, even if deliver throws.
                tileDownloadTask.started = true;
                Sink sink = tileDownloadTask.sink;
                Request2 tileKey = (Request2) input;
                Listener downloadJob = (Listener) receiver;
                Response2 tileCallback = (Response2) extra;
                sink.deliver(tileKey, downloadJob, tileCallback);
                break;
            }
            // Completes the job and shuts the executor down once no jobs remain.
            case 11: {
                JobPool pool = (JobPool) payload;
                // Locking the pool means two finishing jobs cannot both see an empty list and shut
                // the executor down twice.
                synchronized (pool) {
                    Counter counter = (Counter) input;
                    // When the counter is not 0, the job is neither completed nor removed, so it
                    // stays in the pool and the executor keeps running.
                    if (counter.count == 0) {
                        try {
                            ((Job) receiver).complete(extra);
                        } finally {
                            ((JobPool) payload).jobs.remove((Job) receiver);
                            // The removal above sits in a finally block, so it happens even if
                            // complete throws; when it empties the pool, the executor is shut down
                            // and the field cleared, and the exception still propagates
                            // afterwards.
                            if (((JobPool) payload).jobs.isEmpty()) {
                                ((JobPool) payload).executor.shutdown();
                                ((JobPool) payload).executor = null;
                            }
                        }
                    }
                }
                break;
            }
            default: {
                MenuItemHolder itemHolder = (MenuItemHolder) input;
                // A null holder skips closing; suppressClose is raised only around close(false)
                // and reset immediately after it.
                if (itemHolder != null) {
                    DispatchAdapter dispatchAdapter = (DispatchAdapter) payload;
                    ((MenuView) dispatchAdapter.view).suppressClose = true;
                    itemHolder.menu.close(false);
                    ((MenuView) dispatchAdapter.view).suppressClose = false;
                }
                MenuItemImpl item = (MenuItemImpl) receiver;
                // Disabled items, and items without a submenu, get nothing beyond the close above.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuBuilder) extra).performItemAction(item, null, 4);
                }
            }
            break;
            case 1:
                // The spec is applied to the view before the animator in payload starts, so apply
                // always runs ahead of the first animation frame.
                ViewAnimator.apply(((View) input), (AnimationSpec) receiver, (ViewState) extra);
                ((ValueAnimator) this.payload).start();
                break;
            case 2:
                // hashCode is not overridden, so the name carries this task's identity hash; the
                // name stays on the thread after run() returns, including on pooled threads.
                Thread.currentThread().setName("SDM-TileStoreManager-" + hashCode());
                String str5 = (String) this.extra;
                String str6 = (String) this.payload;
                if (!TileCheck.check((String) this.input, (String) this.receiver, str5, str6)) {
                    // decrementAndGet is atomic, so concurrent tasks each record a distinct value;
                    // for example, a count of 5 is written as the string "4" to the DailyDownloads
                    // path.
                    String decrementAndGetStr = String.valueOf(DownloadCounter.count.decrementAndGet());
                    File outputDir = new File(PathBuilder.concat(new StringBuilder(), com.huawei.location.tiles.store.f_2.e, "DailyDownloads"));
                    FileDeleter.write(outputDir, decrementAndGetStr);
                }
                break;
            case 0:
                // Context and config come from the ServiceRequest in payload, and the three
                // strings are passed as input, receiver, then extra, with a fresh ResultCallback
                // built with 0.
                Context context = ((ServiceRequest) this.payload).context;
                RequestConfig requestConfig = ((ServiceRequest) this.payload).config;
                ResultCallback resultCallback = new ResultCallback(0);
                String str0 = (String) this.receiver;
                String str1 = (String) this.extra;
                TaskLauncher.launch(context, (String) this.input, str0, requestConfig, str1, resultCallback);
                break;
        }
    }
}
