// Stand-in for the compose-state-events library (de.palm.composestateevents), which no registry
// serves: one-shot events kept in a screen's state, handled once by EventEffect.
package de.palm.composestateevents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** An event that is either waiting to be handled, with its content, or already handled. */
sealed interface StateEventWithContent<T>

class StateEventWithContentTriggered<T>(val content: T) : StateEventWithContent<T>

class StateEventWithContentConsumed<T> : StateEventWithContent<T>

fun <T> triggered(content: T): StateEventWithContent<T> = StateEventWithContentTriggered(content)

fun <T> consumed(): StateEventWithContent<T> = StateEventWithContentConsumed()

/** Runs [action] once for a triggered [event], then reports it handled through [onConsumed]. */
@Composable
fun <T> EventEffect(event: StateEventWithContent<T>, onConsumed: () -> Unit, action: suspend (T) -> Unit) {
    LaunchedEffect(event) {
        if (event is StateEventWithContentTriggered<T>) {
            action(event.content)
            onConsumed()
        }
    }
}
