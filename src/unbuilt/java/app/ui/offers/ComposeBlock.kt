/*
 * Packs eight unrelated three-argument functions into one Lambda object, and id picks which one
 * invoke runs. Each case casts the untyped arguments and the captured value to the types it needs.
 * An object built with a given id must therefore carry a matching captured value, or invoke fails
 * with ClassCastException. In the Compose cases (0, 1, 3, 4, 5, 7) the second argument is the
 * composer. Case 2 builds an HttpRequest from a method, a path and a parameter list. Case 6
 * measures one child and returns a layout of the same size.
 */
package app.ui.offers

import android.content.Context

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.k3_2
import androidx.compose.runtime.m2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2

import callbacks.TaggedCallback

import colors.ColorValues
import colors.Colors
import colors.TintFilter

import com.telvavio.obtatia.model.BoundsRegistry
import com.telvavio.obtatia.model.TooltipModel
import com.telvavio.obtatia.theme.defaults.LocalBoundsRegistry
import com.quatano.sdk.Quatano
import com.quatano.sdk.acmo.modules.premium_widgets.view_model.TopOffersViewModel

import common.NodeSetup

import composition.KeyHashes

import constraints.LayoutConstraints

import coroutines.LaunchScope

import app.dispatch4.TaggedFunction1

import helpers.SharedHelpers

import http.Headers
import http.Method

import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import layouts.Arrangements
import layouts.BoxPolicies
import layouts.CardScope
import layouts.ColumnPolicies
import layouts.ContentPadding
import layouts.Spacers

import mapstate.MapUiState

import material.Texts

import measuring.LayoutScope
import measuring.MeasurableItem

import navigation.Navigator

import network.ComponentContext

import nodes.NodeOps
import nodes.UiNode

import org.linphone.R

import profiles.GenderOption

import requests.HttpRequest

import resources.Painters

import routes.KeyType

import screens.BridgeScreen

import slots.SlotContent
import slots.SlotScope

import state.LayoutState

import textunits.TextSizes

import typography.FontWeights

import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import ui.UiModifier

/**
 * captured is the single closed-over value of the selected case: a provider of TooltipModel for id
 * 0, a GenderOption for 1, a ComponentContext for 2, a String for 3, a UiModifier for 4, a state
 * holder for 5, a LayoutState for 6 and a SlotContent for 7.
 */
