/*
 * Holds the suspended state of a suspending UTF-8 read: the last result, a label and a converter.
 * On resumption it stores the result, sets the sign bit of label and re-enters ViewUtils.readUtf8
 * with itself, passing a null converter and a null call.
 */
package app.net;

import app.coroutines.Continuation2;
import cloudbridge.ViewUtils;
import kotlin.coroutines.Continuation;

public final class RequestContinuation extends Continuation2 {
   public Object result;
   public int label;
   public BodyConverter body;

   public RequestContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ViewUtils.readUtf8((BodyConverter)null, (CallManager)null, this);
   }
}
