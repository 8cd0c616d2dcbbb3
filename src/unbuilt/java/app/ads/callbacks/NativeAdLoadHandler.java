/*
 * Forwards callbacks from many SDK and app interfaces to one stored target. Each callback casts
 * that target to the type it needs, and many then hand it straight to a static helper on that
 * type. Only accept, call, onComplete and useCustomButtonUpdated read kind to choose an action;
 * every other callback ignores it. Both fields are final and set once by the constructor, so an
 * instance always routes to the same target. An instance must be built with a target of the type
 * its callback expects, or that callback throws ClassCastException when it fires.
 */
package app.ads.callbacks;

import app.ui.ActionDispatcher;

import animation.ResultHandler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.AnalyticsEventsHandler;
import app.DefaultAdapter;
import app.NumbersCallback;
import app.TestDeviceTracker;

import futures.ActivityResultCallback;
import futures.LazyInitializer;

import forms.AddressFields;

import dialogs.DialogClickListener;

import tracks.BalanceApi;
import tracks.CodecCandidate;
import tracks.MimeTypeResolver;

import jobs.DeferredJob;
import jobs.JobBase;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.util.ApsMraidHandler;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBMRAIDCloseButtonListener;
import com.applovin.impl.tl;
import com.appodeal.consent.ConsentManager;
import com.appodeal.consent.ConsentManagerError;
import com.appodeal.consent.OnConsentFormDismissedListener;
import com.appodeal.consent.OnConsentFormLoadFailureListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.CommonTypesProto$TriggeringCondition;
import com.google.firebase.messaging.a0_2;
import com.google.firebase.messaging.c0_2;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.AdLifecycleEvent;
import com.mobilefuse.sdk.AdLifecycleEventListener;
import com.mobilefuse.sdk.ExtendedAdType;
import com.mobilefuse.sdk.MobileFuseInterstitialAd;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.mobilefuse.sdk.MobileFuseRewardedAd;
import com.mobilefuse.sdk.internal.Callback;
import com.monetization.ads.exo.offline.e_2;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.l_2;
import com.my.target.m;
import com.my.target.q4_2;
import com.my.target.t_2;
import com.zensavan.coinscenter.utils.ads.networks.AdMob;
import com.stripe.android.ui.core.cardscan.DefaultPaymentCardRecognitionClient;
import com.yandex.mobile.ads.impl.fl_2;
import com.yandex.mobile.ads.impl.wk1;

import inject.ProviderHandler;
import inject.ValueProvider;

import io.bidmachine.media3.extractor.BinarySearchSeeker;
import io.bidmachine.media3.extractor.FlacStreamMetadata;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function1;

import logging.Logger;

import numero.coins.terms.TermOfUseActivity;

import org.linphone.toolbars.TopActionBarFragment;

import reactive.EventConsumer;

import transform.Mapper;

// Shared callback adapter: kind selects which action runs on the target.
public final class NativeAdLoadHandler implements BinarySearchSeeker.SeekTimestampConverter, DTBMRAIDCloseButtonListener, TopActionBarFragment.OnBackClickListener, EventConsumer, ProviderHandler, ActivityResultCallback, BalanceApi, ApsAsyncUtil.ApsExecutionListener, Mapper, com.applovin.impl.sdk.c_2.b_2, OnConsentFormDismissedListener, OnConsentFormLoadFailureListener, Continuation, OnCompleteListener, AdLifecycleEventListener, Callback, wk1.b_2, fl_2.a_2, l_2.b_2, NativeAd.OnNativeAdLoadedListener, OnSuccessListener, OnFailureListener {
    /**
     * Read only by the four switch-based callbacks. Any value that no case lists falls to that
     * switch's default branch.
     */
    public final int kind;
    /**
     * Stored untyped and cast on each use, so a target of the wrong type fails only when the
     * mismatched callback actually runs.
     */
    public final Object target;

    @Override
    public void a(long first, long second, long third) {
        // Passes the three longs through unchanged and in the order received.
        e_2.a((e_2) target, first, second, third);
    }

    @Override
    public void a(com.applovin.impl.sdk.c_2.a_2 event) {
        com.applovin.impl.sdk.d_2.d((com.applovin.impl.sdk.d_2) target, event);
    }

    @Override
    public void a(t_2 sender, m payload) {
        ((BaseInterstitialAd) target).a((q4_2) sender, payload);
    }

    @Override
    public void a(wk1 source, int i) {
        com.monetization.ads.exo.offline.c_2.b((com.monetization.ads.exo.offline.c_2) target, source, i);
    }

