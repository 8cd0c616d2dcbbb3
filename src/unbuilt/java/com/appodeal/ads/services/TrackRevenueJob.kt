/*
 * Passes revenue info to registered services that implement RevenueTracker, once servicesFlow
 * first emits a non-empty list.
 */
package com.appodeal.ads.services

import com.appodeal.ads.modules.common.internal.service.RevenueTracker
import com.appodeal.ads.revenue.RevenueInfo
import kotlinx.coroutines.flow.first

internal class TrackRevenueJob(
    private val services: ServiceRegistryImpl,
    private val revenueInfo: RevenueInfo
) {

    suspend operator fun invoke() {
        // The wait ends on any service, so a list with no trackers ends it and nothing is tracked.
        services.servicesFlow.first { it.isNotEmpty() }.filterIsInstance(RevenueTracker::class.java)
            .forEach {
                it.trackRevenue(revenueInfo)
            }
    }
}
