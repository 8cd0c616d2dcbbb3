/*
 * Builds a slot layout in two levels. Any index other than 0 emits a full-width box padded 8 dp on
 * each side that holds a SpacedFlowRow. That row's content is another SlotContentLambda at index
 * 0, which emits the optional navigation icon and then the primary action. Both levels share the
 * same two lambdas, so the outer level only arranges what the inner level draws.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

class SlotContentLambda(
    private val navigationIcon: ComposableLambda?,
    private val primaryAction: ComposableLambda,
    private val index: Int,
) : Function2<Composer, Int, Unit> {
    public override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (index) {
            0 -> {
                // Runs unless the low two bits of changed are 2 and the composer can skip.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val navigationIcon = this.navigationIcon
                    // Separate group keys for a missing and a present icon keep their slots apart;
                    // both cases close at the shared endReplaceGroup.
                    if (navigationIcon == null) {
                        composer.startReplaceGroup(690531395)
                    } else {
                        composer.startReplaceGroup(-254819458)
                        navigationIcon.invoke(composer, 0)
                    }
                    composer.endReplaceGroup()
                    // The primary action is always drawn, after the icon when one exists.
                    primaryAction.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The same 8 dp is used as the box's horizontal padding and as SpacedFlowRow's
                    // first argument; 12 dp is passed as the second.
                    val spacing = 8.dp
                    val boxModifier = Modifier
                        .fillMaxWidth(1.0f)
                        .padding(horizontal = spacing)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(boxModifier)
                    // Opens the box node, created on first composition and reused afterwards; it
                    // stays open until endNode, so SpacedFlowRow becomes its child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is only pushed to the node when it changed.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The inner lambda is remembered under a fixed key, so the row keeps one
                    // lambda instance across recompositions.
                    SpacedFlowRow(
                        spacing,
                        12.dp,
                        rememberComposableLambda(
                            -1975681962,
                            true,
                            SlotContentLambda(navigationIcon, primaryAction, 0),
                            composer,
                        ),
                        composer,
                        438,
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