    /**
     * The provider is read once, when handle runs, and not on each later use of instance.
     */
    @Override
    public void handle(ValueProvider provider) {
        DefaultAdapter defaultAdapter = (DefaultAdapter) target;
        // The getClass() call works as a null check. A null target throws NullPointerException
        // before provider.get() runs.
        defaultAdapter.getClass();
        defaultAdapter.instance = provider.get();
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        // The cast happens before the switch, so both branches need a
        // FetchEligibleCampaignsResponse. Any other type throws before either branch runs.
        FetchEligibleCampaignsResponse fetchEligibleCampaignsResponse = (FetchEligibleCampaignsResponse) obj;
        switch (i) {
            // Every kind except 3 lands here. Once testDevice is set, the whole branch is skipped,
            // so later responses are neither counted nor scanned.
            default:
                TestDeviceTracker tracker = (TestDeviceTracker) target;
                if (!tracker.testDevice) {
                    boolean freshInstall = tracker.freshInstall;
                    NumbersCallback numbersCallback = tracker.preferences;
                    if (freshInstall) {
                        // fetchCount only grows while freshInstall holds. For example, when a
                        // fetch raises the count from 4 to 5, the flag clears and false is
                        // persisted, and counting stops from then on.
                        int count = tracker.fetchCount + 1;
                        tracker.fetchCount = count;
                        if (count >= 5) {
                            tracker.freshInstall = false;
                            numbersCallback.putBoolean("fresh_install", false);
                        }
                    }
                    // Scanning stops at the first message marked as a test campaign. If no message
                    // is marked, testDevice stays false and nothing is persisted.
                    Iterator<CampaignProto$ThickContent> it = fetchEligibleCampaignsResponse.getMessagesList().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (it.next().getIsTestCampaign()) {
                            tracker.testDevice = true;
                            numbersCallback.putBoolean("test_device", true);
                            Logger.warn("Setting this device as a test device");
                            break;
                        }
                    }
                }
                return;
            // Kind 3 rebuilds the full set of contextual trigger event names from the response.
            case 3:
                AnalyticsEventsHandler eventsHandler = (AnalyticsEventsHandler) target;
                eventsHandler.getClass();
                // A HashSet keeps each name once, so two campaigns triggered by the same event add
                // a single entry.
                HashSet hashSet = new HashSet();
                for (CampaignProto$ThickContent thickContent : fetchEligibleCampaignsResponse.getMessagesList()) {
                    for (CommonTypesProto$TriggeringCondition triggeringCondition : thickContent.getTriggeringConditionsList()) {
                        // TextUtils.isEmpty covers both null and empty names, so conditions with
                        // either are skipped.
                        if (!TextUtils.isEmpty(triggeringCondition.getEvent().getName())) {
                            hashSet.add(triggeringCondition.getEvent().getName());
                        }
                    }
                }
                // For example, 51 distinct names trigger the warning and 50 do not.
                if (hashSet.size() > 50) {
                    Logger.warn("Too many contextual triggers defined - limiting to 50");
                }
                Logger.info("Updating contextual triggers for the following analytics events: " + hashSet);
                // The listener receives the set exactly as built, even when it is empty.
                eventsHandler.eventListener.setEventNames(hashSet);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // obj is cast to tl, so input of any other type throws ClassCastException.
        return com.applovin.impl.sdk.ad.b_2.V((com.applovin.impl.sdk.ad.e_2) target, (tl) obj);
    }

    public float scale(float f) {
        DialogClickListener dialogClickListener = (DialogClickListener) target;
        // scaleSource is read again on every call. For example, a source value of 2.0 and f of 1.5
        // give 3.0.
        return dialogClickListener.scaleSource.get() * f;
    }

    @Override
    public void call(Object obj) {
        switch (this.kind) {
            // Any kind other than 21 or 22 takes the rewarded-ad path. In all three branches obj
            // must be a String.
            default:
                MobileFuseRewardedAd.d((MobileFuseRewardedAd) target, (String) obj);
                return;
            case 21:
                MobileFuseInterstitialAd.e((MobileFuseInterstitialAd) target, (String) obj);
                return;
            case 22:
                MobileFuseOmniAd.i((MobileFuseOmniAd) target, (String) obj);
                return;
        }
    }

    @Override
    public Object attach(LazyInitializer lazyInitializer) {
        // The target is cast to DeferredJob but held as JobBase, and the completion handler is
        // registered through that reference.
        JobBase job = (DeferredJob) target;
        job.addCompletionHandler(new ActionDispatcher(4, lazyInitializer, job));
        // The returned value is a fixed string that does not depend on the job or the
        // lazyInitializer.
        return "Deferred.asListenableFuture";
    }

