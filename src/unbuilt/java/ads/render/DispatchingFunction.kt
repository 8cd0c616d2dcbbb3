/*
 * Packs many unrelated one-argument callbacks into a single Function1 class, and the integer kind
 * fixed at construction picks the behaviour. Each call casts the stored target and the argument to
 * the types its branch expects, so the kind and the target must agree or the cast throws. Branches
 * range from removing a GIF view, building serializer descriptors, clamping scroll deltas and
 * recording state reads under a lock, to menu building, navigation, scheduling results and
 * self-safe collection printing. Return values depend on the kind: Unit for pure side effects,
 * otherwise a Boolean, String or object.
 */
package ads.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.f1
import androidx.compose.runtime.v2_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import builders.Descriptors
import collection.IntValueMap
import com.zensavan.common.utils.tracking.adjust.AdjustUtils
import content.Content
import contextmenu.ContextMenuDataNode
import contextmenu.ContextMenuNode
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorKind
import descriptors.SimpleDescriptor
import disk.DiskCache
import effects.DisposeEffect
import encoding.TreeEncoder
import events.EventQueue
import format.FieldFormatter
import generated.GeneratedDescriptor
import generated.StringType
import generated.TripleValueSerializer
import holder.ContentHolder
import inapp.InAppController
import json.JsonNode
import menu.MenuBuilder
import model.Position
import nav.NavEntry
import nav.PlayerListener
import nodes.NodeLocals
import nodes.TraverseTarget
import org.json.JSONObject
import player.MediaController
import popup.PopupState
import saveable.SaveableHolder
import selection.ConfigModel
import selection.CursorState
import selection.ResultCallback
import selection.SelectionKeys
import semantics.CallManager
import semantics.PropertyConfiguration
import serializers.AnnotatedSerializer
import serializers.BaseClassSerializer
import snapshot.StateObserver
import templates.ActionTemplateContext
import templates.TemplateContext
import textfield.HandleType
import textfield.ScrollerPosition
import timer.Discarded
import timer.DurationExpired
import timer.ScheduleResult
import timer.SchedulingError

