/*
 * Packs many unrelated one-argument functions into one Function1 type, with the integer given at
 * construction choosing the branch that invoke runs. Each branch casts its untyped argument to the
 * type it expects, so passing the wrong kind of value for a variant fails with ClassCastException
 * at that cast. Branches either return a computed value or act and return Unit. The variant is an
 * instance's only state.
 */
package functions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.lifecycle.createSavedStateHandle
import androidx.navigation.NavControllerViewModel
import androidx.navigation.compose.BackStackEntryIdViewModel
import animation.BundleLandingRequest
import app.media.TsSectionReader
import com.stripe.android.common.analytics.AnalyticsKtxKt
import com.stripe.android.financialconnections.lite.di.Di
import com.stripe.android.model.CardBrand
import com.stripe.android.paymentsheet.PaymentSheet
import counters.SlotCounter
import json.DialerCallback
import json.ResolverArgs
import json.SerialElementBlock
import json.ValueNode
import json.tree.WildcardTypeImpl
import layout.LayoutHolder
import motion.OfferListener
import motion.RepeatableSpec
import navigation.LazyInitializer
import navigation.NavOptionsBuilder
import navigation.NavigationEvent
import navigation.ValidatorHolderV
import params.ParamHolder
import payment.PaymentLinkRequest
import sequences.ServiceDefaults
import session.ActivityResultCallback
import session.VideoSession
import settings.KeyValueField
import type.kinds.SerialDescriptorBuilder
import ui.support2.BalanceCallback
import viewmodel.ViewModelExtras

/**
 * Any variant outside 0 to 28 reaches the final branch, which expects a ResolverArgs.
 */