    @Override
    public int getScore(Object obj) {
        CodecCandidate candidate = (CodecCandidate) obj;
        // The getClass() call throws NullPointerException for a null candidate before any field is
        // read.
        candidate.getClass();
        androidx.media3.common.b_2 format = (androidx.media3.common.b_2) target;
        String str = format.n;
        String str2 = candidate.mimeType;
        // Scores 1 only when the candidate's mimeType equals the format's n field or the type
        // MimeTypeResolver derives, and supports(format, false) also holds. Anything else scores
        // 0. For example, a matching mimeType with a failing supports check gives 0.
        return (!(str2.equals(str) || str2.equals(MimeTypeResolver.resolve(format))) || !candidate.supports(format, false)) ? 0 : 1;
    }

    @Override
    public void onAdLifecycleEvent(AdLifecycleEvent adLifecycleEvent, ExtendedAdType extendedAdType, Map map) throws Throwable {
        ((AdController) target).onAdLifecycleEvent(adLifecycleEvent, extendedAdType, map);
    }

    @Override
    public void onBackClick() {
        ((TermOfUseActivity) target).onBackPressed();
    }

    @Override
    public void onComplete(Task task) {
        // The task itself is never inspected, so each branch runs whether the task succeeded,
        // failed or was cancelled.
        switch (this.kind) {
            // Any kind other than 17 or 18 cancels the scheduled future. Passing false means a run
            // already in progress is not interrupted.
            default:
                ((ScheduledFuture) target).cancel(false);
                return;
            // Kind 17 requires the target to be an Intent.
            case 17:
                a0_2.a((Intent) target);
                return;
            // Kind 18 passes null as the result, whatever the task produced.
            case 18:
                ((c0_2) target).b.trySetResult(null);
                return;
        }
    }

    @Override
    public void onConsentFormDismissed(ConsentManagerError consentManagerError) {
        Object obj = target;
        // A null error delivers the fixed a_2.a value. Any non-null error is wrapped in a new c_2
        // before delivery.
        if (consentManagerError == null) {
            ((AddressFields) obj).deliver(com.appodeal.ads.regulator.a_2.a);
        } else {
            ((AddressFields) obj).deliver(new com.appodeal.ads.regulator.c_2(consentManagerError));
        }
    }

    @Override
    public void onConsentFormLoadFailure(ConsentManagerError consentManagerError) {
        // The target must implement the dismissal listener, because this callback forwards it to
        // ConsentManager's static helper.
        ConsentManager.a((OnConsentFormDismissedListener) target, consentManagerError);
    }

    @Override
    public void onExecutionCompleted(ApsResult apsResult, Object obj) {
        // obj is cast to AdRegistration before Aps.a runs, so any other type fails here.
        Aps.a((ApsInitializationListener) target, apsResult, (AdRegistration) obj);
    }

    @Override
    public void onFailure(Exception exc) {
        Function1 function1 = (Function1) target;
        DefaultPaymentCardRecognitionClient.a(function1, exc);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdMob.forwardNativeAd((AdMob) target, nativeAd);
    }

    @Override
    public void onSuccess(Object obj) {
        ResultHandler resultHandler = (ResultHandler) target;
        DefaultPaymentCardRecognitionClient.c(resultHandler, obj);
    }

    @Override
    public Object then(Task task) throws IOException {
        AddressFields addressFields = (AddressFields) target;
        addressFields.getClass();
        // Continuation.then runs only after the task completes. getResult rethrows the task's
        // failure when that failure is an IOException.
        Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        // Keys are checked in a fixed order: registration_id, then unregistered, then error. The
        // first non-null string is returned, so a bundle holding both registration_id and error
        // returns the id.
        if (bundle != null) {
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            // An error of exactly RST becomes INSTANCE_ID_RESET. Any other error text is thrown as
            // the message unchanged.
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            } else if (string3 != null) {
                throw new IOException(string3);
            } else {
                // A bundle with none of the three keys is logged with a stack trace and then
                // reported the same way as a null bundle.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } else {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Converts a time in microseconds into a sample number using the FLAC stream metadata.
        return ((FlacStreamMetadata) target).getSampleNumber(timeUs);
    }

    @Override
    public void useCustomButtonUpdated() {
        // Kind 1 goes to the MRAID handler. Every other value goes to the interstitial activity.
        switch (this.kind) {
            default:
                ApsInterstitialActivity.a((ApsInterstitialActivity) target);
                return;
            case 1:
                ApsMraidHandler.e((ApsMraidHandler) target);
                return;
        }
    }

    /**
     * Arguments come target first and kind second, the reverse of the order the fields are
     * declared in.
     */
    public NativeAdLoadHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
