/*
 * Forwards a session item to the holder's handle method and suspends until it returns.
 */
package app.ui2

internal suspend fun runAction(runner: ListenerHolder, log: SessionItem) {
    runner.handle(log)
}
