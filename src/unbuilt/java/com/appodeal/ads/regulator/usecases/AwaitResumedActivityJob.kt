/*
 * Suspends until an activity is resumed, going through the connector service's provider cast to
 * ResumedActivityProvider.
 */
package com.appodeal.ads.regulator.usecases

import com.appodeal.ads.context.ResumedActivityProvider
import connectors.ConnectorServiceInternal

internal class AwaitResumedActivityJob(private val connectors: ConnectorServiceInternal) {

    suspend operator fun invoke() =
        (connectors.resumedActivityProvider as ResumedActivityProvider).activityProvider.awaitResumedActivity()
}
