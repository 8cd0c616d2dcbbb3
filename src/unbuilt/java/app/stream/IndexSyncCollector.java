/*
 * Flow collector that, on each emitted Boolean, recomputes a selected index from the scroll value
 * and pushes it to selectedState and onIndexChanged only when it changed.
 */
package app.stream;

import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.k3_2;
import androidx.compose.runtime.x2_2;

import base.Unit;

import collections.ListUtils;

import app.flow.FlowCollector;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class IndexSyncCollector implements FlowCollector {
	
	public final List items;
	public final int defaultIndex;
	public final Function1 onIndexChanged;
	public final g1_2 gate;
	public final k3_2 scrollValue;
	public final g1_2 selectedState;

	public IndexSyncCollector(List items, int defaultIndex, Function1 onIndexChanged, g1_2 gate, k3_2 scrollValue, g1_2 selectedState) {
		this.items = items;
		this.defaultIndex = defaultIndex;
		this.onIndexChanged = onIndexChanged;
		this.gate = gate;
		this.scrollValue = scrollValue;
		this.selectedState = selectedState;
	}

	@Override
	public final Object emit(Object obj, Continuation continuation) {
		((Boolean) obj).getClass();
		if (((x2_2) this.gate).j() != 0) {
			// items must hold Integers. For example, with items [3, 7] and a scroll value of 5 the
			// lookup is null, so defaultIndex is used.
			Integer num = (Integer) ListUtils.getOrNull(((Number) this.scrollValue.getValue()).intValue(), this.items);
			int i;
			if (num != null) {
				i = num;
			} else {
				i = this.defaultIndex;
			}
			x2_2 x2_22 = (x2_2) this.selectedState;
			// The callback fires only on a change, so repeated emissions with the same index stay
			// silent.
			if (i != x2_22.j()) {
				x2_22.k(i);
				this.onIndexChanged.invoke(new Integer(i));
			}
		}
		return Unit.INSTANCE;
	}
}
