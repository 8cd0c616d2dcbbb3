/*
 * Adds items.size entries to a lazy row. Each entry is drawn by a LazyItemRenderer that shares the
 * same widths and listState, wrapped in a ComposableLambdaWrapper.
 */
package app.stream

import androidx.compose.runtime.g1_2
import composable.ComposableLambdaWrapper
import lazylist.LazyRowScope
import listfunctions.ListFunction

class LazyRowContent(
    private val items: List<Int>,
    private val minWidth: Float,
    private val maxWidth: Float,
    private val listState: g1_2
) : Function1<LazyRowScope, Unit> {
    override fun invoke(scope: LazyRowScope) {
        LazyRowScope.items(scope, items.size, ListFunction(items, 4), ComposableLambdaWrapper(-803137748, LazyItemRenderer(items, minWidth, maxWidth, listState), true), 4)
    }
}
