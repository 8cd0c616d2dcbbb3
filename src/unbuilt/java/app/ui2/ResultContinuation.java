/*
 * Continuation for ResultSource.collect: it stores the resumed value and re-enters collect with
 * null arguments and itself, so collect resumes from the state kept here.
 */
package app.ui2;

import coroutines.Continuation2;

public final class ResultContinuation extends Continuation2 {
    public Object result;
    public int state;
    public final ResultSource this$0;

    public ResultContinuation(ResultSource resultSource, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = resultSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call
        this.state |= Integer.MIN_VALUE;
        return this.this$0.collect(null, null, null, this);
    }
}
