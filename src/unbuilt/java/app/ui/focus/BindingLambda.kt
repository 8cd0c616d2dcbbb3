/*
 * Packs many small one-argument callbacks into one class: each instance holds up to three captured
 * values plus a kind number, and invoke runs the branch chosen by that kind. Callers build an
 * instance from the objects the callback needs and hand it to code that later calls it with one
 * argument. Some branches use that argument, such as a visited node, a cursor source, a graphics
 * layer, a transition phase or a drawer. Others ignore it and only push expression results,
 * evaluated through a Resolver, into captured widgets. Every branch casts the captured values to
 * the types its kind expects, so a mismatch between constructor arguments and kind fails with a
 * ClassCastException when invoked.
 */
package app.ui.focus

import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import app.activity.BackDispatcher
import app.animation.EnterSpec
import app.animation.EnterSpecImpl
import app.animation.ExitSpec
import app.animation.ExitSpecImpl
import app.animation.TransitionHolder
import app.animation.TransitionPhase
import app.binding.ExtensionBinder
import app.binding.ImageBinding
import app.bounds.BoundsChecks
import app.bridge.DelegateHolder
import app.callbacks.EventBackCallback
import app.callbacks.SimpleBackCallback
import app.collections.ItemsUpdater
import app.database.CursorSource
import app.divbinding.ServiceDefaults
import app.divmodel.BorderModel
import app.divmodel.ContainerModel
import app.divmodel.DividerSettings
import app.divmodel.ElementModel
import app.divmodel.HorizontalAlignment
import app.divmodel.ImageModel
import app.divmodel.IndicatorModel
import app.divmodel.ItemsModel
import app.divmodel.SeparatorModel
import app.divmodel.SizeUnit
import app.divmodel.TabTitleStyle
import app.divmodel.TabsModel
import app.divmodel.TextModel
import app.divmodel.VerticalAlignment
import app.dorrarix.FilterState
import app.dorrarix.RecordStore
import app.drawing.ContentDrawer
import app.effects.CallbackDisposer
import app.errors.NoBranchException
import app.expressions.ExpressionList
import app.expressions.Resolver
import app.extensions.ExtensionHandler
import app.focustarget.FocusEntity
import app.focustarget.FocusOwner
import app.gallery.GalleryAdapter
import app.graphics.CanvasConverter
import app.graphics.LayerScopeImpl
import app.graphics.Origin
import app.indicator.IndicatorBinder
import app.lists.ListDisposer
import app.node.FocusTraversalState
import app.node.LayoutElement
import app.node.NodeUtils
import app.pager.PagesAdapter
import app.platform.HostView
import app.separator.SeparatorBinder
import app.core4.ValueHolder
import app.tabs.TabsBinder
import app.view.BindingContext
import app.view.RootView
import app.viewinterop.HostedView
import app.widgets.BorderDrawer
import app.widgets.GravityLayout
import app.widgets.TextLabel
import com.quatano.sdk.acmo.modules.webview.c_2
import com.yandex.div.core.view2.divs.widgets.DivImageView
import com.yandex.div.core.view2.divs.widgets.DivLinearLayout
import com.yandex.div.core.view2.divs.widgets.DivPagerIndicatorView
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.core.view2.divs.widgets.DivRecyclerView
import com.yandex.div.core.view2.divs.widgets.DivSeparatorView
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView
import com.yandex.div.internal.widget.tabs.TabView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * The three untyped slots hold whatever the chosen branch needs, and kind selects the branch; any
 * kind without its own branch, such as 23 or a negative value, falls through to the hosted-view
 * drawing branch.
 */
