/*
 * Packs twenty-three composable bodies into one two-argument function object: b picks the body,
 * and each body casts c and d to the types it needs. Each call receives a composer as p1 and an
 * integer flags value as p2. Branches 0 to 19 run their body only when composer.R returns true and
 * otherwise call composer.U. The last three branches call U and return early only when
 * composer.D() holds. Several branches keep a lambda or state object across passes by reading
 * composer.O(), comparing it with the sentinel n.a and replacing it through l0, while branches 6,
 * 8, 13, 15 and 16 emit a layout node with the same fixed sequence of composer calls.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.runtime.b_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.k3_2
import androidx.compose.runtime.n
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.navigation.compose.ComposeNavigator

import app.ui2.ActionButtons
import app.ui2.BorderDefaults
import app.ui2.ContentWrapper
import app.ui2.LocalProviders
import app.ui2.PanelScope
import app.ui2.ScopeHolder
import app.ui2.StyleProvider
import app.ui2.ThemeValues

import com.zensavan.coinscenter.ui.notifications.views.LayoutStateUpdater
import com.stripe.android.view.r_2

import composables.ComposableBlock
import composables.ComposableBlocks
import composition.NodeHelpers
import contextmenu.ContextMenuDataProvider
import effects.ItemDisposeEffect
import graphics.ColorValue
import icons.IconImage
import layout.Arrangements
import layout.BoxPolicies
import layout.Insets
import layout.LayoutScope
import layout.RowContentScope
import layout.RowPolicies
import menus.ContextMenuSource
import menuviews.ContextMenuPopup
import navhost.OverlayDestination
import navstate.BackStackEntry
import navsupport.StateProviders
import node.UiNodeSetters
import providers.ProviderState
import saveable.SaveableHolder
import scopes.ItemScope
import semantics.SemanticsModifiers
import singletons.LambdaSingletons
import textlambdas.SemanticsBlock
import transitions.ContentTransitionScope
import uicore.Alignments
import uicore.EmptyModifier
import uicore.ModifierMaterializer

import widgets.ContainerScope
import widgets.Dimensions
import widgets.IconViews
import widgets.PickerLayout
import widgets.TextStyles
import widgets.TextViews
import widgets.ValueChangeHandler
import widgets.ValueHolder
import widgets.ValueState
import widgets.WidgetColors

// Several composable lambdas sharing one class; b selects the body, c and d are its captured values.
class f0_2(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?) : Function2<Any?, Any?, Any?> {

  /**
   * Unchecked casts are needed because c, d and p1 arrive as Any? and several are cast to generic
   * function types such as Function3<Any?, Any?, Any?, Any?>.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // Shared starting modifier for the branches that build a modifier chain: 6, 8, 9, 11, 13, 15
    // and 16.
    val modifier = EmptyModifier.instance
    // Identity sentinel: a stored value that is === n.a means nothing has been kept yet, which
    // forces the value to be built and handed to l0.
    val empty = n.a
    // Any b other than 0 to 21, including negatives such as -1 or larger values such as 22, falls
    // through to the else branch.
    when (b) {
      0 -> {
        // p1 is cast first to o_2 and then to v_2, so a p1 of neither type fails with
        // ClassCastException before any work is done.
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        // R receives bit 0 of p2 and whether bits 0–1 differ from 2. For example, p2 = 3 gives (1,
        // true), while p2 = 2 gives (0, false), and so does p2 = 6 because 6 and 3 is 2. When R
        // returns false the body is skipped and U is called.
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          val factory = c as h0_2
          // factory.b is called on every pass and its result cast to k0_2, so the provider is
          // fetched again each time rather than held by this object.
          val provider = factory.b.invoke() as k0_2
          val item = d as g0_2
          // item.c holds the last known position of the key item.a within the provider.
          var index = item.c
          val key = item.a
          // The cached index may be stale; look the key up again when it no longer matches.
          if (index >= provider.itemCount || !provider.c(index).equals(key)) {
            // Example: item.c = 5 with itemCount 3 forces provider.b(key). The bound check comes
            // first, so provider.c is never called with an index at or past itemCount.
            index = provider.b(key)
            // A result of -1 is not written back, so the old cached index stays in item.c and the
            // lookup repeats on the next pass.
            if (index != -1) {
              item.c = index
            }
          }
          // Both outcomes call a0 with their own constant followed by p(false), the not-found one
          // with nothing in between, so the composer sees the same call shape either way.
          if (index != -1) {
            composer.a0(-1664741271)
            // k_2.g receives the provider, factory.a, the resolved index and the key from item.a.
            k_2.g(provider, factory.a, index, item.a, composer, 0)
            composer.p(false)
          } else {
            composer.a0(-1664505826)
            composer.p(false)
          }
          // The effect lambda is rebuilt only when composer.h reports item as changed or nothing
          // is stored yet; otherwise the instance from an earlier pass is passed on.
          val itemChanged = composer.h(item)
          var onDispose = composer.O()
          if (itemChanged || onDispose === empty) {
            onDispose = ItemDisposeEffect(item, 1)
            composer.l0(onDispose)
          }
          // The key from item.a, not the resolved index, goes to b_2.d with the effect, so the
          // value passed does not depend on where the item currently sits.
          b_2.d(key, onDispose as Function1<Any?, Any?>, composer)
        } else {
          // On a skipped pass no lookup happens and item.c is left as it was.
          composer.U()
        }
      }
      1 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          (c as ComposableBlock).invoke(d as n1_2, composer, 0)
        } else {
          composer.U()
        }
      }
      2 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          // c supplies textStyle, and d is wrapped in ContentWrapper(1, d) through
          // ComposableBlocks.remember with its own constant, so that wrapper is what
          // StyleProvider.Provide gets as content.
          StyleProvider.Provide(
            (c as ThemeValues).textStyle,
            ComposableBlocks.remember(905505767, composer, ContentWrapper(1, d as Function2<Any?, Any?, Any?>)),
            composer,
            48
          )
        } else {
          composer.U()
        }
      }
      3 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          // d is unwrapped to its scope field before c is called with it.
          val scope = (d as ScopeHolder).scope
          (c as ComposableBlock).invoke(scope, composer, 0)
        } else {
          composer.U()
        }
      }
      4 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        // c is invoked with d cast to PanelScope and 6 as the last argument; branch 7 has the same
        // shape with LayoutScope and 0.
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          (c as Function3<Any?, Any?, Any?, Any?>).invoke(d as PanelScope, composer, 6)
        } else {
          composer.U()
        }
      }
      5 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          // The pair produced by provides for c and the content d are both handed to b_2.a.
          b_2.a(LocalProviders.local.provides(c as ProviderState), d as ComposableBlock, composer, 8)
        } else {
          composer.U()
        }
      }
      6 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          // The string "border" is applied to the empty modifier first, and the drawing step built
          // from t_2 is chained onto that result.
          val withId = androidx.compose.ui.layout.a_2.c(modifier, "border")
          // c's value is read on each pass and must hold a ColorValue, or the cast throws.
          val color = ((c as h1_2).value as ColorValue).value
          val width = BorderDefaults.width
          val drawn = androidx.compose.ui.draw.a_2.c(withId, t_2(color, d as Insets))
          // true is passed here, while branches 13, 15 and 16 pass false to boxMeasurePolicy.
          val policy = BoxPolicies.boxMeasurePolicy(Alignments.boxDefault, true)
          // keyHash is taken from composer.T before e0, and below it is compared with composer.O()
          // so the key setter runs only when S is true or the stored hash differs.
          val keyHash = composer.T.hashCode()
          val locals = composer.l()
          val materialized = ModifierMaterializer.materialize(composer, drawn)
          val factory = UiNodeSetters.factory
          // Node sequence shared with branches 8, 13, 15 and 16: e0, then k(factory) when S is
          // true or o0 otherwise, then measure policy, locals, key hash and modifier through their
          // setters, then any children, and p(true) last.
          composer.e0()
          if (composer.S) {
            composer.k(factory)
          } else {
            composer.o0()
          }
          b_2.D(composer, policy, UiNodeSetters.setMeasurePolicy)
          b_2.D(composer, locals, UiNodeSetters.setLocals)
          val setKeyHash = UiNodeSetters.setKeyHash
          if (composer.S || composer.O() != keyHash) {
            NodeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
          }
          b_2.D(composer, materialized, UiNodeSetters.setModifier)
          // Nothing is composed between a0 and p(false), so this node gets no children before
          // p(true) ends the sequence begun with e0.
          composer.a0(-1295979683)
          composer.p(false)
          composer.p(true)
        } else {
          composer.U()
        }
      }
      7 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          (c as Function3<Any?, Any?, Any?, Any?>).invoke(d as LayoutScope, composer, 0)
        } else {
          composer.U()
        }
      }
      8 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          // Dimensions.minWidth and minHeight go to the inner call on the empty modifier, and the
          // insets in c are applied to that result, so the size step precedes the insets in the
          // chain.
          val padded = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.c_2.a(modifier, Dimensions.minWidth, Dimensions.minHeight),
            c as Insets
          )
          // The row policy takes Arrangements.horizontal and Alignments.rowVertical and, unlike
          // the box policies, is built with the composer passed in.
          val policy = RowPolicies.rowMeasurePolicy(Arrangements.horizontal, Alignments.rowVertical, composer, 54)
          val keyHash = composer.T.hashCode()
          val locals = composer.l()
          val materialized = ModifierMaterializer.materialize(composer, padded)
          val factory = UiNodeSetters.factory
          composer.e0()
          if (composer.S) {
            composer.k(factory)
          } else {
            composer.o0()
          }
          b_2.D(composer, policy, UiNodeSetters.setMeasurePolicy)
          b_2.D(composer, locals, UiNodeSetters.setLocals)
          val setKeyHash = UiNodeSetters.setKeyHash
          if (composer.S || composer.O() != keyHash) {
            NodeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
          }
          b_2.D(composer, materialized, UiNodeSetters.setModifier)
          (d as Function3<Any?, Any?, Any?, Any?>).invoke(RowContentScope.instance, composer, 6)
          // d has already run as the children with RowContentScope.instance, between the modifier
          // setter and this closing call.
          composer.p(true)
        } else {
          composer.U()
        }
      }
      9 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          // The picker's modifier is the empty modifier with the fixed PickerLayout.padding
          // applied.
          val padded = androidx.compose.foundation.layout.a_2.l(modifier, PickerLayout.padding)
          val holder = c as ValueHolder
          // The current value is read from the holder on every pass, while the change handler
          // below is rebuilt only when composer.f reports a different holder or nothing is stored.
          val current = (holder as ValueState).currentValue()
          val holderChanged = composer.f(holder)
          var onChange = composer.O()
          if (holderChanged || onChange === empty) {
            onChange = ValueChangeHandler(holder, 0)
            composer.l0(onChange)
          }
          PickerLayout.Picker(padded, current, onChange as Function1<Any?, Any?>, d as WidgetColors, composer, 6)
        } else {
          composer.U()
        }
      }
      10 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          // d must be a String, or the cast throws before the icon is emitted.
          IconViews.Icon(c as IconImage, d as String, null, 0L, composer, 0, 12)
        } else {
          composer.U()
        }
      }
      11 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          val text = c as String
          // A new SemanticsBlock(text, 9) is built when composer.f reports a changed string or
          // nothing is stored; otherwise the stored block is reused.
          val textChanged = composer.f(text)
          var properties = composer.O()
          if (textChanged || properties === empty) {
            properties = SemanticsBlock(text, 9)
            composer.l0(properties)
          }
          // Only the text, the semantics modifier and d.textColor carry real values; the remaining
          // arguments are zeros, nulls and false.
          TextViews.Text(
            text,
            SemanticsModifiers.semantics(modifier, false, properties as Function1<Any?, Any?>),
            (d as WidgetColors).textColor,
            0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            composer, 0, 0, 262136
          )
        } else {
          composer.U()
        }
      }
      12 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          // c provides body as the style, and d is passed on as content unchanged.
          TextViews.ProvideStyle((c as TextStyles).body, d as Function2<Any?, Any?, Any?>, composer, 0)
        } else {
          composer.U()
        }
      }
      13 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          // This box uses the empty modifier directly with no extra steps, and c runs as its
          // children with d cast to ContainerScope.
          val policy = BoxPolicies.boxMeasurePolicy(Alignments.boxDefault, false)
          val keyHash = composer.T.hashCode()
          val locals = composer.l()
          val materialized = ModifierMaterializer.materialize(composer, modifier)
          val factory = UiNodeSetters.factory
          composer.e0()
          if (composer.S) {
            composer.k(factory)
          } else {
            composer.o0()
          }
          b_2.D(composer, policy, UiNodeSetters.setMeasurePolicy)
          b_2.D(composer, locals, UiNodeSetters.setLocals)
          val setKeyHash = UiNodeSetters.setKeyHash
          if (composer.S || composer.O() != keyHash) {
            NodeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
          }
          b_2.D(composer, materialized, UiNodeSetters.setModifier)
          (c as ComposableBlock).invoke(d as ContainerScope, composer, 6)
          composer.p(true)
        } else {
          composer.U()
        }
      }
      14 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          // d must be an ArrayList, and it is cast before c is called with it.
          val list = d as ArrayList<*>
          (c as Function3<Any?, Any?, Any?, Any?>).invoke(list, composer, 0)
        } else {
          composer.U()
        }
      }
      15 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          // The layout callback is created only when nothing is stored yet; no input is compared,
          // so the updater built around c on the first pass keeps being used on later passes.
          var onLayout = composer.O()
          if (onLayout === empty) {
            onLayout = LayoutStateUpdater(c as h1_2, 4)
            composer.l0(onLayout)
          }
          // The callback is attached to the empty modifier through a_2.d, and that chain is what
          // the node's modifier is materialized from.
          val observed = androidx.compose.ui.layout.a_2.d(modifier, onLayout as Function1<Any?, Any?>)
          val policy = BoxPolicies.boxMeasurePolicy(Alignments.boxDefault, false)
          val keyHash = composer.T.hashCode()
          val locals = composer.l()
          val materialized = ModifierMaterializer.materialize(composer, observed)
          val factory = UiNodeSetters.factory
          composer.e0()
          if (composer.S) {
            composer.k(factory)
          } else {
            composer.o0()
          }
          b_2.D(composer, policy, UiNodeSetters.setMeasurePolicy)
          b_2.D(composer, locals, UiNodeSetters.setLocals)
          val setKeyHash = UiNodeSetters.setKeyHash
          if (composer.S || composer.O() != keyHash) {
            NodeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
          }
          b_2.D(composer, materialized, UiNodeSetters.setModifier)
          (d as ComposableBlock).invoke(composer, 0)
          composer.p(true)
        } else {
          composer.U()
        }
      }
      16 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          val text = c as String
          val textChanged = composer.f(text)
          var properties = composer.O()
          if (textChanged || properties === empty) {
            // Same caching as branch 11 but with 12 as the second SemanticsBlock argument, and
            // here the semantics modifier wraps a box whose children come from d.
            properties = SemanticsBlock(text, 12)
            composer.l0(properties)
          }
          val described = SemanticsModifiers.semantics(modifier, false, properties as Function1<Any?, Any?>)
          val policy = BoxPolicies.boxMeasurePolicy(Alignments.boxDefault, false)
          val keyHash = composer.T.hashCode()
          val locals = composer.l()
          val materialized = ModifierMaterializer.materialize(composer, described)
          val factory = UiNodeSetters.factory
          composer.e0()
          if (composer.S) {
            composer.k(factory)
          } else {
            composer.o0()
          }
          b_2.D(composer, policy, UiNodeSetters.setMeasurePolicy)
          b_2.D(composer, locals, UiNodeSetters.setLocals)
          val setKeyHash = UiNodeSetters.setKeyHash
          if (composer.S || composer.O() != keyHash) {
            NodeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
          }
          b_2.D(composer, materialized, UiNodeSetters.setModifier)
          (d as ComposableBlock).invoke(composer, 0)
          composer.p(true)
        } else {
          composer.U()
        }
      }
      17 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          (c as ComposableBlock).invoke(d as ItemScope, composer, 6)
        } else {
          composer.U()
        }
      }
      18 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          val content = LambdaSingletons.content
          val values = c as Array<Any?>
          // The click handler is rebuilt when composer.h reports the array as changed or nothing
          // is stored; d is not compared, so a new d alone does not rebuild it.
          val valuesChanged = composer.h(values)
          var onClick = composer.O()
          if (valuesChanged || onClick === empty) {
            onClick = r_2(19, d as g1_2, values)
            composer.l0(onClick)
          }
          // Only the handler is supplied; the other arguments are nulls and zeros.
          ActionButtons.ActionButton(onClick as Function0<Any?>, null, null, 0L, 0L, null, composer, 6)
        } else {
          composer.U()
        }
      }
      19 -> {
        val composer = (p1 as o_2) as v_2
        val changed = (p2 as Number).toInt()
        if (composer.R(changed and 1, (changed and 3) != 2)) {
          val provider = c as ContextMenuDataProvider
          // A new object from b_2.p(provider::data) is stored when composer.f sees a different
          // provider or nothing is stored, and the bound reference ties it to that provider
          // instance.
          val providerChanged = composer.f(provider)
          var dataState = composer.O()
          if (providerChanged || dataState === empty) {
            dataState = b_2.p(provider::data)
            composer.l0(dataState)
          }
          // The stored object is cast to k3_2 and its value read on every pass; that value must be
          // TextContextMenuData, or the cast throws.
          val value = (dataState as k3_2).value as TextContextMenuData
          ContextMenuPopup.ContextMenu(d as ContextMenuSource, value, composer, 0)
        } else {
          composer.U()
        }
      }
      20 -> {
        val composer = p1 as o_2
        // From branch 20 on, the gate differs: the body is skipped only when bits 0–1 of p2 equal
        // 2 and impl.D() is true. For example, p2 = 6 with D() true calls U and returns, while p2
        // = 3 runs the body without consulting D().
        if (((p2 as Number).toInt() and 3) == 2) {
          val impl = composer as v_2
          if (impl.D()) {
            impl.U()
            return Unit
          }
        }
        // The content lambda is read from the destination c and called with d as the back stack
        // entry.
        val content = (c as OverlayDestination).content
        content.invoke(d as BackStackEntry, composer, 0)
      }
      21 -> {
        val composer = p1 as o_2
        if (((p2 as Number).toInt() and 3) == 2) {
          val impl = composer as v_2
          if (impl.D()) {
            impl.U()
            return Unit
          }
        }
        val content = d as ComposableBlock
        // c is the saveable holder and d the content, both passed to ProvideSaveableState with 0
        // as the flags.
        StateProviders.ProvideSaveableState(c as SaveableHolder, content, composer, 0)
      }
      else -> {
        val composer = p1 as o_2
        if (((p2 as Number).toInt() and 3) == 2) {
          val impl = composer as v_2
          if (impl.D()) {
            impl.U()
            return Unit
          }
        }
        val entry = c as BackStackEntry
        // The entry's destination must be a ComposeNavigator.Destination, or the cast throws; its
        // h is called with d as the transition scope and then the entry itself.
        val destination = entry.destination as ComposeNavigator.Destination
        destination.h.invoke(d as ContentTransitionScope, entry, composer, 0)
      }
    }
    // Every branch produces Unit, either here or through an early return.
    return Unit
  }
}
