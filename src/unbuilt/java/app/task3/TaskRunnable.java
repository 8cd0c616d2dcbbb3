/*
 * A single Runnable whose int type chooses one of many unrelated jobs, with arg and target holding
 * that job's inputs, cast anew in each case. Type 3 drains a SequentialExecutor's queue on one
 * worker. Types 18 to 20 hand a task result to a listener under a lock, 21 runs a Callable into a
 * ResultSetter, and 22 and every unlisted type deliver a finished future to a FutureCallback. The
 * scan types 9, 11 and 13 run a bitmap filter and, on OutOfMemoryError, post types 8, 10 and 12 to
 * the UI thread to fall back to the source image. Some jobs post a further TaskRunnable, so the
 * same type codes pass between threads.
 */
package app.task3;

import animation.Logger2;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.l0_2;
import androidx.compose.foundation.lazy.layout.t1_2;

import app.dispatch6.ActionDispatcher;

import binding.IgniteServiceBinder;

import callbacks.ParameterizedTypeImpl;

import com.clevertap.android.sdk.inbox.CTInboxActivity;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.digitalturbine.ignite.authenticator.events.a_2;
import com.digitalturbine.ignite.authenticator.events.c_2;
import com.explorestack.iab.vast.activity.VastView;
import com.explorestack.iab.vast.processor.VastAd;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.huawei.hms.location.LocationResult;
import com.scanlibrary.ScanActivity;

import app.concurrent.BackgroundExecutor;

import consumers.ValueConsumer;

import app.descriptor.ImageLoader;

import app.dispatch4.TaggedFunction1;

import drag.DragHelper;

import executor.ExecutorProvider;

import bellefen.AnrFileStore;

import futures.Failure;
import futures.FutureCallback;
import futures.FutureState;
import futures.TrustedFuture;
import futures.ValueFuture;

import holders.MenuHolder;

import inbox.ChoiceCallback;
import inbox.InboxListViewHolder;
import inbox.InboxListener;
import inbox.MessageHandler;

import app.util3.SourceAppInfo;

import internal.LocalFuture;

import io.bidmachine.ads.networks.vast.b_2;

import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import location.LocationCallbackImpl;

import app.logging.AppLogger;

import messaging.MessageHandlerImpl;

import org.json.JSONObject;

import app.ui.parser.ColorUtils;

import posting.ResultPoster;

import runnables.DeferredTask;

import scan.ScanClickListener;
import scan.ScanFragment;

import sequential.SequentialExecutor;
import sequential.WorkerState;

import support.SupportFragment2;

import pollfish.ParseFailure;
import pollfish.SurveyResult;

import taskimpl.CancelableHolder;
import taskimpl.TaskResult;

import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.ResultSetter;

import threads.ThreadCheck;

import tracking.PreDrawListener;
import tracking.VastViewHolder;

import typeface.TypefaceCallback;

import views.ViewStore;

