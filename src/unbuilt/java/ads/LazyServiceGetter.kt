package ads

/** Returns one of the lazily created services of ServiceLocator2, chosen by index. */
internal class LazyServiceGetter(
    private val owner: ServiceLocator2,
    private val index: Int,
) : () -> Any {
    /**
     * Index 0, 1 and 2 pick fixed services; any other index falls through to the tracking client.
     */
    override fun invoke(): Any = when (index) {
        0 -> owner.storeLazy.value as EventStore
        1 -> owner.metricsLazy.value as SessionTracker
        2 -> owner.audioLazy.value as SessionManager2
        else -> owner.configLazy.value as TrackingClient
    }
}
