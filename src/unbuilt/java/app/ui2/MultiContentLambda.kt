/*
 * Supplies five composable bodies behind one Function2<Composer, Int, Unit> and picks the body by
 * index. The bodies are a state-driven content call, a header with leading and trailing slots over
 * a divider, a date picker body, a box with an action host, and an entry screen with a sync
 * effect. The five Any? slots hold different types for each body and are cast only inside the
 * chosen branch. The two secondary constructors fix index 1 and 3 and route their typed arguments
 * into the matching slots. Other indexes come only through the primary constructor. Each branch
 * first tests the changed flags and may skip to the group end.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.layout.EntryContentLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import animation.AnimatedScope
import calendar.CalendarModel
import calendar.CalendarMonth
import com.zensavan.coinscenter.ui.notifications.views.StateUpdater
import components.DateFormatter
import components.DateLimits
import components.HorizontalRule
import components.PickerCallback
import components.PickerColors
import components.PickerContent
import components.PickerState
import components.PickerStateImpl
import components.ProvideHeaderTextStyle
import effects.EntrySyncEffect
import entries.Entry
import focus.FocusTarget
import foundation.ScrollPosition
import overlay.ActionHost
import screens.EntryScreen
import store.EntryHandler
import store.EntryStore
import style.Appearance

/**
 * A slot holding the wrong type for the chosen index fails with a ClassCastException when invoke
 * runs, not when the object is built.
 */
