/*
 * Holds the state of a suspended emit call. On resumption it stores the result, sets the top bit
 * of label, and re-enters owner.emit with itself as the continuation.
 */
package app.stream;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
		public int label;
		public Object result;
		public final TransformCollector owner;

		public EmitContinuation(TransformCollector transformCollector, Continuation continuation) {
			super(continuation);
			this.owner = transformCollector;
		}

		@Override
		public final Object invokeSuspend(Object obj) {
			this.result = obj;
			this.label |= Integer.MIN_VALUE;
			return this.owner.emit(null, this);
		}
	}
