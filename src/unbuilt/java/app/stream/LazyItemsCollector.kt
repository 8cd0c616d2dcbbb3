/*
 * Suspends while it collects a flow that b_2.E builds from a ListStateReader over layoutState.
 * Each value passes through a TransformCollector into a BundleLandingRequest holding the items,
 * start index, callback and three states.
 */
package app.stream

import androidx.compose.runtime.g1_2
import androidx.compose.runtime.k3_2
import kotlinx.coroutines.CoroutineScope
import lazylist.LazyRowState
import unnamed.ListStateReader

class LazyItemsCollector(
    private val layoutState: LazyRowState,
    private val items: List<Int>,
    private val startIndex: Int,
    private val itemContent: Function1<kotlin.Int, Unit>,
    private val selectedState: g1_2,
    private val scrollState: k3_2,
    private val focusState: g1_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val itemsFlow = androidx.compose.runtime.b_2.E(ListStateReader(layoutState, 4))
        val flowCollector = BundleLandingRequest(items, startIndex, itemContent, selectedState, scrollState, focusState)
        // Index 0 lets only false Boolean values reach BundleLandingRequest; a non-Boolean value
        // fails the cast inside emit.
        itemsFlow.collect(TransformCollector(flowCollector, 0))
    }
}