public class DispatchFunction(public val variant: Int) : Function1<Any?, Any?> {
  public override fun invoke(p1: Any?): Any? {
    when (variant) {
      0 -> {
        val context = p1 as Context

        // Asks for every activity that handles PROCESS_TEXT on plain text, with no query flags.
        val queryIntentActivities: List<ResolveInfo> =
            context.packageManager.queryIntentActivities(
                    Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"),
                    0
                )

        // The list is sized for the unfiltered count, so it never grows while filtering.
        val list = ArrayList<ResolveInfo>(queryIntentActivities.size)
        val size = queryIntentActivities.size

        for (i in 0 until size) {
          val element = queryIntentActivities[i]

          // Foreign activities are only offered when exported and their permission is held
          if (context.packageName != element.activityInfo.packageName) {
            val activityInfo = element.activityInfo
            if (!activityInfo.exported) continue

            // A null permission leaves the activity unguarded, and a check result other than 0
            // (granted) drops it. Activities from the app's own package skip both checks, so even
            // an unexported one of its own is kept.
            val permission = activityInfo.permission
            if (permission != null && context.checkSelfPermission(permission) != 0) continue
          }
          list.add(element)
        }
        return list
      }
      1 -> {
        return p1 as PaymentLinkRequest?
      }
      2 -> {
        val builder = p1 as SerialDescriptorBuilder
        val definition3: SerialElementBlock = SerialElementBlock(SlotCounter(27))
        // Five named elements are added in a fixed order, each with its own SerialElementBlock.
        SerialDescriptorBuilder.element(builder, "JsonPrimitive", definition3)

        val definition: SerialElementBlock = SerialElementBlock(SlotCounter(28))
        SerialDescriptorBuilder.element(builder, "JsonNull", definition)

        val definition2: SerialElementBlock = SerialElementBlock(SlotCounter(29))
        SerialDescriptorBuilder.element(builder, "JsonLiteral", definition2)

        val definition4: SerialElementBlock = SerialElementBlock(DialerCallback(0))
        SerialDescriptorBuilder.element(builder, "JsonObject", definition4)

        val definition5: SerialElementBlock = SerialElementBlock(DialerCallback(1))
        SerialDescriptorBuilder.element(builder, "JsonArray", definition5)
        return Unit
      }
      3 -> {
        val entry = p1 as Map.Entry<*, *>
        val key = entry.key as String
        val value = entry.value as ValueNode
        val builder = StringBuilder()

        // The key goes through printQuoted first, and then a colon and the value's string form
        // follow with no spaces.
        WildcardTypeImpl.printQuoted(key, builder)
        return builder.append(':').append(value).toString()
      }
      4 -> {
        return BalanceCallback(p1 as Map<*, *>)
      }
      5 -> {
        return p1
      }
      6 -> {
        // Every observer runs while VideoSession.lock is held, so other code synchronizing on that
        // lock waits until all callbacks return. The list size is read once before the loop.
        synchronized(VideoSession.lock) {
          val observers = VideoSession.writeObservers as List<*>
          val size = observers.size

          for (i in 0 until size) {
            (observers[i] as Function1<Any?, Any?>).invoke(p1)
          }
        }
        return Unit
      }
      7 -> {
        p1 as ActivityResultCallback
        val defaultObserver: DispatchFunction = VideoSession.defaultObserver
        return Unit
      }
      8 -> {
        return AnalyticsKtxKt.a(p1 as PaymentSheet.CustomPaymentMethod)
      }
      9 -> {
        return AnalyticsKtxKt.b(p1 as CardBrand)
      }
      10 -> {
        val context = p1 as Context
        // Unwraps one layer only: a ContextWrapper yields its base context, and any other Context
        // yields null. Variants 11 and 13 behave the same way.
        return if (context is ContextWrapper) context.baseContext else null
      }
      11 -> {
        val context = p1 as Context
        return if (context is ContextWrapper) context.baseContext else null
      }
      12 -> {
        p1 as ViewModelExtras
        return NavControllerViewModel()
      }
      13 -> {
        val context = p1 as Context
        val contextWrapper: ContextWrapper? =
            if (context is ContextWrapper) context else null
        return contextWrapper?.baseContext
      }
      14 -> {
        val context = p1 as Context
        // No unwrapping is done here, so a wrapper around an Activity gives null.
        return if (context is Activity) context else null
      }
      15 -> {
        val event = p1 as NavigationEvent
        return event.parent
      }
      16 -> {
        val event = p1 as NavigationEvent
        var result: Any? = null
        // Only a ValidatorHolderV event has a node table, so any other event yields null.
        if (event is ValidatorHolderV) {
          val table: TsSectionReader = event.nodes
          result = table.getEntryById(table.programId)
        }
        return result
      }
      17 -> {
        val builder = p1 as NavOptionsBuilder
        builder.launchSingleTop = true
        return Unit
      }
      18 -> {
        val extras = p1 as ViewModelExtras
        // Unlike variant 12, this variant uses the extras, to build the SavedStateHandle.
        return BackStackEntryIdViewModel(extras.createSavedStateHandle())
      }
      19 -> {
        p1 as OfferListener?
        return RepeatableSpec.fadeIn(BundleLandingRequest.tween(700, 0, null, 6), 2)
      }
      20 -> {
        // Variants 19 and 20 use their argument only for the cast, and they build fade-in and
        // fade-out specs from identical tween arguments.
        p1 as OfferListener?
        return RepeatableSpec.fadeOut(BundleLandingRequest.tween(700, 0, null, 6), 2)
      }
      21 -> {
        return (p1 as LazyInitializer).value
      }
      22 -> {
        return (p1 as ServiceDefaults).iterator()
      }
      23 -> {
        return (p1 as Iterable<*>).iterator()
      }
      24 -> {
        return p1 == null
      }
      25 -> {
        val field = p1 as KeyValueField

        val stringBuilder = StringBuilder("\t").append(field.name).append(" = ")
        val value = field.value
        // A null value falls back to the default. For example, name port, value null and default
        // 80 give a tab followed by port = 80. If both are null, the text ends in null.
        return stringBuilder.append(value ?: field.defaultValue).toString()
      }
      26 -> {
        p1 as List<*>?
        return Unit
      }
      27 -> {
        p1 as LayoutHolder?
        return Unit
      }
      28 -> {
        p1 as ParamHolder?
        return Unit
      }
      else -> {
        return Di.a(p1 as ResolverArgs)
      }
    }
  }
}
