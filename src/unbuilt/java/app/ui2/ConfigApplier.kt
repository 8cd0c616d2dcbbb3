/*
 * Copies four fields from the snapshot onto the holder, then dispatches once all of them are set.
 */
package app.ui2

internal suspend fun applyConfig(target: ListenerHolder, config: SessionSnapshot) {
    target.first = config.first
    target.second = config.second
    target.third = config.third
    target.fourth = config.fourth
    target.dispatch()
}
