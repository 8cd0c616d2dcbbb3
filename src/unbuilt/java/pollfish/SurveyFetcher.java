/*
 * Fetches a survey end to end. The payload builder yields a survey bundle, and the cache writer
 * receives the configuration's clear-cache flag. Two DialerCallback tasks are then invoked
 * together and the counter combines their results. The bundle is returned only when that combined
 * result is Success; otherwise the first failure along this path is returned.
 */
package pollfish;

import animation.AdViewHolder;
import java.util.List;
import java.util.concurrent.Callable;
import tasks.Counter;
import utils.CallableUtils;

public final class SurveyFetcher extends AdViewHolder {

    public final PayloadBuilder payloadBuilder;
    public final FrameCallbackSource gate;
    public final CacheOperations cacheReader;
    public final CacheOperations cacheWriter;
    public final Counter combiner;

    public SurveyFetcher(PayloadBuilder payloadBuilder,
                         FrameCallbackSource gate,
                         CacheOperations cacheReader,
                         CacheOperations cacheWriter,
                         Counter combiner) {
        super(combiner, 13);
        this.payloadBuilder = payloadBuilder;
        this.gate = gate;
        this.cacheReader = cacheReader;
        this.cacheWriter = cacheWriter;
        this.combiner = combiner;
    }

    @Override
    public final CacheStore fetch(Object input) {
        SurveyInfo holder = (SurveyInfo) input;
        // A null input returns Empty before any work is done.
        if (holder == null) return Empty.INSTANCE;
        SurveyInfo withMetadata = holder;
        CacheStore payloadResult = payloadBuilder.invoke(withMetadata);
        // Only a Success from the builder lets the fetch continue.
        if (!(payloadResult instanceof Success)) return (Failure) payloadResult;
        SurveyBundle results = (SurveyBundle) ((Success) payloadResult).value;

        // The flag is the cache writer's input; only a Failure stops the fetch, so both Empty and
        // Success continue.
        CacheStore writeResult = cacheWriter.invoke(results.configuration.clearCache);
        if (writeResult instanceof Failure) return (Failure) writeResult;

        // Both tasks share this fetcher and the bundle and differ only by their mode argument.
        DialerCallback closeButtonTask = new DialerCallback(this, results, 0);
        DialerCallback adContentTask = new DialerCallback(this, results, 1);
        List gateResults = CallableUtils.invokeAll(
                new Callable[]{closeButtonTask, adContentTask});
        CacheStore gateResult = combiner.combine(gateResults);

        boolean success = false;
        CacheStore castResult = gateResult;
        Success combinedSuccess = castResult instanceof Success ? (Success) castResult : null;
        if (combinedSuccess != null) success = true;
        if (success) return new Success(results);
        return (Failure) gateResult;
    }
}