class MultiContentLambda(
    private val slotTwo: Any?,
    private val slotThree: Any?,
    private val slotFour: Any?,
    private val slotFive: Any?,
    private val slotOne: Any?,
    private val index: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Builds the header body; the arguments are handed on in the primary constructor's order, so
     * each slot keeps its own name.
     */
    constructor(
        slotOne: ComposableLambda?,
        slotTwo: ComposableLambda?,
        slotThree: ComposableLambda?,
        slotFour: PickerColors,
        slotFive: TextStyle,
    ) : this(slotTwo, slotThree, slotFour, slotFive, slotOne, 1)

    /**
     * Builds the box body: slotFive is its modifier, slotThree the state fed on positioning,
     * slotOne the content, slotTwo the action host and slotFour its action.
     */
    constructor(
        slotFive: Modifier,
        slotThree: MutableState<*>,
        slotOne: ComposableLambda,
        slotTwo: ActionHost,
        slotFour: () -> Unit,
    ) : this(slotTwo, slotThree, slotFour, slotFive, slotOne, 3)

    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (index) {
            0 -> {
                // The body runs unless the low two bits of changed are 2 and the composer allows
                // skipping; in that case skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val content = slotOne as ComposableLambda
                    val scope = slotTwo as AnimatedScope
                    val position = slotFour as ScrollPosition
                    ContentWithState(
                        scope,
                        slotThree as MutableState<*>,
                        position,
                        slotFive as Modifier,
                        content,
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val columnModifier = Modifier.fillMaxWidth(1.0f)
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    // Opens the full-width column node. It is created on first composition, reused
                    // afterwards, then given its measure policy, locals, key hash and modifier. It
                    // stays open until the endNode after the divider, so the row and the divider
                    // become its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is only pushed to the node when it changed.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)

                    val leading = slotOne as ComposableLambda?
                    val trailing = slotTwo as ComposableLambda?
                    val arrangement = if (leading != null && trailing != null) {
                        Arrangement.SpaceBetween
                    } else if (leading != null) {
                        Arrangement.Start
                    } else {
                        Arrangement.End
                    }
                    val rowModifier = Modifier.fillMaxWidth(1.0f)
                    val rowPolicy = rowMeasurePolicy(arrangement, Alignment.CenterVertically, composer, 48)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                    if (leading != null) {
                        // Distinct group keys for the filled and empty cases keep one case's slots
                        // from being matched against the other's. The leading content is
                        // remembered under a fixed key and passed through ProvideHeaderTextStyle
                        // with the TextStyle from slotFive.
                        composer.startReplaceGroup(-516028300)
                        val styledLeading = rememberComposableLambda(-738208900, true, ContentLambda(leading, 9), composer)
                        ProvideHeaderTextStyle(slotFive as TextStyle, styledLeading, composer, 48)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-515838022)
                        composer.endReplaceGroup()
                    }
                    // Either outcome opens its own keyed group, and both share the endReplaceGroup
                    // below.
                    if (trailing == null) {
                        composer.startReplaceGroup(-515799087)
                    } else {
                        composer.startReplaceGroup(260455984)
                        trailing.invoke(composer, 0)
                    }
                    composer.endReplaceGroup()
                    // Closes the row node; the divider that follows is the row's sibling inside
                    // the column.
                    composer.endNode()
                    // slotThree is only checked for null here. The divider appears when any of
                    // slotThree, leading or trailing is present, and it takes the dividerColor of
                    // the PickerColors in slotFour.
                    if (slotThree as ComposableLambda? == null && leading == null && trailing == null) {
                        composer.startReplaceGroup(-250_277_930)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-250_360_576)
                        HorizontalRule(
                            null,
                            0.dp,
                            (slotFour as PickerColors).dividerColor,
                            composer,
                            0,
                            3,
                        )
                        composer.endReplaceGroup()
                    }
                    // Closes the column opened above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The state must be a PickerStateImpl, since selection, month, mode, limits
                    // and range are all read through that type.
                    val state = slotTwo as PickerState
                    val stateImpl = state as PickerStateImpl
                    val selection = stateImpl.selectedValue()
                    // Reading these State values during composition subscribes this branch, so a
                    // change of month or limits recomposes it.
                    val monthStart = ((stateImpl.monthState as State<*>).value as CalendarMonth).startMillis
                    val mode = stateImpl.mode()
                    // Each callback is rebuilt only on first composition or when a different state
                    // instance arrives, so the picker otherwise gets the same callbacks. The two
                    // rememberedValue reads take consecutive slots, so their order must stay
                    // fixed.
                    val selectionInvalid = composer.changedInstance(state)
                    var onSelectionChange = composer.rememberedValue()
                    if (selectionInvalid || onSelectionChange == Composer.Empty) {
                        onSelectionChange = PickerCallback(state, 1)
                        composer.updateRememberedValue(onSelectionChange)
                    }
                    val modeInvalid = composer.changedInstance(state)
                    var onModeChange = composer.rememberedValue()
                    if (modeInvalid || onModeChange == Composer.Empty) {
                        onModeChange = PickerCallback(state, 2)
                        composer.updateRememberedValue(onModeChange)
                    }
                    val limits = (stateImpl.limitsState as State<*>).value as DateLimits
                    PickerContent(
                        selection,
                        monthStart,
                        mode,
                        onSelectionChange as Function1<*, *>,
                        onModeChange as Function1<*, *>,
                        slotThree as CalendarModel,
                        stateImpl.range,
                        slotFour as DateFormatter,
                        limits,
                        slotFive as PickerColors,
                        slotOne as FocusTarget,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The positioning callback is built on first composition only and reused
                    // afterwards.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned == Composer.Empty) {
                        onPositioned = StateUpdater(slotThree as MutableState<*>, 9)
                        composer.updateRememberedValue(onPositioned)
                    }
                    // onGloballyPositioned hands the box's coordinates to that callback after
                    // layout, on top of the caller's modifier from slotFive.
                    val boxModifier = (slotFive as Modifier)
                        .onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (slotOne as ComposableLambda).invoke(composer, 0)
                    // The action host is emitted after the content, so as the later child of the
                    // box it is drawn above it.
                    val action = slotFour as () -> Unit
                    (slotTwo as ActionHost).Content(action, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // This branch tests the flags itself: it skips only when the low two bits of
                // changed are 2 and the composer is skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = slotTwo as Entry
                    val store = slotThree as EntryStore
                    // composer.changed compares with the remembered values, so an equal entry or
                    // store keeps the old effect. Using or rather than || makes both calls run, so
                    // each records its value every time.
                    val invalid = composer.changed(entry) or composer.changed(store)
                    var effect = composer.rememberedValue()
                    if (invalid || effect == Composer.Empty) {
                        effect = EntrySyncEffect(slotFive as SnapshotStateList<*>, entry, store, 26)
                        composer.updateRememberedValue(effect)
                    }
                    // The effect is keyed on entry alone, so it is disposed and restarted when
                    // entry changes.
                    DisposableEffect(
                        entry,
                        effect as DisposableEffectScope.() -> DisposableEffectResult,
                        composer,
                    )
                    // The content lambda is remembered under a fixed key and built from the
                    // handler in slotOne and the current entry.
                    val content = rememberComposableLambda(
                        -497631156,
                        true,
                        EntryContentLambda(20, slotOne as EntryHandler, entry),
                        composer,
                    )
                    EntryScreen(entry, slotFour as Appearance, content, composer, 384)
                }
            }
        }
    }
}
