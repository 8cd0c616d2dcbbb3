/*
 * Bundles many single-method callback interfaces into one class, and the int variant fixed at
 * construction decides through a switch what each method does. Most branches log the progress of
 * in-app message work such as backend fetches, cache reads and writes, impression storage and rate
 * limiting. apply maps campaign data between stream stages, transform shapes an easing fraction
 * and test filters values. Each branch casts its argument to the type that variant expects, so
 * passing another type throws ClassCastException, and a variant with no case of its own in a
 * method takes that method's default branch.
 */
package animation;

import android.text.TextUtils;
import android.util.Log;

import app.cyvaria.BundleActionCallback;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import completion.CompletedSource;

import dismiss.DismissListener;

import installations.InstallationIdResult;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

import json.JsonEncoder;

import logging.InAppLog;

import model.EventPayload;

import numero.assistant.auth.ChangeNumberActivity;
import numero.assistant.auth.VerificationActivity;

import operators.EmptySource;
import operators.IterableSource;

import reactive.ActionFn;
import reactive.ConsumerFn;
import reactive.PredicateFn;
import reactive.ValueMapper;

import streams.MaybeSource;

import tasks.FailureCallback;
import tasks.TaskCallback;

import validation.Checks;

public final class CallbackAdapter implements ChangeNumberCallback, BundleActionCallback, TaskCallback, FailureCallback, DismissListener, ConsumerFn, ActionFn, ValueMapper, PredicateFn {
    /**
     * Selects the branch in every switch below and never changes after construction.
     */
    public final int variant;

    public CallbackAdapter(int i) {
        this.variant = i;
    }

    /**
     * The activity is not kept. Variant 3 has no case of its own in any method, so each method
     * takes its default branch.
     */
    public CallbackAdapter(VerificationActivity activity) {
        this.variant = 3;
    }

    /**
     * Ignores the exception for every variant.
     */
    @Override
    public final void onError(Exception exc) {
    }

    @Override
    public final void accept(Object obj) {
        // Every branch only logs, with the message and the cast chosen by the variant. Failures in
        // variants 7 and 9 go to the Android log under the FIAM.Headless tag, and the rest go
        // through InAppLog.
        switch (this.variant) {
            case 7:
                Throwable writeError = (Throwable) obj;
                Log.e("FIAM.Headless", "Impression store write failure");
                return;
            case 9:
                Throwable rateLimitError = (Throwable) obj;
                Log.e("FIAM.Headless", "Rate limiter client write failure");
                return;
            case 14:
                InAppLog.debug("Event Triggered: " + ((String) obj));
                return;
            case 16:
                InAppLog.info("App foreground rate limited ? : " + ((Boolean) obj));
                return;
            case 19:
                FetchEligibleCampaignsResponse fetchEligibleCampaignsResponse = (FetchEligibleCampaignsResponse) obj;
                Locale locale = Locale.US;
                InAppLog.info("Successfully fetched " + fetchEligibleCampaignsResponse.getMessagesList().size() + " messages from backend");
                return;
            case 20:
                InAppLog.warn("Service fetch error: " + ((Throwable) obj).getMessage());
                return;
            case 22:
                InAppLog.warn("Cache write error: " + ((Throwable) obj).getMessage());
                return;
            case 24:
                InAppLog.warn("Impression store read fail: " + ((Throwable) obj).getMessage());
                return;
            case 26:
                FetchEligibleCampaignsResponse cachedResponse = (FetchEligibleCampaignsResponse) obj;
                InAppLog.debug("Fetched from cache");
                return;
            case 27:
                InAppLog.warn("Cache read error: " + ((Throwable) obj).getMessage());
                return;
            // Any variant not listed, such as 3, lands here and must be given a Throwable.
            default:
                InAppLog.warn("Impressions store read fail: " + ((Throwable) obj).getMessage());
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 5:
                EventPayload payload = (EventPayload) obj;
                // Encodes the payload as JSON text, then turns that text into UTF-8 bytes.
                return JsonEncoder.INSTANCE.encode(payload).getBytes(Charset.forName("UTF-8"));
            case 11:
                return ((CampaignImpressionList) obj).getAlreadySeenCampaignsList();
            case 12:
                List list = (List) obj;
                // Checks the list, with the message "source is null", before wrapping it as an
                // iterable source.
                Checks.requireNonNull(list, "source is null");
                return new IterableSource(list);
            case 13:
                return ((CampaignImpression) obj).getCampaignId();
            case 23:
                Throwable error = (Throwable) obj;
                // The error itself is dropped and replaced by the completed source.
                return CompletedSource.INSTANCE;
            default:
                CampaignProto$ThickContent content = (CampaignProto$ThickContent) obj;
                // Only banner, image-only, modal and card messages pass on as a one-item source.
                // Any other content case is logged and becomes an empty source.
                switch (content.getContent().getMessageDetailsCase()) {
                    case BANNER:
                    case IMAGE_ONLY:
                    case MODAL:
                    case CARD:
                        return MaybeSource.just(content);
                    default:
                        InAppLog.debug("Filtering non-displayable message");
                        return EmptySource.INSTANCE;
                }
        }
    }

    @Override
    public final void logDismiss() {
        int flagResult = ChangeNumberActivity.DEFAULT_FLAG_RESULT;
    }

    @Override
    public final float transform(float fraction) {
        switch (this.variant) {
            case 0:
                // Variant 0 builds the curve from four parabola pieces, each scaled by 7.5625.
                // Every piece returns exactly 1.0 at its edges and dips to its plateau in the
                // middle. For example, fraction 0.5 falls in the second piece: shifted =
                // -0.04545456, 7.5625 × shifted² ≈ 0.015625, and adding 0.75 gives about 0.7656.
                // Fraction 0 gives 0 and fraction 1 gives 1.0.
                if (fraction < 0.36363637f) {
                    return fraction * 7.5625f * fraction;
                }
                // The lowest value each later piece reaches. It rises from piece to piece: 0.75,
                // then 0.9375, then 0.984375.
                float plateau = 0.75f;
                if (fraction < 0.72727275f) {
                    float shifted = fraction - 0.54545456f;
                    fraction = shifted * 7.5625f * shifted;
                } else if (fraction < 0.90909094f) {
                    float shifted = fraction - 0.8181818f;
                    plateau = 0.9375f;
                    fraction = shifted * 7.5625f * shifted;
                } else {
                    float shifted = fraction - 0.95454544f;
                    plateau = 0.984375f;
                    fraction = shifted * 7.5625f * shifted;
                }
                return fraction + plateau;
            // Every other variant is the identity.
            default:
                return fraction;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Variants 8 and 10 log write successes, and all others log a cache write.
        switch (this.variant) {
            case 8:
                InAppLog.debug("Impression store write success");
                return;
            case 10:
                InAppLog.debug("Rate limiter client write success");
                return;
            default:
                InAppLog.debug("Wrote to cache");
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.variant) {
            case 17:
                // Passes only when the Boolean is false.
                return !((Boolean) obj).booleanValue();
            case 18:
                InstallationIdResult result = (InstallationIdResult) obj;
                // Passes only when both the installation id and the token are non-empty.
                // TextUtils.isEmpty treats null as empty, so a missing value fails the test.
                return (TextUtils.isEmpty(result.installationId) || TextUtils.isEmpty(result.tokenResult.token)) ? false : true;
            default:
                return !((Boolean) obj).booleanValue();
        }
    }
}
