/*
 * Packs many unrelated one-argument callbacks into one class. The integer kind picks a branch in
 * invoke, and that branch casts target, argument and the call's parameter to the types it expects.
 * The secondary constructors fix the kind for four callers, while other callers pass the kind and
 * both values directly. Branches build lists, layouts and JSON, complete futures, load images and
 * ad assets, set up input fields, track item visibility and lock tab scrolling. Kind 9 reuses kind
 * 8 by building a nested dispatcher. A mismatched kind or value type fails with a
 * ClassCastException at the first cast.
 */
package app.ui

import accessibility.AccessibilityHelper
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import binding.ItemCollector
import binding.UriHandlerRegistry
import binding.VisibleItemsAdapter
import callbacks.ImageCallback
import catalog.ItemRowContent
import channels.BufferedResultChannel
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.ext.JsonArrayBuilder
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import com.telvavio.obtatia.model.BoundsRegistry
import com.telvavio.obtatia.model.TooltipModel
import com.yandex.div.core.player.DivPlayerView
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import com.yandex.div.core.widget.LoadableImageView
import composition.ComposableBlock
import concurrency.CancellableFuture
import coroutines.Cancellable
import coroutines.PendingResult
import divmodel.ActionModel
import divmodel.DivElement
import divmodel.KeyboardMode
import divmodel.KeyedModel
import divmodel.TabsModel
import divmodel.VisibilityMode
import divmodel.WrappedElement
import events.EventData
import expressions.ExpressionCollection
import expressions.Resolver
import futures.Completer
import graphics.LayerNode
import graphics.LayeredModifier
import images.BitmapImage
import images.DrawableImage
import images.LoadedImage
import inject.LazyProvider
import input.InputBinder
import layout.CoordinateUtils
import layout.Coordinates
import layout.MeasuredItem
import layout.Placer
import lazylist.LazyListBuilder
import mask.InputMask
import nativeads.AssetsCallback
import org.json.JSONArray
import org.linphone.R
import playback.PlaybackEventSource
import playback.PlaybackListener
import results.Outcome
import sessions.SessionSerializer
import sql.BatchStatement
import sql.StatementCallback
import statebinding.StateBindingContext
import stopping.StoppedException
import storage.StatementRunner
import tabs.TabsBinder
import tasks.TaskRunner
import variables.ArrayVariable
import variables.StoredVariable
import view.DivHost
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/** Callback whose behaviour is chosen by [kind]; [target] and [argument] are the values it works on. */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the kind-27 callback: the host reports errors, and the transform produces the new
     * value for an array variable.
     */
    constructor(host: DivHost, transform: (JSONArray) -> JSONArray) : this(27, host, transform)

    /**
     * Builds a kind-29 callback. No case is numbered 29, so invoke handles it in the else branch,
     * where the tabs model supplies the page count.
     */
    constructor(layout: DivTabsLayout, binder: TabsBinder, div: TabsModel) : this(29, layout, div)

    /**
     * Builds the kind-22 callback, keeping the binding context as target and the resolver as
     * argument.
     */
    constructor(
        context: StateBindingContext,
        host: DivHost,
        resolver: Resolver,
        layout: DivStateLayout,
    ) : this(22, context, resolver)

    /**
     * Builds the kind-3 callback with the order swapped: the items become target and the item
     * lambda becomes argument.
     */
    constructor(onItem: (Any?) -> Any?, items: List<*>, flags: Int) : this(3, items, onItem)

    /**
     * Selects the branch by kind and returns its result. That is Unit for most kinds, a new
     * VideoSession for kind 0, true for kind 5, a Boolean match for kind 21 and the passed
     * variable for kind 27.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 installs the position provider on the popup listener and recomputes the
            // position before returning a fresh session object.
            0 -> {
                val layout = target as PlayerListener
                layout.positionProvider = argument as PositionProvider
                layout.updatePosition()
                VideoSession()
            }
            1 -> {
                // Kind 1 appends a batch statement, built from the argument list with no callback,
                // to the caller's mutable list.
                val statements = p1 as MutableList<Any?>
                // Fails when the runner is missing.
                target as StatementRunner
                statements.add(BatchStatement(argument as List<*>, StatementCallback.NONE))
                Unit
            }
            // Kind 2 measures the coordinates' bounds against their root layout and records them
            // in the registry. They are stored under the tooltip model that the argument lambda
            // returns at the time of each call.
            2 -> {
                val coordinates = p1 as Coordinates
                val bounds = CoordinateUtils.findRoot(coordinates).boundsOf(coordinates, true)
                val tooltipModel = (argument as () -> Any?).invoke() as TooltipModel
                (target as BoundsRegistry).updateBounds(tooltipModel, bounds)
                Unit
            }
            3 -> {
                // Kind 3 adds one lazy-list item per element of target; each row is drawn by
                // ItemRowContent, which receives the list and the item lambda.
                val scope = p1 as LazyListBuilder
                val items = target as List<*>
                LazyListBuilder.items(
                    scope,
                    items.size,
                    null,
                    ComposableBlock(-7470512, ItemRowContent(0, items, argument as Function1<*, *>), true),
                    6
                )
                Unit
            }
            4 -> {
                // Kind 4 completes the Completer from how the awaited job ended. A null throwable
                // means success, a cancellation tries to cancel the wrapped future, and any other
                // throwable fails the completer.
                val throwable = p1 as Throwable?
                val completer = target as Completer
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        // Marked before cancelling, so the attempt is recorded even when there is
                        // no future or the delegate refuses to cancel.
                        completer.attemptedCancel = true
                        val future = completer.future
                        if (future != null && future.delegate.cancel(true)) {
                            // References are cleared only when the delegate actually cancels; if
                            // cancel returns false, the completer keeps them.
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        completer.setException(throwable)
                    }
                } else {
                    // The result is read only on the path where no throwable was reported.
                    completer.set((argument as PendingResult).getCompleted())
                }
                Unit
            }
            5 -> {
                // Kind 5 evaluates the wrapped model's expression with the resolver and queues the
                // value for wrapped elements only; it returns true for every element.
                val element = p1 as DivElement
                if (element is WrappedElement) {
                    val value = element.model.expression.evaluate(argument as Resolver)
                    (target as ArrayDeque<Any?>).addLast(value)
                }
                true
            }
            // Kind 6 forwards the loaded image, which may be null, to the callback first, and only
            // then clears the view's load-reference tag.
            6 -> {
                (target as ImageCallback).invoke(p1 as LoadedImage?)
                (argument as LoadableImageView).setTag(R.id.bitmap_load_references_tag, null)
                Unit
            }
            7 -> {
                // Kind 7 copies the icon, main image and video from the freshly loaded assets into
                // the ad's own asset holder. It then notifies the callback, so the callback sees
                // the updated assets.
                val loadedMediaAssets = p1 as MediaAssets
                val mediaAssets = (target as com.appodeal.ads.nativead.a_2).b.mediaAssets
                mediaAssets.icon = loadedMediaAssets.icon
                mediaAssets.mainImage = loadedMediaAssets.mainImage
                mediaAssets.video = loadedMediaAssets.video
                (argument as AssetsCallback).invoke()
                Unit
            }
            8 -> {
                // Kind 8 copies every stored preference whose key contains the argument text into
                // the JSON object under the same key; an empty preferences map adds nothing.
                val builder = p1 as JsonObjectBuilder
                (target as SharedPreferences).all
                    .filterKeys { it.contains(argument as String) }
                    .forEach { (key, value) -> builder.hasValue(key, value) }
                Unit
            }
            9 -> {
                // Kind 9 builds one nested JSON object per (name, prefix) pair, filling each one
                // through a kind-8 dispatcher over the preferences held in argument.
                val builder = p1 as JsonObjectBuilder
                val sections = com.appodeal.ads.regulator.shared.d_2.a.value as Array<Pair<String, String>>
                for ((name, prefix) in sections) {
                    // Fails when the regulator is missing.
                    target as com.appodeal.ads.regulator.shared.b_2
                    // A section with no matching keys becomes null through takeUnless, so
                    // hasObject receives null for it.
                    val section = jsonObject(
                        ActionDispatcher(8, argument as SharedPreferences, prefix) as JsonObjectBuilder.() -> Unit
                    ).takeUnless { it.length() <= 0 }
                    builder.hasObject(name, section)
                }
                Unit
            }
            10 -> {
                // Kind 10 turns each session into its own JSON object and puts the whole list into
                // the array. With no sessions, takeUnless yields null and nothing is added.
                val builder = p1 as JsonArrayBuilder
                val sessions = target as List<com.appodeal.ads.utils.session.d_2>
                val values = sessions.map { session ->
                    // Fails when the serializer is missing.
                    argument as SessionSerializer
                    jsonObject(com.appodeal.ads.n0_2(session, 1) as JsonObjectBuilder.() -> Unit)
                }.takeUnless { it.isEmpty() }
                if (values != null) {
                    builder.putValues(values)
                }
                Unit
            }
            11 -> {
                // Kind 11 applies the same key filter as kind 8, but over the preferences held by
                // the cache object in target.
                val builder = p1 as JsonObjectBuilder
                (target as com.appodeal.consent.cache.f_2).b.all
                    .filterKeys { it.contains(argument as String) }
                    .forEach { (key, value) -> builder.hasValue(key, value) }
                Unit
            }
            12 -> {
                // Kind 12 handles an activity result. Only a result code of -1 is passed on to the
                // login handler in target, along with the value of Login.a() and the result data.
                // Any other code finishes the activity in argument.
                val result = p1 as ActivityResult
                val resultCode = result.b
                if (resultCode == -1) {
                    (target as com.facebook.login.u_2).c().l(
                        com.facebook.internal.h_2.Login.a(),
                        resultCode,
                        result.c
                    )
                } else {
                    (argument as FragmentActivity).finish()
                }
                Unit
            }
            13 -> {
                // Kind 13 runs when a job ends: a StoppedException also stops the task runner with
                // its reason. The future is cancelled in every case, including a null throwable.
                val throwable = p1 as Throwable?
                if (throwable is StoppedException) {
                    (target as TaskRunner).stop(throwable.reason)
                }
                (argument as CancellableFuture).cancel(false)
                Unit
            }
            14 -> {
                // Kinds 14 and 15 place the measured item at the origin with a graphics layer;
                // kind 14 takes the block from a LayerNode, kind 15 the action from a
                // LayeredModifier.
                val placer = p1 as Placer
                val layerBlock = (argument as LayerNode).layerBlock
                Placer.placeWithLayer(placer, target as MeasuredItem, 0, 0, layerBlock, 4)
                Unit
            }
            15 -> {
                val placer = p1 as Placer
                val layerAction = (argument as LayeredModifier).layerAction
                Placer.placeWithLayer(placer, target as MeasuredItem, 0, 0, layerAction, 4)
                Unit
            }
            16 -> {
                // Kind 16 sets the received text as the accessibility state description of the
                // view in argument.
                val stateDescription = p1 as String
                // Fails when the source is missing.
                target as com.facebook.applinks.a_2
                AccessibilityHelper.setStateDescription(argument as View, stateDescription)
                Unit
            }
            17 -> {
                // Kind 17 maps each keyboard mode to an input-type value for the input view. The
                // when expression covers every mode, so it needs no else branch.
                val type = p1 as KeyboardMode
                // Fails when the binder is missing.
                target as InputBinder
                val inputType = when (type) {
                    KeyboardMode.SINGLE_LINE_TEXT -> 1
                    KeyboardMode.MULTI_LINE_TEXT -> 131073
                    KeyboardMode.EMAIL -> 33
                    KeyboardMode.URI -> 17
                    KeyboardMode.NUMBER -> 12290
                    KeyboardMode.PHONE -> 3
                    KeyboardMode.PASSWORD -> 129
                }
                val inputView = argument as DivInputView
                inputView.inputType = inputType
                // Only multi-line text wraps; every other mode keeps one line that scrolls
                // horizontally.
                inputView.setHorizontallyScrolling(type != KeyboardMode.MULTI_LINE_TEXT)
                Unit
            }
            18 -> {
                // Kind 18 stores the current mask in the shared ref, even when it is null. For a
                // non-null mask, it writes the mask's value into the field and applies the mask's
                // cursor position.
                val mask = p1 as InputMask?
                (target as Ref.ObjectRef<Any?>).element = mask
                if (mask != null) {
                    val text = mask.value()
                    val inputView = argument as DivInputView
                    inputView.setText(text)
                    // Done after setText, so the selection refers to the newly written text.
                    inputView.setSelection(mask.cursorPosition)
                }
                Unit
            }
            19 -> {
                // Kind 19 writes the entered text into the host variable named by the ref. While
                // the ref holds null, the text is dropped.
                val value = p1 as String
                val variableName = (target as Ref.ObjectRef<Any?>).element
                if (variableName != null) {
                    (argument as DivHost).setVariableValue(variableName as String, value)
                }
                Unit
            }
            20 -> {
                (p1 as Number).toLong()
                (target as ItemCollector).items.addAll(
                    (argument as ExpressionCollection).snapshot().values() as Collection<Nothing>
                )
                Unit
            }
            21 -> {
                // Kind 21 is a predicate: it is true when the model's key, evaluated with the
                // resolver, equals the argument string.
                val model = p1 as KeyedModel
                model.key.evaluate(target as Resolver) == argument as String
            }
            22 -> {
                // Kind 22 resolves the action's URL with the resolver and passes it to the handler
                // from the registry's lazy provider. The provider is queried only when a URL
                // resolved, and nothing happens if either the URL or the handler is null.
                val action = p1 as ActionModel
                val registry = (target as StateBindingContext).uriHandlers as UriHandlerRegistry
                val resolver = argument as Resolver
                val url = action.url
                val uri = url?.evaluate(resolver) as Uri?
                val handler = uri?.let { (registry.handlerProvider as LazyProvider).get() }
                if (uri != null && handler != null) {
                    // The registered handler receives the resolved URL.
                    (handler as (Uri) -> Any?).invoke(uri)
                }
                Unit
            }
            23 -> {
                // Kind 23 shows the preview for a non-null image, choosing drawable or bitmap by
                // the image's type. Other image types make the preview visible but leave its
                // content unchanged. The player view is made visible in every case.
                val image = p1 as LoadedImage?
                if (image != null) {
                    val preview = argument as ImageView
                    preview.visibility = View.VISIBLE
                    if (image is DrawableImage) {
                        preview.setImageDrawable(image.drawable)
                    } else if (image is BitmapImage) {
                        preview.setImageBitmap(image.bitmap)
                    }
                }
                (target as DivPlayerView).visibility = View.VISIBLE
                Unit
            }
            24 -> {
                // Kind 24 keeps the adapter's visible list in step with one item's visibility.
                // Only GONE counts as hidden, and an item not yet in the map counts as previously
                // hidden. Only a change between hidden and shown inserts or removes a row and
                // notifies the adapter.
                val visibility = p1 as VisibilityMode
                val adapter = target as VisibleItemsAdapter
                val visibilityMap = adapter.visibilityMap
                val item = argument as IndexedValue<*>
                val wasVisible = visibilityMap[item.value] ?: false
                val isVisible = visibility != VisibilityMode.GONE
                val visibleItems = adapter.visibleItems
                if (!wasVisible && isVisible) {
                    // Keeps the visible items ordered by their original index.
                    val position = visibleItems.indexOfFirst { it.index > item.index }
                        .takeIf { it != -1 } ?: visibleItems.size
                    // For example, with visible indices 1, 4 and 7, item 5 goes to position 2,
                    // before 7; when no larger index exists, it goes to the end.
                    visibleItems.add(position, item)
                    adapter.notifyInserted(position)
                } else if (wasVisible && !isVisible) {
                    // The item is found by equality with the stored IndexedValue.
                    val position = visibleItems.indexOf(item)
                    visibleItems.removeAt(position)
                    adapter.notifyRemoved(position)
                }
                // The map is written in every case, so a repeated call with the same visibility
                // changes nothing.
                visibilityMap[item.value] = isVisible
                Unit
            }
            25 -> {
                // Kind 25 delivers one playback event to the listener, reading the event time and
                // media item from the source at delivery time.
                val listener = p1 as PlaybackListener
                val source = target as PlaybackEventSource
                listener.onEvent(source.eventTime(), source.mediaItem(), argument as EventData)
                Unit
            }
            // Kind 26 inserts the argument into the received list at the index held in target; an
            // index greater than the list size throws.
            26 -> {
                (p1 as MutableList<Any?>).add(target as Int, argument)
                Unit
            }
            27 -> {
                // Kind 27 applies the transform to an array variable's current JSONArray and
                // stores the result. A non-array variable, or a value that is not a JSONArray, is
                // reported as an error against the host view and leaves the variable unchanged.
                val variable = p1 as StoredVariable
                val host = target as DivHost
                if (variable !is ArrayVariable) {
                    com.facebook.appevents.g_2.j(host.view, IllegalArgumentException("Action requires array variable"))
                } else {
                    val array = variable.currentValue() as? JSONArray
                    if (array == null) {
                        com.facebook.appevents.g_2.j(host.view, IllegalArgumentException("Invalid variable value"))
                    } else {
                        val newValue = (argument as (JSONArray) -> Any?).invoke(array) as JSONArray
                        variable.update(newValue)
                    }
                }
                // The variable is returned whether or not it changed.
                variable
            }
            28 -> {
                // Kind 28 cancels the job in target before offering the outcome to the buffered
                // channel.
                val outcome = p1 as Outcome
                (target as Cancellable).cancel(null)
                (argument as BufferedResultChannel).offer(outcome)
                Unit
            }
            else -> {
                // Kind 29 and any other unmatched kind land here. When enabled, no pages are
                // blocked; when disabled, every index from 0 to the last tab is blocked, so three
                // tabs give {0, 1, 2} and zero tabs give an empty set. Without an adapter, nothing
                // changes.
                val enabled = p1 as Boolean
                val divTabsAdapter = (target as DivTabsLayout).divTabsAdapter
                if (divTabsAdapter != null) {
                    val lastIndex = (argument as TabsModel).items.size - 1
                    val pages: Set<Int> = if (enabled) LinkedHashSet() else (0..lastIndex).toMutableSet()
                    divTabsAdapter.pager.setDisabledScrollPages(pages)
                }
                Unit
            }
        }
    }
}