class ComposeBlock(
    @JvmField val captured: Any?,
    @JvmField val id: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores state as captured and fixes id to 5, the case that looks up items in a MapUiState
     * held by that state.
     */
    constructor(state: h1_2<*>, scope: LaunchScope, context: Context, model: TopOffersViewModel) : this(state, 5)

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (id) {
            0 -> {
                val modifier = first as UiModifier
                val composer = second as o_2
                (third as Number).toInt()
                val composerImpl = composer as v_2
                composerImpl.b0(952279621)
                val registry = composerImpl.j(LocalBoundsRegistry) as BoundsRegistry
                val modelProvider = captured as Function0<*>
                // The provider is called on every invocation, so index always comes from the
                // current TooltipModel.
                val index = (modelProvider.invoke() as TooltipModel).index
                composerImpl.b0(-931558142)
                val indexChanged = composerImpl.d(index)
                var remembered = composerImpl.O()
                // The bounds callback is rebuilt only when the tooltip index changes
                if (indexChanged || remembered === androidx.compose.runtime.n.a) {
                    // The stored callback captures the registry read on this call, so a registry
                    // change alone does not replace it; only a new index or an O() result equal to
                    // n.a does.
                    remembered = TaggedCallback(2, registry, modelProvider)
                    composerImpl.l0(remembered)
                }
                val boundsCallback = remembered as Function1<*, *>
                composerImpl.p(false)
                val result = androidx.compose.ui.layout.a_2.d(modifier, boundsCallback)
                composerImpl.p(false)
                return result
            }
            1 -> {
                val scope = first as CardScope
                val composer = second as o_2
                val changed = (third as Number).toInt()
                // When changed masked with 0x51 equals 16 and D() returns true, U() is called and
                // nothing is emitted; every other flag pattern emits the card.
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as v_2
                    if (skipComposer.D()) {
                        skipComposer.U()
                        return Unit
                    }
                }
                val emptyModifier = EmptyModifier.instance
                val boxModifier = androidx.compose.foundation.layout.a_2.m(c_2.n(emptyModifier, 102), 5)
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.center, false)
                val composerImpl = composer as v_2
                val boxKeyHash = composerImpl.T.hashCode()
                val boxLocals = composerImpl.l()
                val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                val nodeOps = UiNode.ops
                val nodeFactory = NodeOps.factory
                // Both box and column follow the same order: key hash, locals and materialized
                // modifier are read first, then e0, then k with the factory when S is true or o0
                // otherwise. After that the policy is applied, and the key hash is applied only if
                // S is true or O() differs.
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                val boxKeySetter = NodeSetup.applyPolicy(nodeOps, composer, boxPolicy, composer, boxLocals)
                if (composerImpl.S || composerImpl.O() != boxKeyHash) {
                    NodeSetup.applyKeyHash(boxKeyHash, composer, boxKeyHash, boxKeySetter)
                }
                val modifierSetter = NodeOps.modifierSetter
                b_2.D(composer, boxMaterialized, modifierSetter)
                val horizontal = Alignments.centerHorizontally
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.center, horizontal, composer, 54)
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnMaterialized = ModifierMaterializer.materialize(composer, emptyModifier)
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.o0()
                }
                val columnKeySetter = NodeSetup.applyPolicy(nodeOps, composer, columnPolicy, composer, columnLocals)
                if (composerImpl.S || composerImpl.O() != columnKeyHash) {
                    NodeSetup.applyKeyHash(columnKeyHash, composer, columnKeyHash, columnKeySetter)
                }
                b_2.D(composer, columnMaterialized, modifierSetter)
                val option = captured as GenderOption
                // Male options get the male drawable and all others the female one. selected
                // switches the icon tint between Colors.highlight and Colors.normal, while the
                // unselected label uses a fixed ColorValues colour instead.
                val painter = Painters.painterFor(if (option.isMale) R.drawable.male else R.drawable.female, composer, 0)
                val iconModifier = c_2.n(emptyModifier, 30)
                val selected = option.selected
                val tint = if (selected) Colors.highlight else Colors.normal
                val tintFilter = TintFilter(tint, 5)
                SharedHelpers.drawImage(painter, option.label, iconModifier, null, null, 0.0f, tintFilter, composer, 392, 56)
                Spacers.spacer(composer, c_2.f(emptyModifier, 10))
                val textColor = if (selected) Colors.highlight else ColorValues.fromLong(4284903557L)
                val textSize = TextSizes.ofSp(14)
                val fontWeight = FontWeights.strong
                Texts.text(option.label, null, textColor, textSize, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058)
                composerImpl.p(true)
                composerImpl.p(true)
                return Unit
            }
            2 -> {
                val method = first as Method
                val path = second as String
                val parameters = third as List<*>?
                val context = captured as ComponentContext
                // Only a path that is not already an absolute URL falls through to joining it with
                // the context's base URL.
                val url: URL = try {
                    URL(path)
                } catch (e: MalformedURLException) {
                    // A null base counts as empty; a relative path then reaches URL with no
                    // scheme, and that MalformedURLException propagates out of invoke.
                    var baseUrl = context.baseUrl as String?
                    if (baseUrl == null) {
                        baseUrl = ""
                    }
                    if (baseUrl.endsWith('/')) {
                        baseUrl = baseUrl.substring(0, baseUrl.length - 1)
                    }
                    // Example: a base ending in "api/" with path "users" or "/users" gives
                    // "...api/users" either way, and an empty path leaves only the trimmed base.
                    val builder = StringBuilder(baseUrl)
                    val startsWithSlash = path.startsWith('/')
                    // A relative path is joined to the base URL with exactly one slash
                    val joined = builder.append(if (!((path.length == 0) or startsWithSlash)) "/" + path else path)
                            .toString()
                    URL(joined)
                }
                // toURI throws for characters not legal in a URI, such as spaces. The
                // seven-argument URI constructor quotes such characters per component instead, and
                // toASCIIString then escapes non-ASCII ones, so normalizedUrl is the encoded form
                // of the same address.
                val uri: URI = try {
                    url.toURI()
                } catch (e: URISyntaxException) {
                    val protocol = url.protocol
                    val userInfo = url.userInfo
                    val host = url.host
                    val port = url.port
                    val urlPath = url.path
                    val query = url.query
                    val ref = url.ref
                    URI(protocol, userInfo, host, port, urlPath, query, ref)
                }
                val asciiUrl = uri.toASCIIString()
                val normalizedUrl = URL(asciiUrl)
                // A null parameter list becomes empty; headers are taken from
                // SharedHelpers.copyHeaders applied to the context's headers.
                val items = parameters ?: emptyList()
                val defaultHeaders = Headers.defaults
                val headers = SharedHelpers.copyHeaders(context.headers as Headers)
                return HttpRequest(method, normalizedUrl, headers, items)
            }
            3 -> {
                val innerPadding = first as ContentPadding
                val composer = second as o_2
                val changed = (third as Number).toInt()
                // Uses the same 0x51 skip test as id 1.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as v_2
                    if (composerImpl.D()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                // The navigator is read from the object returned by Quatano.Companion.a() on each
                // call. captured goes to BridgeScreen.show as its String argument, together with
                // KeyType.standard, and the optional arguments are null.
                val navController: Navigator = Quatano.Companion.a().navController
                val keyType = KeyType.standard
                BridgeScreen.show(navController, captured as String, null, null, null, null, null, null, null, keyType, composer, 8, 6,
                        1020)
                return Unit
            }
            4 -> {
                // The hash and materialized modifier come from the second-argument composer, but
                // they are written to the composer held in field a of the first argument. On that
                // composer the key hash is updated only if S is true or O() differs.
                val updaterComposer = (first as m2_2<*>).a
                val composer = second as o_2
                (third as Number).toInt()
                val keyHash = (composer as v_2).T.hashCode()
                val materialized = ModifierMaterializer.materialize(composer, captured as UiModifier)
                val composerImpl = updaterComposer as v_2
                composerImpl.b0(509942095)
                b_2.D(composerImpl, materialized, NodeOps.modifierSetter)
                val keyHashSetter = NodeOps.keyHashSetter
                if (composerImpl.S || composerImpl.O() != keyHash) {
                    KeyHashes.update(keyHash, composerImpl, keyHash, keyHashSetter)
                }
                composerImpl.p(false)
                return Unit
            }
            5 -> {
                val index = (first as Number).toInt()
                val composer = second as o_2
                val changed = (third as Number).toInt()
                // If changed has none of the 0xe bits set, 4 or 2 is added depending on d(index).
                // Example: changed 16 with d false gives 18, which passes the 0x5b test and may
                // skip.
                val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as v_2).d(index)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as v_2
                    if (composerImpl.D()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                val state: k3_2<*> = captured as h1_2<*>
                // Both branches end in an exception: a missing item fails the non-null check, any other fails the cast
                if ((state.value as MapUiState).items.get(index) == null) {
                    Intrinsics.checkNotNullParameter(null, "item")
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            6 -> {
                val layoutScope = first as LayoutScope
                // The child is measured with the raw constraint value and the layout has exactly
                // its width and height, an empty map, and a TaggedFunction1 tagged 22 that holds
                // the measured result and layoutState for placement.
                val placed = (second as MeasurableItem).measure((third as LayoutConstraints).value)
                val width = placed.width
                val height = placed.height
                val layoutState = captured as LayoutState
                val placement = TaggedFunction1(22, placed, layoutState)
                return layoutScope.makeLayout(width, height, emptyMap(), placement)
            }
            else -> {
                val slotScope = first as SlotScope
                val composer = second as o_2
                (third as Number).toInt()
                val composerImpl = composer as v_2
                // Emits nothing of its own and returns captured as the SlotContent, so a captured
                // value of any other type fails here.
                composerImpl.a0(955869654)
                composerImpl.p(false)
                return captured as SlotContent
            }
        }
    }
}
