/*
 * Collects a flow built from the compose state into a FieldCollector until it ends, then always
 * finishes the layout cache's session.
 */
package app.offers.view

import collectors.FieldCollector
import input.InputOptions
import input.InputService
import selection.SelectionController

class CollectLayoutFlow(
    private val layoutCache: LayoutCache,
    private val state: androidx.compose.runtime.h1_2,
    private val scope: InputService,
    private val constraints: SelectionController,
    private val density: InputOptions
) {
    suspend fun run() {
        try {
            val flow = androidx.compose.runtime.b_2.E(androidx.compose.foundation.lazy.layout.m0_2(state, 8))
            flow.collect(FieldCollector(layoutCache, scope, constraints, density, 3))
        } finally {
            ServiceRequest.finishSession(layoutCache)
        }
    }
}
