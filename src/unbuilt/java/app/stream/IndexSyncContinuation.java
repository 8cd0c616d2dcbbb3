/*
 * Suspend lambda that runs the same index sync as IndexSyncCollector once, as a coroutine body
 * taking a CoroutineScope. It checks gate, reads the item at the scroll index (falling back to
 * defaultIndex), and updates selectedState and calls onIndexChanged only if the index differs.
 */
package app.stream;

import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.k3_2;
import androidx.compose.runtime.x2_2;

import base.Unit;

import collections.ListUtils;

import coroutines.SuspendLambda;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import results.Results;

import app.continuation.CoroutineScope;

public final class IndexSyncContinuation extends SuspendLambda implements Function2 {
	
		public final List items;
		public final int defaultIndex;
		public final Function1 onIndexChanged;
		public final g1_2 gate;
		public final k3_2 scrollValue;
		public final g1_2 selectedState;
		
		public IndexSyncContinuation(List items, int defaultIndex, Function1 onIndexChanged, g1_2 gate, k3_2 scrollValue, g1_2 selectedState, Continuation continuation) {
			super(2, continuation);
			this.items = items;
			this.defaultIndex = defaultIndex;
			this.onIndexChanged = onIndexChanged;
			this.gate = gate;
			this.scrollValue = scrollValue;
			this.selectedState  = selectedState;
		}

		@Override
		public final Continuation create(Object obj, Continuation continuation) {
			// Builds a fresh instance sharing all captured values, bound to the new continuation.
			return new IndexSyncContinuation(this.items, this.defaultIndex, this.onIndexChanged, this.gate, this.scrollValue, this.selectedState, continuation);
		}

		@Override
		public final Object invoke(Object obj, Object obj2) {
			// Each call runs a new instance to completion synchronously and returns Unit, whatever
			// the body returned.
			IndexSyncContinuation continuation = (IndexSyncContinuation) create((CoroutineScope) obj, (Continuation) obj2);
			Unit unit = Unit.INSTANCE;
			continuation.invokeSuspend(unit);
			return unit;
		}

		@Override
		public final Object invokeSuspend(Object obj) {
			CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
			// Rethrows if the resumed value carries a failure, before any state is read.
			Results.throwOnFailure(obj);
			int gateValue = ((x2_2) this.gate).j();
			// A zero gate value ends the body without touching selectedState or the callback.
			if (gateValue == 0) {
				return Unit.INSTANCE;
			}
			Integer num = (Integer) ListUtils.getOrNull(((Number) this.scrollValue.getValue()).intValue(), this.items);
			int i2;
			if (num != null) {
				i2 = num;
			} else {
				i2 = this.defaultIndex;
			}
			x2_2 x2_22 = (x2_2) this.selectedState;
			if (i2 != x2_22.j()) {
				x2_22.k(i2);
				this.onIndexChanged.invoke(new Integer(i2));
			}
			return Unit.INSTANCE;
		}
	}
