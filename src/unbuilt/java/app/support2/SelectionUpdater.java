/*
 * Semantics writer switched on kind, which is set by the constructor used.
 */
package app.support2;

import base.Unit;

import com.stripe.android.paymentsheet.ui.SavedPaymentMethodTabLayoutUIKt;

import kotlin.jvm.functions.Function1;

import semantics.Pane;
import semantics.PaneKey;
import semantics.PaneWriter;

import textfield.Handle;

public final class SelectionUpdater implements Function1 {
	
		public final int kind;
		public final Object payload;
		public final boolean isStart;
		public final boolean isLeft;

		public SelectionUpdater(ConfigSource source, boolean b, boolean z) {
			kind = 0;
			payload = source;
			isStart = b;
			isLeft = z;
		}

		public SelectionUpdater(boolean b, String s3, boolean z2) {
			kind = 1;
			isStart = b;
			payload = s3;
			isLeft = z2;
		}

		@Override
		public final Object invoke(Object obj) {
			int kind = this.kind;
			Pane pane = (Pane) obj;
			switch (kind) {
				case 0: {
					long packedValue = ((ConfigSource) payload).position();
					// Kind 0 stores a SelectionHandleInfo under handleInfoKey. isStart picks the
					// start or end handle, and isLeft picks the Left or Right direction. Masking
					// clears the top bit of each 32-bit half before comparing the position with
					// the sentinel.
					PaneKey key = SelectionSemantics.handleInfoKey;
					// The last argument is false when the position holds the "unspecified" sentinel
					SelectionHandleInfo info = new SelectionHandleInfo(isStart ? Handle.SelectionStart : Handle.SelectionEnd, packedValue, isLeft ? ResultCallback.Left : ResultCallback.Right, (0x7fffffff7fffffffL & packedValue) != 9205357640488583168L);
					((PaneWriter) pane).put(key, info);
					return Unit.INSTANCE;
				}
				default: {
					// Kind 1 passes the same flags, the String payload and the pane to the
					// external i function and returns its result.
					return SavedPaymentMethodTabLayoutUIKt.i(isStart, (String) payload, isLeft, pane);
				}
			}
		}
	}