/**
 * Every case casts arg and target without checks, so a wrong pairing of type and objects fails
 * with ClassCastException only when run() reaches that case.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object arg;
    /**
     * Left mutable because drainQueue stores the runnable it is running here, and toString reads
     * it.
     */
    public Object target;

    public TaskRunnable(int type, Object arg, Object target) {
        this.type = type;
        this.arg = arg;
        this.target = target;
    }

    /**
     * Takes target before arg, the reverse of the first constructor's order.
     */
    public TaskRunnable(Object target, Object arg, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    /**
     * The target starts as null, so toString reports the executor's state until a queued task
     * begins.
     */
    public TaskRunnable(SequentialExecutor executor) {
        this.type = 3;
        this.arg = executor;
        this.target = null;
    }

    /**
     * The view is the target on which case 2 re-posts this runnable.
     */
    public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean flag) {
        this.type = 2;
        this.arg = behavior;
        this.target = view;
    }

    /**
     * Runs queued tasks one after another until the queue is empty, letting only one worker drain
     * at a time.
     */
    public void drainQueue() {
        int claimed = 0;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) this.arg).queue) {
                    // On the first pass only, the worker claims the executor, under the queue
                    // lock. If another worker is already RUNNING it returns without polling.
                    // Otherwise it counts the run and marks the executor RUNNING.
                    if (claimed == 0) {
                        SequentialExecutor executor = (SequentialExecutor) this.arg;
                        if (executor.state == WorkerState.RUNNING) {
                            return;
                        }
                        executor.runCount++;
                        executor.state = WorkerState.RUNNING;
                        claimed = 1;
                    }
                    // The poll and the switch back to IDLE happen under the same lock, so no other
                    // holder of that lock sees an empty queue while the state still reads RUNNING.
                    this.target = (Runnable) ((SequentialExecutor) this.arg).queue.poll();
                    if (this.target == null) {
                        ((SequentialExecutor) this.arg).state = WorkerState.IDLE;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so an interrupt does not carry into
                // the next task. It is remembered here and restored when draining stops.
                interrupted |= Thread.interrupted();
                try {
                    Runnable runnable = (Runnable) this.target;
                    runnable.run();
                } catch (RuntimeException e) {
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + this.target, e);
                } finally {
                    // Cleared so toString shows the executor state, not a task that has already
                    // finished.
                    this.target = null;
                }
            }
        } finally {
            // restore the interrupt flag swallowed while running the queued tasks
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        Throwable th = null;
        // Types 0, 1, 2, 7 and 14 go to an inner switch. Any type not named below, including 22,
        // falls to the future delivery at the end.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 7:
            case 14:
                // Used only by case 7.
                boolean interrupted;
                switch (this.type) {
                    case 0:
                        ((b_2) this.target).onVastLoaded((VastModel) this.arg);
                        return;
                    case 1:
                        // The VAST view is updated only when the model holds a view holder;
                        // otherwise nothing happens.
                        VastModel vastModel = (VastModel) this.arg;
                        VastViewHolder vastViewHolder = vastModel.viewHolder;
                        if (vastViewHolder != null) {
                            VastAd vastAd = (VastAd) this.target;
                            VastView vastView = (VastView) vastViewHolder.vastView;
                            // reading the static field makes sure VastView is initialised
                            int initMarker = VastView.k0;
                            vastView.j(vastModel, vastAd, vastViewHolder.flag);
                            return;
                        }
                        return;
                    case 2:
                        DragHelper dragHelper = ((SwipeDismissBehavior) this.arg).a;
                        // While the drag helper is still settling, this runnable posts itself for
                        // the next animation frame. It repeats until settling ends or there is no
                        // helper.
                        if (dragHelper != null && dragHelper.continueSettling()) {
                            // reading the static map makes sure the view helper is initialised
                            WeakHashMap viewMap = ViewStore.weakViews;
                            ((View) this.target).postOnAnimation(this);
                            return;
                        }
                        return;
                    case 7:
                        // Interruption is checked before and after the survey work. In either case
                        // the callback gets ParseFailure.INSTANCE instead of a result.
                        interrupted = Thread.currentThread().isInterrupted();
                        TaggedFunction1 taggedFunction1 = (TaggedFunction1) this.arg;
                        if (interrupted) {
                            taggedFunction1.invoke(ParseFailure.INSTANCE);
                            return;
                        }
                        SurveyResult surveyResult = (SurveyResult) ((ActionDispatcher) this.target).invoke();
                        if (Thread.currentThread().isInterrupted()) {
                            taggedFunction1.invoke(ParseFailure.INSTANCE);
                            return;
                        } else {
                            taggedFunction1.invoke(surveyResult);
                            return;
                        }
                    case 14:
                        // Sets the pending flag after the thread check. It then marks the state
                        // drawn, detaches the target draw listener from the view and clears the
                        // pending views.
                        SupportFragment2 supportFragment2 = SupportFragment2.getInstance();
                        ThreadCheck.check();
                        supportFragment2.pending.set(true);
                        ((PreDrawListener) this.arg).state.drawn = true;
                        View drawnView = ((PreDrawListener) this.arg).view;
                        PreDrawListener drawListener = (PreDrawListener) this.target;
                        drawnView.getViewTreeObserver().removeOnDrawListener(drawListener);
                        ((PreDrawListener) this.arg).state.pendingViews.clear();
                        return;
                    default:
                        return;
                }
            case 3:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    // An Error thrown while draining puts the executor back to IDLE under the
                    // queue lock before it is rethrown. Without this the state would stay RUNNING
                    // and later workers would return at once.
                    synchronized (((SequentialExecutor) this.arg).queue) {
                        ((SequentialExecutor) this.arg).state = WorkerState.IDLE;
                        throw e;
                    }
                }
            case 4:
                ((WebView) this.target).loadUrl((String) this.arg);
                return;
            case 5:
                // Uses the holder in f, the position in c and the message in d.
                l0_2 inboxTask = (l0_2) this.arg;
                InboxListViewHolder inboxListViewHolder = (InboxListViewHolder) inboxTask.f;
                // 0 is View.VISIBLE: the listener is told the message was shown only while the
                // empty view is visible.
                if (inboxListViewHolder.emptyView.getVisibility() == 0) {
                    ChoiceCallback choiceCallback = (ChoiceCallback) this.target;
                    InboxListener listener = null;
                    try {
                        // Any failure while reading the weak reference is ignored. The listener
                        // stays null, and this is only logged.
                        listener = (InboxListener) choiceCallback.listenerRef.get();
                    } catch (Throwable ignored) {
                    }
                    if (listener == null) {
                        Logger2.debug("InboxListener is null for messages");
                    }
                    if (listener != null) {
                        int position = inboxTask.c;
                        Logger2.debug("CTInboxListViewFragment:didShow() called with: data = [" + ((String) null) + "], position = [" + position + "]");
                        choiceCallback.getActivity().getBaseContext();
                        // The position must index the callback's message list, or get throws.
                        CTInboxMessage cTInboxMessage = (CTInboxMessage) choiceCallback.messages.get(position);
                        Logger2.debug("CTInboxActivity:messageDidShow() called with: data = [" + ((String) null) + "], inboxMessage = [" + cTInboxMessage.n + "]");
                        Logger2.debug("CTInboxActivity:didShow() called with: data = [" + ((String) null) + "], inboxMessage = [" + cTInboxMessage.n + "]");
                        MessageHandler handler = ((CTInboxActivity) listener).r();
                        if (handler != null) {
                            // The did-show handling is posted under the key "handleMessageDidShow"
                            // to the host's executor as a type-12 task, not run here.
                            MessageHandlerImpl impl = (MessageHandlerImpl) handler;
                            ((ExecutorProvider) impl.host.executor).getExecutor().post("handleMessageDidShow", new ParameterizedTypeImpl(12, impl, cTInboxMessage));
                        }
                    }
                }
                // 8 is View.GONE. The view is hidden and the message flagged whether or not a
                // listener was told.
                inboxListViewHolder.emptyView.setVisibility(8);
                ((CTInboxMessage) inboxTask.d).m = true;
                return;
            case 6:
                LocationCallbackImpl locationCallbackImpl = (LocationCallbackImpl) this.arg;
                LocationResult locationResult = (LocationResult) this.target;
                // The result is stored before the delegate is called, so the stored value is
                // already current while the delegate runs.
                locationCallbackImpl.storeResult(locationResult);
                locationCallbackImpl.holder.delegate.onLocationResult(locationResult);
                return;
            case 8:
                // Fallback after an OutOfMemoryError in the scan task held in arg, which is case
                // 9's task. The source bitmap becomes the result and is shown, the error is
                // printed, the preview refreshed, and the click replayed with the view in that
                // task's target.
                TaskRunnable taskRunnable = (TaskRunnable) this.arg;
                Bitmap bitmap = ((ScanClickListener) taskRunnable.arg).fragment.source;
                ((ScanClickListener) taskRunnable.arg).fragment.result = bitmap;
                ((ScanClickListener) taskRunnable.arg).fragment.imageView.setImageBitmap(bitmap);
                ((OutOfMemoryError) this.target).printStackTrace();
                ((ScanClickListener) taskRunnable.arg).fragment.refreshPreview();
                ((ScanClickListener) taskRunnable.arg).onClick((View) taskRunnable.target);
                return;
            case 9:
                ScanFragment scanFragment = ((ScanClickListener) this.arg).fragment;
                try {
                    // Runs the black-and-white filter on the source bitmap.
                    scanFragment.result = ((ScanActivity) scanFragment.getActivity()).getBWBitmap(scanFragment.source);
                } catch (OutOfMemoryError error) {
                    // On failure the type-8 fallback is queued first. The DeferredTask below is
                    // still posted after it, so both reach the UI thread in that order.
                    scanFragment.getActivity().runOnUiThread(new TaskRunnable(8, this, error));
                }
                scanFragment.getActivity().runOnUiThread(new DeferredTask(this, 21));
                return;
            case 10:
                // Same fallback as type 8, for case 11's gray filter.
                TaskRunnable taskRunnable2 = (TaskRunnable) this.arg;
                Bitmap bitmap2 = ((ScanClickListener) taskRunnable2.arg).fragment.source;
                ((ScanClickListener) taskRunnable2.arg).fragment.result = bitmap2;
                ((ScanClickListener) taskRunnable2.arg).fragment.imageView.setImageBitmap(bitmap2);
                ((OutOfMemoryError) this.target).printStackTrace();
                ((ScanClickListener) taskRunnable2.arg).fragment.refreshPreview();
                ((ScanClickListener) taskRunnable2.arg).onClick((View) taskRunnable2.target);
                return;
            case 11:
                ScanFragment scanFragment2 = ((ScanClickListener) this.arg).fragment;
                try {
                    // Runs the gray filter on the source bitmap. On OutOfMemoryError it posts type
                    // 10, then always posts DeferredTask 24.
                    scanFragment2.result = ((ScanActivity) scanFragment2.getActivity()).getGrayBitmap(scanFragment2.source);
                } catch (OutOfMemoryError error) {
                    scanFragment2.getActivity().runOnUiThread(new TaskRunnable(10, this, error));
                }
                scanFragment2.getActivity().runOnUiThread(new DeferredTask(this, 24));
                return;
            case 12:
                // Same fallback as type 8, for case 13's magic-color filter.
                TaskRunnable taskRunnable3 = (TaskRunnable) this.arg;
                Bitmap bitmap3 = ((ScanClickListener) taskRunnable3.arg).fragment.source;
                ((ScanClickListener) taskRunnable3.arg).fragment.result = bitmap3;
                ((ScanClickListener) taskRunnable3.arg).fragment.imageView.setImageBitmap(bitmap3);
                ((OutOfMemoryError) this.target).printStackTrace();
                ((ScanClickListener) taskRunnable3.arg).fragment.refreshPreview();
                ((ScanClickListener) taskRunnable3.arg).onClick((View) taskRunnable3.target);
                return;
            case 13:
                ScanFragment scanFragment3 = ((ScanClickListener) this.arg).fragment;
                try {
                    // Runs the magic-color filter on the source bitmap. On OutOfMemoryError it
                    // posts type 12, then always posts DeferredTask 25.
                    scanFragment3.result = ((ScanActivity) scanFragment3.getActivity()).getMagicColorBitmap(scanFragment3.source);
                } catch (OutOfMemoryError error) {
                    scanFragment3.getActivity().runOnUiThread(new TaskRunnable(12, this, error));
                }
                scanFragment3.getActivity().runOnUiThread(new DeferredTask(this, 25));
                return;
            case 15:
                IgniteServiceBinder igniteServiceBinder = (IgniteServiceBinder) this.arg;
                SourceAppInfo sourceInfo;
                resolve:
                {
                    // The version JSON from the service is parsed into a SourceAppInfo. Any
                    // exception from the call or the parse is reported as a general error event
                    // and logged, then falls through to the default.
                    if (igniteServiceBinder.isAvailable()) {
                        try {
                            String versionJson = igniteServiceBinder.versionProvider.version();
                            sourceInfo = ImageLoader.parse(new JSONObject(versionJson));
                            break resolve;
                        } catch (Exception e) {
                            Object[] objArr = {"IgniteAuthenticationComponent", e.toString()};
                            a_2.a(c_2.ONE_DT_GENERAL_ERROR, e);
                            AppLogger.warn("%s: resolveIgniteServiceVersion : unable to resolve version : %s", objArr);
                        }
                    }
                    // service unavailable or its version could not be read
                    sourceInfo = new SourceAppInfo(false, "", 2);
                }
                // The result is stored on the binder before the poster is sent to the main
                // handler, so the poster sees it when it runs.
                igniteServiceBinder.sourceInfo = sourceInfo;
                BackgroundExecutor.mainHandler.post((ResultPoster) this.target);
                return;
            case 16:
                ((TypefaceCallback) this.target).apply((Typeface) this.arg);
                return;
            case 17:
                ((ValueConsumer) this.target).accept(this.arg);
                return;
            case 18:
                // The callback is read and called while holding the holder's lock, so it cannot
                // change during delivery. A null callback makes this a no-op.
                synchronized (((CancelableHolder) this.arg).lock) {
                    OnCompleteListener onCompleteListener = (OnCompleteListener) ((CancelableHolder) this.arg).callback;
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete((TaskResult) this.target);
                        return;
                    }
                    return;
                }
            case 19:
                synchronized (((CancelableHolder) this.arg).lock) {
                    OnFailureListener onFailureListener = (OnFailureListener) ((CancelableHolder) this.arg).callback;
                    if (onFailureListener != null) {
                        // The failure listener receives the task's exception, not the task.
                        onFailureListener.onFailure(((TaskResult) this.target).getException());
                        return;
                    }
                    return;
                }
            case 20:
                synchronized (((CancelableHolder) this.arg).lock) {
                    OnSuccessListener onSuccessListener = (OnSuccessListener) ((CancelableHolder) this.arg).callback;
                    if (onSuccessListener != null) {
                        // The success listener receives the task's result value.
                        onSuccessListener.onSuccess(((TaskResult) this.target).getResult());
                        return;
                    }
                    return;
                }
            case 21:
                ResultSetter resultSetter = (ResultSetter) this.target;
                try {
                    // Only Exception is caught and passed to setException. An Error escapes to the
                    // thread running this.
                    resultSetter.setResult(((Callable) this.arg).call());
                    return;
                } catch (Exception e2) {
                    resultSetter.setException(e2);
                    return;
                }
            case 22:
            default:
                ValueFuture valueFuture = (ValueFuture) this.target;
                FutureCallback futureCallback = (FutureCallback) this.arg;
                // Shortcut: if the future is a LocalFuture whose state is a TrustedFuture holding
                // a Failure, the stored cause goes straight to onFailure without calling getDone.
                boolean isLocal = valueFuture instanceof LocalFuture;
                if (isLocal) {
                    // a completed trusted future exposes its failure directly
                    FutureState futureState = (FutureState) ((LocalFuture) valueFuture);
                    if (futureState instanceof TrustedFuture) {
                        Object value = futureState.value;
                        if (value instanceof Failure) {
                            Failure failure = (Failure) value;
                            th = failure.cause;
                        }
                    }
                    if (th != null) {
                        futureCallback.onFailure(th);
                        return;
                    }
                }
                Object done;
                try {
                    // An ExecutionException is unwrapped so the callback gets the underlying
                    // cause. A RuntimeException or Error from getDone is passed on as it is.
                    // Otherwise the value goes to onSuccess.
                    done = AnrFileStore.getDone(valueFuture);
                } catch (ExecutionException e6) {
                    futureCallback.onFailure(e6.getCause());
                    return;
                } catch (RuntimeException | Error e7) {
                    futureCallback.onFailure(e7);
                    return;
                }
                futureCallback.onSuccess(done);
                return;
        }
    }

    @Override
    public String toString() {
        // Only types 3 and 22 have their own text. Every other type uses Object's default.
        switch (this.type) {
            case 3:
                Runnable runnable = (Runnable) this.target;
                // Shows the task being run, or the executor state when no task is running.
                return runnable != null ? "SequentialExecutorWorker{running=" + runnable + "}" : "SequentialExecutorWorker{state=" + ((SequentialExecutor) this.arg).state + "}";
            case 22:
                t1_2 itemType = ColorUtils.createItemType(this);
                // Adds a new entry after the item's current tail g, makes it the tail, and sets
                // the callback in it, so the text includes the callback.
                MenuHolder menuHolder = new MenuHolder();
                ((MenuHolder) itemType.g).next = menuHolder;
                itemType.g = menuHolder;
                menuHolder.callback = (FutureCallback) this.arg;
                return itemType.toString();
            default:
                return super.toString();
        }
    }
}
