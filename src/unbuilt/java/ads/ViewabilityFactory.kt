/*
 * Three-argument function wrapping p2, cast to AdMarker, in an AndroidCoroutineHolder.
 */
package ads

object ViewabilityFactory : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = AndroidCoroutineHolder(
        p2 as AdMarker,
    )
}