/** One function object whose behaviour is chosen by [kind]; [target] is the object it acts on. */
internal class DispatchingFunction(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {

  /**
   * Takes the kind first and ignores extra, so the resulting function only ever sees target and
   * kind.
   */
  constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

  /**
   * Wraps a no-argument block as kind 25, so invoke ignores its input and returns whatever the
   * block returns.
   */
  constructor(block: () -> Any?) : this(block, 25)

  /**
   * The casts run on each call rather than at construction, so a target that does not match its
   * kind only fails here, with a ClassCastException at the first cast.
   */
  override fun invoke(input: Any?): Any? {
    // Kind 0 detaches the renderer's GIF view from whatever parent holds it and forgets it; when
    // gifView is already null only the field is cleared, and false is returned either way.
    when (kind) {                      0 -> {
                    val renderer = target as GifMediaRenderer
                    val view = renderer.gifView
                    if (view != null) {
                        (view.parent as? ViewGroup)?.removeView(view)
                    }
                    renderer.gifView = null
                    return false
                }
                // Kind 1 shows the incoming bitmap in the target ImageView and reports true.
                1 -> {
                    (target as ImageView).setImageBitmap(input as Bitmap)
                    return true
                }
                // Kind 2 returns the value of the named query parameter on the target Uri, as
                // found by AdjustUtils.
                2 -> return AdjustUtils.getQueryParameterValue(target as Uri, input as String)
                3 -> {
                    val builder = input as DescriptorBuilder
                    // The cast only asserts the target type; nothing from the serializer is used,
                    // so the builder ends up with no annotations.
                    target as AnnotatedSerializer
                    builder.annotations = emptyList()
                    return Unit
                }
                4 -> {
                    val builder = input as DescriptorBuilder
                    // Element order fixes the indices: type is element 0 and value is element 1.
                    DescriptorBuilder.addElement(builder, "type", StringType.descriptor)
                    val serializer = target as BaseClassSerializer
                    // The value element is a contextual descriptor named after the base class,
                    // e.g. a base class Shape yields kotlinx.serialization.Polymorphic<Shape>,
                    // with no child descriptors.
                    DescriptorBuilder.addElement(builder, "value",
                        Descriptors.buildDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                            DescriptorKind.CONTEXTUAL, arrayOf<Descriptor>()))
                    builder.annotations = serializer.annotations
                    return Unit
                }
                5 -> {
                    val position = input as Position
                    val controller = target as MediaController
                    val session = controller.session
                    // The session is updated before the listener runs, so a listener that reads
                    // the session already sees the new position.
                    session.position = position
                    controller.onPositionChanged.invoke(position)
                    return Unit
                }
                6 -> {
                    val index = input as Int
                    val descriptor = target as SimpleDescriptor
                    // For index 0 with name id and an element serial name kotlin.Int the result is
                    // id: kotlin.Int; an index outside the element range throws.
                    return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
                }
                7 -> {
                    val receiver = input as CallManager
                    val key = SelectionKeys.handleInfoKey
                    // Kind 7 stores cursor handle info at the target's current handle position
                    // under the selection handle key; the receiver must also be a
                    // PropertyConfiguration or the cast fails.
                    val info = ResultCallback(HandleType.Cursor, (target as CursorState).handlePosition(), ConfigModel.Middle, true)
                    (receiver as PropertyConfiguration).set(key, info)
                    return Unit
                }
                8 -> {
                    // Clamp the scroll delta so the offset stays between 0 and the maximum.
                    var delta = input as Float
                    val position = target as ScrollerPosition
                    val newOffset = position.offset + delta
                    val maximum: f1 = position.maximumState
                    // For example, offset 90, maximum 100 and delta 20 sum to 110, above the
                    // maximum, so delta becomes 10; offset 5 with delta -8 gives -3, so delta
                    // becomes -5. The adjusted delta, not the requested one, is added to the
                    // offset and returned.
                    if (newOffset > (maximum as v2_2).j()) {
                        delta = maximum.j() - position.offset
                    } else if (newOffset < 0.0f) {
                        delta = -position.offset
                    }
                    val updatedOffset = position.offset + delta
                    (position.offsetState as v2_2).k(updatedOffset)
                    return delta
                }
                9 -> {
                    val builder = input as DescriptorBuilder
                    @Suppress("UNCHECKED_CAST")
                    builder.annotations = (target as AnnotatedSerializer).annotations as List<Annotation>
                    return Unit
                }
                10 -> {
                    val index = input as Int
                    val descriptor = target as GeneratedDescriptor
                    // Produces the same name: serialName string as kind 6, but takes the element
                    // descriptor from getElementDescriptor.
                    return descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).serialName
                }
                11 -> {
                    val builder = input as DescriptorBuilder
                    val serializer = target as TripleValueSerializer
                    // Adding first, second and third in this order makes them elements 0, 1 and 2.
                    DescriptorBuilder.addElement(builder, "first", serializer.firstSerializer.descriptor)
                    DescriptorBuilder.addElement(builder, "second", serializer.secondSerializer.descriptor)
                    DescriptorBuilder.addElement(builder, "third", serializer.thirdSerializer.descriptor)
                    return Unit
                }
                12 -> {
                    val node = input as JsonNode
                    val encoder = target as TreeEncoder
                    // The node is stored under the most recent tag, so a tag must already be
                    // present when this callback runs.
                    encoder.putElement(encoder.tags.last(), node)
                    return Unit
                }
                13 -> {
                    val registry = (target as SaveableHolder).parentRegistry
                    // Without a parent registry every value counts as saveable; otherwise the
                    // registry decides.
                    return registry?.canBeSaved(input) ?: true
                }
                14 -> {
                    (target as DiskCache).hasErrors = true
                    return Unit
                }
                15 -> {
                    val scope = input as DrawScope
                    val canvas = scope.drawContext.canvas
                    // Sizes are truncated toward zero, so a 100.7 by 50.2 scope gives bounds 0, 0,
                    // 100, 50.
                    val width = scope.size.width.toInt()
                    val height = scope.size.height.toInt()
                    val drawable = target as Drawable
                    drawable.setBounds(0, 0, width, height)
                    // The bounds are set on every call just before drawing, so the drawable fills
                    // the scope size of that draw.
                    drawable.draw(canvas.nativeCanvas)
                    return Unit
                }
                16 -> {
                    val observer = target as StateObserver
                    // The lock covers both the lazy map creation and the read record, so two
                    // threads cannot create separate read maps for the same scope.
                    synchronized(observer.lock) {
                        // Both the current map and its current scope must be set when a read is
                        // reported; the non-null assertions throw otherwise.
                        val map = observer.currentMap!!
                        val scope = map.currentScope!!
                        val token = map.currentToken
                        var reads = map.currentScopeReads
                        // The read map for the current scope is created on its first read and
                        // registered in scopeToValues, so later reads in that scope reuse it.
                        if (reads == null) {
                            reads = IntValueMap()
                            map.currentScopeReads = reads
                            map.scopeToValues.put(scope, reads)
                        }
                        map.recordRead(input, token, scope, reads)
                    }
                    return Unit
                }
                17 -> {
                    val builder = input as MenuBuilder
                    val node = target as ContextMenuNode
                    // The menu callback receives the builder together with the composition local
                    // value read at this node.
                    node.onCreateMenu.invoke(builder, NodeLocals.currentValueOf(node, AndroidCompositionLocals_androidKt.b))
                    return Unit
                }
                18 -> {
                    @Suppress("UNCHECKED_CAST")
                    (input as Function1<MenuBuilder, *>).invoke(target as MenuBuilder)
                    return Unit
                }
                19 -> {
                    val node = input as TraverseTarget
                    // Any traversed node that is not a ContextMenuDataNode makes this throw
                    // instead of being skipped.
                    if (node !is ContextMenuDataNode) {
                        throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                    }
                    val provider: DispatchingFunction = node.dataProvider
                    (target as DispatchingFunction).invoke(provider)
                    return true
                }
                // Kind 20 ignores its input and returns a new DisposeEffect over the popup state
                // with code 13.
                20 -> return DisposeEffect(target as PopupState, 13)
                21 -> {
                    val entry = input as NavEntry
                    val destination = entry.destination
                    // The result stays null when the entry has no destination.
                    var result: NavEntry? = null
                    if (destination != null) {
                        val entryImpl = entry.entryImpl
                        entryImpl.a()
                        val navigator = target as PlayerListener
                        val navigated = navigator.navigate(destination)
                        // A null from navigate gives null. A different destination gives a new
                        // entry with that destination's default arguments added. The same
                        // destination returns the original entry unchanged.
                        result = if (navigated == null) {
                            null
                        } else if (navigated != destination) {
                            navigator.state.createEntry(navigated, navigated.addDefaultArguments(entryImpl.a()))
                        } else {
                            entry
                        }
                    }
                    return result
                }
                22 -> {
                    val result = input as ScheduleResult
                    val controller = target as InAppController
                    val logTag = controller.logTag
                    val logger = controller.logger
                    // Only DurationExpired triggers work; the other two results are only logged.
                    when (result) {
                        is DurationExpired -> {
                            val targetId = result.targetId
                            logger.verbose(logTag, "[InAppController]: In-action duration expired for targetId: " + targetId
                                    + ", calling fetch API")
                            logger.verbose(logTag, "Fetching in-action in-app content for targetId: " + targetId)
                            // The fetch event carries evtName wzrk_fetch and evtData with t and
                            // tgtId, and is then handed to the core state's event queue.
                            val event = JSONObject()
                            event.put("evtName", "wzrk_fetch")
                            val eventData = JSONObject()
                            eventData.put("t", 6)
                            eventData.put("tgtId", targetId)
                            event.put("evtData", eventData)
                            val coreState = controller.coreState
                            (coreState.eventQueue as EventQueue).queueEvent(coreState.context as Context, event, 7)
                        }
                        is SchedulingError -> {
                            logger.verbose(logTag, "[InAppController]Error scheduling in-action in-app: " + result.error
                                    + " for targetId: " + result.targetId)
                        }
                        is Discarded -> {
                            logger.verbose(logTag, "[InAppController]In-action: in-app discarded " + result.targetId
                                    + ": Timer expired while app was backgrounded")
                        }
                    }
                    return Unit
                }
                // A collection that contains itself prints (this Collection) for that element
                // instead of recursing into its own toString.
                23 -> return if (input === target as AbstractCollection<*>) "(this Collection)" else input.toString()
                24 -> {
                    val entry = input as Map.Entry<*, *>
                    val map = target as AbstractMap<*, *>
                    val builder = StringBuilder()
                    val key = entry.key
                    // Key and value are each checked against the map itself, e.g. an entry mapping
                    // the map to 1 prints (this Map)=1.
                    val prefix = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                    val value = entry.value
                    return prefix.append(if (value !== map) value.toString() else "(this Map)").toString()
                }
                // Kind 25 runs the wrapped block and ignores its input; see the one-argument
                // constructor.
                25 -> return (target as Function0<*>).invoke()
                26 -> { (target as ContentHolder).setContent(input as Content); return Unit }
                27 -> {
                    val view = input as FragmentContainerView
                    // A null manager is tolerated and makes this kind a no-op.
                    val fragmentManager = target as FragmentManager?
                    if (fragmentManager != null) {
                        val fragment: Fragment? = fragmentManager.C(view.id)
                        // Nothing is done when C returns null for the container's id or when P
                        // returns true; otherwise a transaction is built on the manager, given the
                        // fragment through m and finished with j.
                        if (fragment != null && !fragmentManager.P()) {
                            val transaction = androidx.fragment.app.a_2(fragmentManager)
                            transaction.m(fragment)
                            transaction.j()
                        }
                    }
                    return Unit
                }
                // Kind 28 returns the formatter's result for the integer input.
                28 -> return (target as FieldFormatter).formatFieldAnnotation(input as Int)
                else -> {
                    // Every kind not listed, including negative ones and anything above 28, lands
                    // here and notifies failure on the template context; the input is ignored.
                    val templateContext: TemplateContext = target as ActionTemplateContext
                    templateContext.notifyFailure()
                    return Unit
                }
}
  }
}
