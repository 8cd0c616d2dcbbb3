/*
 * Logs an event to every registered service: it suspends until servicesFlow first emits a
 * non-empty list, then calls logEvent on each and writes a log line.
 */
package com.appodeal.ads.services

import com.appodeal.ads.StringUtils
import com.appodeal.ads.utils.Log
import kotlinx.coroutines.flow.first

internal class LogEventJob(
    private val services: ServiceRegistryImpl,
    private val name: String,
    private val params: Map<String, Any>
) {

    suspend operator fun invoke() {
        // Services registered after that first non-empty list never receive this event.
        services.servicesFlow.first { it.isNotEmpty() }
            .forEach {
                it.logEvent(name, params)
                Log.log("Service", "Info", StringUtils.capitalize(it.info.name) + " " + "logEvent - $name with params: $params")
            }
    }
}
