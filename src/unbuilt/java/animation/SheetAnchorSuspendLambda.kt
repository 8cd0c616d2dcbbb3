/*
 * Wraps the captured values in a SheetAnchorScopeBlock and runs it through ca0.f0_2.o when the
 * suspending block is invoked.
 */
package animation

/**
 * Suspending block that runs [SheetAnchorScopeBlock] with the captured values.
 */
class SheetAnchorSuspendLambda(
    val firstValue: Any?,
    val secondValue: Any?,
    val sheetState: AnimationController,
    val anchorBuilder: FrameCallbackSource,
    val density: Float,
) : suspend () -> Any? {

    /**
     * The last constructor argument of the block is always null, and invoke returns x60.e0_2.a.
     */
    override suspend fun invoke(): Any? {
        ca0.f0_2.o(
            SheetAnchorScopeBlock(
                firstValue,
                secondValue,
                sheetState,
                anchorBuilder,
                density,
                null
            )
        )
        return x60.e0_2.a
    }
}
