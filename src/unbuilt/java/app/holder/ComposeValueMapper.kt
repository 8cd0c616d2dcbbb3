/*
 * Maps one input value to one output, with the branch chosen by an integer kind that is fixed when
 * the instance is built. Each branch first casts the input to the type it expects, so a value of
 * the wrong type fails with ClassCastException. The branches restore saved state from lists,
 * compute text deletions around the cursor, look up serializers, or set keys on a pane; several
 * only check the type and return Unit, null, -1 or an empty list. Kinds 21 to 26 all take the
 * cursor end from the low 32 bits of the packed selection.
 */
package app.holder

import androidx.compose.foundation.lazy.layout.s1_2
import androidx.preference.d_2

import app.support2.RequestConfig

import com.stripe.hcaptcha.encode.EncodeKt

import app.ui.parser.CommonUtils

import app.gesture.ScrollAxis

import app.pane.PaneKey
import app.pane.PaneKeys
import app.pane.Pane

import app.dispatch7.SaverRegistry
import app.dispatch7.ItemState
import app.dispatch7.HostRef
import app.dispatch7.LinkAnnotation
import app.dispatch7.AnnotatedText
import app.dispatch7.StyledText
import app.dispatch7.LinkEntry

import app.material.MergingNode

import java.util.UUID

import app.lazylist.LayoutInfo
import app.lazylist.ListLayoutState

import app.lazygrid.GridLayoutState

import app.pager.PagerPosition
import app.pager.ListEntryProvider

import app.input.EditorValue
import app.input.DeleteAroundCursor

import app.offers.view.TextBoundary
import util.ScrollPosition

import app.resources.ResourcesLoader

import app.service.ServiceDefaults

import app.node.SessionSnapshot
import app.node.NodeUtils

import app.fonts.FontResolver

import app.reflect.TypeToken

import app.serial.SerializerLookup
import app.serializers.DynamicSerializer

import app.items.ItemEvent

/**
 * The kind is the only state, so an instance runs the same branch on every call.
 */
