/*
 * Builds a value from one source each time invoke runs, choosing it by kind and caching nothing.
 */
package ads

class LazyValueProvider(val source: x60.r_2, val kind: Int) :
    kotlin.jvm.internal.o_2(0), l70.a_2 {

    override fun invoke(): Any? {
        // Kind 0 needs a ServiceLocator source and kinds 1 and 2 need a ConfigSource, while any
        // other kind returns the config record itself.
        when (kind) {
            0 -> return EventStore(
                (source.value as ServiceLocator).application,
                (source.value as ServiceLocator).trackingClient.value as TrackingClient
            )
            1 -> {
                val record: Record =
                    ((source.value as ConfigSource).configReference().get() as ConfigResponse).record
                return SessionTracker(record.primary, record.secondary)
            }
            2 -> return (source.value as ConfigSource).config()
        }
        return ((source.value as ConfigSource).configReference().get() as ConfigResponse).record
    }
}