class BindingLambda(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind : Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the focus-search predicate of kind 1 from the starting entity, the owner whose root
     * must not be reached, and the callback that decides each other target.
     */
    constructor(entity: FocusEntity, owner: FocusOwner, onFound: Function1<*, *>) : this(entity, owner, onFound, 1)

    /**
     * Keeps the settings, the layout and dividerResolver under kind 4; the resolver argument is
     * not stored.
     */
    constructor(settings: DividerSettings?, resolver: Resolver, layout: DivLinearLayout, dividerResolver: Resolver) :
        this(settings, layout, dividerResolver, 4)

    /**
     * The source argument is dropped, so view becomes first and the remaining slots shift left.
     */
    constructor(source: Any?, view: View, second: Any?, third: Any?, kind: Int) : this(view, second, third, kind)

    /**
     * Kind 18 evaluates the expression list with the resolver and passes the result to onChanged.
     */
    constructor(onChanged: Function1<*, *>, expressions: ExpressionList, resolver: Resolver) :
        this(onChanged, expressions, resolver, 18)

    /**
     * The result depends on kind: a traversal state for 0, a Boolean for 1, a disposer for 11, 12
     * and 20, an Origin for 22, and Unit for the rest.
     */
    override fun invoke(p : Any?): Any? {
        when (kind)
        {
            0 ->
            {
                // Built by FocusNode.updateFocus with first as an ObjectRef result, second as that
                // node and third as the event.
                val nodeToVisit = p as FocusNode
                val currentBest = second as FocusNode
                // A visited node is accepted only if the owner's drag-and-drop node set contains
                // it and its bounds contain the event position; otherwise traversal goes on to the
                // next descendant.
                return if ((!((NodeUtils.requireOwner(currentBest) as HostView).dragAndDropManager as SizeReducer).nodes.contains(nodeToVisit)) || !BoundsChecks.contains(nodeToVisit, SheetUtils.positionOf(this.third as DelegateHolder)))
                {
                    FocusTraversalState.ContinueTraversal
                } else
                {
                    (first as Ref.ObjectRef<Any?>).element = nodeToVisit
                    FocusTraversalState.CancelTraversal
                }
            }
            1 ->
            {
                val focusTarget = p as FocusEntity

                // Reaching the starting entity again yields false without asking the callback.
                return if (focusTarget == first as FocusEntity)
                {

                    false
                } else
                {
                    // Reaching the owner's root is treated as an error rather than a result; any
                    // other target is decided by the captured callback.
                    if (focusTarget == (this.second as FocusOwner).root) throw IllegalStateException("Focus search landed at the root.")
                    (third as Function1<Any?, Any?>).invoke(focusTarget) as Boolean
                }
            }
            2 ->
            {
                val container = first as ContainerModel
                val resolver = second as Resolver
                // Kinds 2 and 3 both combine the two evaluated alignments into one gravity value;
                // they differ only in the view type that receives it.
                val horizontal = container.horizontalAlignment.evaluate(resolver)
                val vertical = container.verticalAlignment.evaluate(resolver) as VerticalAlignment
                (third as DivLinearLayout).setGravity(ServiceDefaults.toGravity(horizontal as HorizontalAlignment, vertical))
                return Unit
            }
            3 ->
            {
                val container = first as ContainerModel
                val resolver = second as Resolver
                val horizontal = container.horizontalAlignment.evaluate(resolver)
                val vertical = container.verticalAlignment.evaluate(resolver) as VerticalAlignment
                (third as GravityLayout).setGravity(ServiceDefaults.toGravity(horizontal as HorizontalAlignment, vertical))
                return Unit
            }
            4 ->
            {
                var drawable: Drawable?
                val settings = first as DividerSettings?
                val shape = settings?.shape
                val layout = second as DivLinearLayout
                // A null settings object or a missing shape sets the divider drawable to null,
                // which clears any divider set before.
                drawable = if (shape != null)
                {
                    ServiceDefaults.toDrawable(
                        shape,
                        layout.resources.displayMetrics,
                        third as Resolver
                    )
                } else null

                layout.dividerDrawable = drawable

                return Unit
            }
            5 ->
            {
                // The argument is the view being bound; the handler binds it with the captured
                // element model and root view.
                val el = p as View
                val binder = first as ExtensionBinder
                (binder.handler as ExtensionHandler).bindView(el, second as ElementModel, third as RootView)
                return Unit
            }
            6 ->
            {
                val image = third as ImageModel
                ImageBinding.applyAppearance(first as DivImageView, second as BindingContext, image.appearance)
                return Unit
            }
            7 ->
            {
                IndicatorBinder.applyStyle(first as DivPagerIndicatorView, second as Resolver, third as IndicatorModel)
                return Unit
            }
            8 ->
            {
                val text = first as TextModel
                val resolver = second as Resolver
                val longValue = (text.fontSize.evaluate(resolver) as Number).toLong()
                // Clamp the font size to the int range.
                val high = longValue shr 31
                // A value fits an int only when shifting right by 31 leaves 0 or -1; for example
                // 3000000000 shifts to 1 and becomes Int.MAX_VALUE, while -3000000000 shifts to -2
                // and becomes Int.MIN_VALUE.
                val fontSize = if (high != 0L && high != -1L) {
                    if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    longValue.toInt()
                }
                val unit = text.fontSizeUnit.evaluate(resolver) as SizeUnit
                val label = third as TextLabel
                ServiceDefaults.applyFontSize(label, fontSize, unit)
                // Letter spacing is stored relative to the font size, so an evaluated spacing of
                // 1.2 with a font size of 12 gives 0.1.
                label.letterSpacing = (text.letterSpacing.evaluate(resolver) as Number).toDouble().toFloat() / fontSize
                return Unit
            }
            9 ->
            {
                SeparatorBinder.applyStyle(first as DivSeparatorView, second as SeparatorModel, third as Resolver)
                return Unit
            }
            10 ->
            {
                val recyclerView = first as DivRecyclerView
                // Items are updated only once the gallery has an adapter; before that the call
                // does nothing.
                if ((recyclerView.getAdapter() as GalleryAdapter?) != null) {
                    ItemsUpdater.update(second as ItemsModel, (third as BindingContext).resolver)
                }
                return Unit
            }
            11 ->
            {
                val dispatcher = first as BackDispatcher
                val owner = second as LifecycleOwner
                val callback = third as SimpleBackCallback
                // Registering ties the callback to the owner's lifecycle, and the returned
                // disposer wraps the same callback so the effect can be undone.
                dispatcher.addCallback(owner, callback)
                return CallbackDisposer(callback, 6)
            }
            12 ->
            {
                val dispatcher = first as BackDispatcher
                val owner = second as LifecycleOwner
                val callback = third as EventBackCallback
                dispatcher.addCallback(owner, callback)
                return CallbackDisposer(callback, 7)
            }
            13 ->
            {
                val recyclerView2 = first as DivPagerView
                if ((recyclerView2.getViewPager().getAdapter() as PagesAdapter?) != null) {
                    ItemsUpdater.update(second as ItemsModel, (third as BindingContext).resolver)
                }
                return Unit
            }
            14 ->
            {
                val tabs = first as TabsModel
                // A tabs model without its own title style falls back to the default title style.
                val style = tabs.titleStyle ?: TabsBinder.DEFAULT_TITLE_STYLE
                val paddings = style.paddings
                val resolver = second as Resolver
                // Title height: line height (or 1.3 times the font size) plus the paddings of the style and of the tabs.
                val lineHeight = style.lineHeight
                // Without a line height, a font size of 12 gives 15.6 and truncates to 15; style
                // paddings of 6 and 6 and title paddings of 2 and 2 then bring the height to 31
                // before the pixel conversion.
                val height = if (lineHeight != null) {
                    (lineHeight.evaluate(resolver) as Number).toLong()
                } else {
                    ((style.fontSize.evaluate(resolver) as Number).toFloat() * 1.3f).toLong()
                }
                val withStylePadding = (paddings.top.evaluate(resolver) as Number).toLong() + height
                val withStylePaddings = (paddings.bottom.evaluate(resolver) as Number).toLong() + withStylePadding
                val titlePaddings = tabs.titlePaddings
                val withTitlePadding = (titlePaddings.top.evaluate(resolver) as Number).toLong() + withStylePaddings
                val titleHeight = (titlePaddings.bottom.evaluate(resolver) as Number).toLong() + withTitlePadding
                val titleLayout = third as TabTitlesLayoutView
                val displayMetrics = titleLayout.resources.displayMetrics
                val layoutParams = titleLayout.layoutParams
                // Changes the existing layout params object in place.
                layoutParams.height = ServiceDefaults.toPx(titleHeight, displayMetrics)
                return Unit
            }
            15 ->
            {
                val titleLayout = (first as DivTabsLayout).titleLayout
                val style = third as TabTitleStyle?
                TabsBinder.applyTitleStyle(titleLayout, second as Resolver, style ?: TabsBinder.DEFAULT_TITLE_STYLE)
                return Unit
            }
            16 ->
            {
                val style = first as TabTitleStyle
                val resolver = second as Resolver
                val longValue = (style.fontSize.evaluate(resolver) as Number).toLong()
                // Clamp the font size to the int range.
                val high = longValue shr 31
                val fontSize = if (high != 0L && high != -1L) {
                    if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    longValue.toInt()
                }
                val unitExpression = style.fontSizeUnit
                val unit = unitExpression.evaluate(resolver) as SizeUnit
                val tabView = third as TabView
                ServiceDefaults.applyFontSize(tabView, fontSize, unit)
                // Same relative spacing as kind 8, taken here from the tab title style.
                tabView.letterSpacing = (style.letterSpacing.evaluate(resolver) as Number).toDouble().toFloat() / fontSize
                val lineHeight = style.lineHeight
                // The line height reuses the font size unit expression, evaluated a second time; a
                // missing line height passes null.
                ServiceDefaults.applyLineHeight(
                    tabView,
                    if (lineHeight != null) lineHeight.evaluate(resolver) as Long? else null,
                    unitExpression.evaluate(resolver) as SizeUnit
                )
                return Unit
            }
            17 ->
            {
                val drawer = first as BorderDrawer
                drawer.applyBorder(second as BorderModel, third as Resolver)
                // Invalidating makes the view redraw with the border just applied.
                drawer.view.invalidate()
                return Unit
            }
            18 ->
            {
                // Evaluating happens at each invocation, so the callback always gets the list as
                // the resolver sees it now.
                val list = (second as ExpressionList).evaluate(third as Resolver)
                (first as Function1<Any?, Any?>).invoke(list)
                return Unit
            }
            19 ->
            {
                val source = p as CursorSource
                val cursor = source.cursor()
                // An empty cursor, or one that cannot move to its first row, adds nothing to the
                // set.
                if (cursor.count != 0 && cursor.moveToFirst()) {
                    do {
                        // One FilterState wraps the current row, and the captured predicate
                        // decides whether its key is collected.
                        val filterState = FilterState(first as RecordStore, cursor)
                        if ((second as c_2).invoke(filterState) as Boolean)
                        {
                            (third as LinkedHashSet<Any?>).add(filterState.key)
                        }
                        // Each state is marked detached after its row is checked, whether it
                        // matched or not.
                        filterState.detached = true
                    } while (cursor.moveToNext())
                }

                return Unit
            }
            20 ->
            {
                // Returns a disposer built from the captured list, key and transition holder,
                // without touching the argument.
                return ListDisposer(first as SnapshotStateList<Any?>, second, third as TransitionHolder, 3)
            }
            21 ->
            {
                val alphaState = first as ValueHolder<*>?
                val alpha = if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f
                val layer = p as LayerScopeImpl
                layer.setAlpha(alpha)
                val scaleState = second as ValueHolder<*>?
                layer.setScaleX(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                layer.setScaleY(if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f)
                val originState = third as ValueHolder<*>?
                layer.setOrigin(if (originState != null) (originState.value as Origin).value else Origin.DEFAULT)
                return Unit
            }
            22 ->
            {
                val phase = p as TransitionPhase
                val index = phase.ordinal
                var origin: Origin?
                when (index) {
                    1 -> origin = first as Origin?
                    else -> {
                        origin = null
                        val enter = second as EnterSpec
                        val exit = third as ExitSpec
                        when (index) {
                            0 -> {
                                val enterScale = (enter as EnterSpecImpl).data.scale
                                if (enterScale != null) {
                                    origin = Origin(enterScale.origin)
                                } else {
                                    val exitScale = (exit as ExitSpecImpl).data.scale
                                    if (exitScale != null) {
                                        origin = Origin(exitScale.origin)
                                    }
                                }
                            }
                            2 -> {
                                val exitScale = (exit as ExitSpecImpl).data.scale
                                if (exitScale != null) {
                                    origin = Origin(exitScale.origin)
                                } else {
                                    val enterScale = (enter as EnterSpecImpl).data.scale
                                    if (enterScale != null) {
                                        origin = Origin(enterScale.origin)
                                    }
                                }
                            }
                            else -> throw NoBranchException()
                        }
                    }
                }
                // If no origin was found, the result wraps Origin.DEFAULT, so the return value is
                // never null.
                return Origin(origin?.value ?: Origin.DEFAULT)
            }
            else ->
            {
                // The argument supplies the canvas, which is converted to a native canvas before
                // the hosted view draws into it.
                val canvas = (p as ContentDrawer).context().canvas()
                val holder = first as HostedView
                // A GONE view is skipped entirely, and isDrawing is left unchanged.
                if (holder.view.visibility != View.GONE)
                {
                    // isDrawing stays true only while the draw call runs and is reset afterwards,
                    // even when the layout element has no owner.
                    holder.isDrawing = true
                    val owner = (second as LayoutElement).owner
                    if (owner != null) {
                        val nativeCanvas = CanvasConverter.toNativeCanvas(canvas)
                        owner.androidViewsHandler
                        (third as HostedView).draw(nativeCanvas)
                    }
                    holder.isDrawing = false
                }
                return Unit
            }
        }
    }
}