class ComposeValueMapper(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Both arguments are ignored and kind is always 6.
     */
    constructor(kind: Int, layoutInfo: LayoutInfo) : this(6)

    /**
     * The resolver is ignored and kind is always 10.
     */
    constructor(fontResolver: FontResolver) : this(10)

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val key = value as String
                // name-based UUID of the key, or its hash when no UUID can be made
                val uuid: UUID? = try {
                    // Hashes the UTF-8 bytes into a version 3 UUID, so the same key always gives
                    // the same string.
                    UUID.nameUUIDFromBytes(key.toByteArray(Charsets.UTF_8))
                } catch (e: InternalError) {
                    null
                }
                uuid?.toString() ?: key.hashCode().toString()
            }
            1 -> {
                value as Pane
                Unit
            }
            2 -> {
                // The value must be both a SessionSnapshot and a MergingNode, or the cast throws.
                val node = value as SessionSnapshot as MergingNode
                node.mergeChildren = false
                // Invalidation runs after the flag is cleared, so it sees the new value.
                NodeUtils.invalidateSemantics(node)
                false
            }
            3 -> EncodeKt.a(value as ServiceDefaults)
            4 -> {
                value as Int
                null
            }
            5 -> {
                val list = value as List<*>
                // Restores from a two-number list, for example [3, 120] gives ListLayoutState(3,
                // 120); toInt accepts any boxed number type.
                ListLayoutState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            6 -> {
                value as s1_2
                Unit
            }
            7 -> {
                val list = value as List<*>
                GridLayoutState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            8 -> {
                value as Int
                emptyList<Any>()
            }
            9 -> {
                value as Int
                -1
            }
            10 -> throw d_2.n(value)
            11 -> {
                val list = value as List<*>
                // Expects an Int and then a Float at the front; the whole list also goes to
                // ListEntryProvider from index 0.
                PagerPosition(list[0] as Int, list[1] as Float, ListEntryProvider(list, 0))
            }
            // True only for exactly two parts: "a,b" is true and "a,b,c" is false; the regex split
            // drops trailing empty parts, so "a," gives one part and false.
            12 -> (value as java.lang.String).split(",").size == 2
            13 -> {
                val list = value as List<Any?>
                val first = list[0]
                val textSaver = SaverRegistry.spanStyleSaver
                // False or null in a slot means that part was not saved; any other value is
                // restored through the registry saver.
                val text = if (first == false || first == null) null
                else (textSaver.restoreFn as (Any) -> Any?).invoke(first) as StyledText?
                val second = list[1]
                val rangeSaver = SaverRegistry.textDirectionSaver
                val range = if (second == false || second == null) null
                else (rangeSaver.restoreFn as (Any) -> Any?).invoke(second) as AnnotatedText?
                EditorValue(text!!, range!!.packedValue, null)
            }
            14 -> {
                val type = value as TypeToken
                // An exact lookup comes first; if none is found, abstract types get a
                // DynamicSerializer and all others get null.
                SerializerLookup.find(type)
                    ?: if (ResourcesLoader.isAbstract(type)) DynamicSerializer(type) else null
            }
            15 -> {
                val type = value as TypeToken
                val serializer = SerializerLookup.find(type)
                    ?: if (ResourcesLoader.isAbstract(type)) DynamicSerializer(type) else null
                // Same lookup as kind 14, with the result wrapped to accept null; it stays null
                // when no serializer is found.
                serializer?.let { CommonUtils.nullable(it) }
            }
            16 -> {
                val pane = value as Pane
                (pane as PaneKey).set(PaneKeys.HOME_MAIN_ACTION, Unit)
                Unit
            }
            17 -> {
                value as ItemEvent
                Unit
            }
            18 -> {
                value as HostRef
                Unit
            }
            19 -> {
                value as HostRef
                Unit
            }
            20 -> {
                value as EditorValue
                Unit
            }
            21 -> {
                val request = value as RequestConfig
                val text = request.textValue.text
                // the low 32 bits of the packed selection hold its end
                val end = (request.selection and 0xffffffffL).toInt()
                // At offset 0 there is nothing before the cursor, so -1 means no deletion.
                val precedingIndex = if (end > 0) {
                    val emojiSupport = TextBoundary.emojiSupportOrNull()
                    if (emojiSupport == null) {
                        Character.offsetByCodePoints(text, end, -1)
                    } else {
                        // The search starts one position before the end; a negative result falls
                        // back to stepping back one code point, which keeps a surrogate pair
                        // together.
                        val index = emojiSupport.previousBoundary(text, end - 1)
                        if (index < 0) Character.offsetByCodePoints(text, end, -1) else index
                    }
                } else {
                    -1
                }
                if (precedingIndex != -1) {
                    // For example, end 5 with a boundary at 3 deletes 2 characters before the
                    // cursor and 0 after it.
                    DeleteAroundCursor((request.selection and 0xffffffffL).toInt() - precedingIndex, 0)
                } else {
                    null
                }
            }
            22 -> {
                val request = value as RequestConfig
                val text = request.textValue.text
                // For example, cursor 4 with the next break at 6 deletes 2 characters after the
                // cursor; -1 means no break, so nothing is deleted.
                val followingIndex = TextBoundary.followingBreak((request.selection and 0xffffffffL).toInt(), text)
                if (followingIndex != -1) {
                    DeleteAroundCursor(0, followingIndex - (request.selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            // Kinds 23 to 26 follow one pattern: a null offset means no deletion, otherwise the
            // distance from the cursor end becomes the count before it (23, 25) or after it (24,
            // 26).
            23 -> {
                val request = value as RequestConfig
                request.previousWordOffset()?.let { offset ->
                    DeleteAroundCursor((request.selection and 0xffffffffL).toInt() - offset, 0)
                }
            }
            24 -> {
                val request = value as RequestConfig
                request.nextWordOffset()?.let { offset ->
                    DeleteAroundCursor(0, offset - (request.selection and 0xffffffffL).toInt())
                }
            }
            25 -> {
                val request = value as RequestConfig
                request.lineStartOffset()?.let { offset ->
                    DeleteAroundCursor((request.selection and 0xffffffffL).toInt() - offset, 0)
                }
            }
            26 -> {
                val request = value as RequestConfig
                request.lineEndOffset()?.let { offset ->
                    DeleteAroundCursor(0, offset - (request.selection and 0xffffffffL).toInt())
                }
            }
            27 -> {
                val list = value as List<*>
                // The list holds the offset as a Float, then a Boolean where true selects
                // Vertical.
                val axis = if (list[1] as Boolean) ScrollAxis.Vertical else ScrollAxis.Horizontal
                ScrollPosition(axis, list[0] as Float)
            }
            28 -> {
                val entry = value as LinkEntry
                val item = entry.item
                if (item is LinkAnnotation) {
                    val styles = item.styles()
                    // A copy is added only when at least one of the normal, focused, hovered or
                    // pressed styles is set.
                    if (styles != null &&
                        (styles.style != null || styles.focusedStyle != null ||
                            styles.hoveredStyle != null || styles.pressedStyle != null)
                    ) {
                        // If only interaction styles are set, an empty ItemState takes the place
                        // of the plain style, over the same start and end.
                        val linkStyle = (entry.item as LinkAnnotation).styles()?.style ?: ItemState()
                        // This returns from invoke at once, with the original entry first and the
                        // styled copy second.
                        return listOf(entry, LinkEntry(linkStyle, entry.start, entry.end))
                    }
                }
                listOf(entry)
            }
            else -> {
                // Any kind outside 0 to 28 sets the pane's ROUTE_ID key.
                val pane = value as Pane
                (pane as PaneKey).set(PaneKeys.ROUTE_ID, Unit)
                Unit
            }
        }
    }
}
