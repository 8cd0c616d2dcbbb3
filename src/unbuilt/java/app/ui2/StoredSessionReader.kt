/*
 * Helpers for stored sessions: two pass a source's holder to a block, one emits the first
 * non-default session, and one logs a read error.
 */
package app.ui2

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import app.network.core.NetworkCore
import app.bridge2.SessionBinding

internal suspend fun readSessionsWith(
    snapshot: NetworkCore,
    block: SuspendAction,
) {
    val sessions = snapshot.holder
    block(sessions)
}

// Emits the first session that differs from the default, or the default when all match it.
internal suspend fun FlowCollector<SessionValue>.emitFirstSession(
    sessions: Array<SessionValue>,
) {
    val session = sessions.firstOrNull { it != SessionDefault } ?: SessionDefault
    emit(session)
}

internal suspend fun readBinding(
    binding: SessionBinding,
    block: SuspendAction,
) {
    val sessions = binding.holder
    block(sessions)
}

internal suspend fun FlowCollector<SessionState>.emitReadError(error: Throwable) {
    Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
    // After the error is logged, a fallback state built with true is emitted, so collectors still
    // receive a value.
    emit(SessionState(true))
}
