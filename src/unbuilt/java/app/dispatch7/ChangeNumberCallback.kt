/*
 * Turns one input value into one result, with the branch fixed at construction by classId. Each
 * call dispatches on that id and keeps no other state. Cases 0 and 1 rebuild RecordValue and
 * VideoSession from a positional List, passing each saved slot through a restorer or saver extra.
 * Cases 2–4 build FlagSet, Ordinal and Toggle from small saved forms. Most other ids act on a Pane
 * through PaneBinder or PaneKeys, set up a keyframe track, or only cast the input and return Unit.
 */
package app.dispatch7

import androidx.preference.ThrowHelper
import animation.KeyframeTrackBuilder
import common.Pair2
import fonts.AlertLevel
import fonts.AlertPolicy
import fonts.FontWeights
import graphics.ColorKt2
import graphics.Scope
import locale.Orientation
import motion.StepsAnim90
import notify.Notification
import panes.Pane
import panes.PaneBinder
import panes.PaneKeys
import panes.PaneLink
import panes.PaneWriter
import style.Bearing
import style.Dimension
import style.Extent
import style.Identity
import style.ModelRecord
import style.Ordinal
import style.Reminder
import style.SizeRecord
import style.SourceTag
import style.Toggle
import style.Weight
import units.TimeStamp
import widgets.PointerEvent
import widgets.SlotCounter
import widgets.TextKt
import widgets.ViewDefaults

// Restores saved values and runs small callbacks; classId picks which one.
class ChangeNumberCallback(val classId: Int) : Function1<Any?, Any?> {

  /**
   * The branch is chosen again on every call from the fixed classId, and any id not listed,
   * including negatives and ids above 28, falls to the else branch, which expects a Pair2.
   */
  override fun invoke(v: Any?): Any? = when (classId) {
      0 -> {
          // Positions are fixed, so entry i must hold what was saved at i, and at least nine
          // entries are needed; a shorter list makes get throw IndexOutOfBoundsException.
          val list = v as List<*>
          RecordValue(
            (list.get(0) as ModelRecord?)!!.value,
            (list.get(1) as SizeRecord?)!!.value,
            let {
              // Slot 2 is required: a null saved value becomes null and the !! throws
              // NullPointerException; otherwise lineHeightConverter.restorer yields a TimeStamp
              // whose value is passed on.
              val saved = list.get(2)
              (if (saved != null) SaverRegistry.lineHeightConverter.restorer.invoke(saved) as TimeStamp else null)!!
            }.value,
            let {
              val saved = list.get(3)
              // Optional slots count both null and false as absent, so a saved false becomes a
              // null argument instead of reaching the saver.
              if (!(saved == null) && !(saved == false)) {
                (SaverRegistry.sourceTagSaver.extra as (Any?) -> Any?).invoke(saved) as SourceTag
              } else
                null
            },
            let {
              val saved = list.get(4)
              if (!(saved == null) && !(saved == false)) {
                (GenericArrayTypeImpl.flagSetSaver.extra as (Any?) -> Any?).invoke(saved) as FlagSet
              } else
                null
            },
            let {
              val saved = list.get(5)
              if (!(saved == null) && !(saved == false)) {
                (SaverRegistry.dimensionSaver.extra as (Any?) -> Any?).invoke(saved) as Dimension
              } else
                null
            },
            let {
              // This slot uses the optional null/false check, but the trailing !! makes it
              // required, so a saved null or false throws NullPointerException.
              val saved = list.get(6)
              (if (!(saved == null) && !(saved == false)) {
                (GenericArrayTypeImpl.ordinalSaver.extra as (Any?) -> Any?).invoke(saved) as Ordinal
              } else
                null)!!
            }.value,
            (list.get(7) as Identity?)!!.value,
            let {
              val saved = list.get(8)
              if (!(saved == null) && !(saved == false)) {
                (GenericArrayTypeImpl.toggleSaver.extra as (Any?) -> Any?).invoke(saved) as Toggle
              } else
                null
            }
          )
        }
      1 -> {
          val list = v as List<*>
          // Entries 0 through 13 are read, except index 5, where null is passed instead; the final
          // 49184 is passed as given.
          VideoSession(
            let {
              // Slots 0 and 11 go through PaymentResultListener.INSTANCE and must yield a
              // ColorKt2, whose value is passed; null throws via !!.
              val saved = list.get(0)
              (if (saved != null) PaymentResultListener.INSTANCE.invoke(saved) as ColorKt2 else null)!!
            }.value,
            let {
              val saved = list.get(1)
              (if (saved != null) SaverRegistry.lineHeightConverter.restorer.invoke(saved) as TimeStamp else null)!!
            }.value,
            let {
              val saved = list.get(2)
              if (!(saved == null) && !(saved == false)) {
                (SaverRegistry.fontWeightsSaver.extra as (Any?) -> Any?).invoke(saved) as FontWeights
              } else
                null
            },
            list.get(3) as AlertLevel?,
            list.get(4) as AlertPolicy?,
            null,
            list.get(6) as String?,
            let {
              val saved = list.get(7)
              (if (saved != null) SaverRegistry.lineHeightConverter.restorer.invoke(saved) as TimeStamp else null)!!
            }.value,
            let {
              val saved = list.get(8)
              if (!(saved == null) && !(saved == false)) {
                (SaverRegistry.reminderSaver.extra as (Any?) -> Any?).invoke(saved) as Reminder
              } else
                null
            },
            let {
              val saved = list.get(9)
              if (!(saved == null) && !(saved == false)) {
                (SaverRegistry.bearingSaver.extra as (Any?) -> Any?).invoke(saved) as Bearing
              } else
                null
            },
            let {
              val saved = list.get(10)
              if (!(saved == null) && !(saved == false)) {
                (SaverRegistry.orientationSaver.extra as (Any?) -> Any?).invoke(saved) as Orientation
              } else
                null
            },
            let {
              val saved = list.get(11)
              (if (saved != null) PaymentResultListener.INSTANCE.invoke(saved) as ColorKt2 else null)!!
            }.value,
            let {
              val saved = list.get(12)
              if (!(saved == null) && !(saved == false)) {
                (SaverRegistry.extentSaver.extra as (Any?) -> Any?).invoke(saved) as Extent
              } else
                null
            },
            let {
              val saved = list.get(13)
              if (!(saved == null) && !(saved == false)) {
                (SaverRegistry.scopeSaver.extra as (Any?) -> Any?).invoke(saved) as Scope
              } else
                null
            },
            49184
          )
        }
      2 -> {
          val list = v as List<*>
          // Both entries are required non-null: the Boolean feeds the FlagSet, and the FlagMode
          // cast and !! throw if it is missing or of the wrong type.
          val b: Boolean = (list.get(0) as Boolean?)!!
          (list.get(1) as FlagMode?)!!
          FlagSet(b, 0)
        }
      3 -> {
          // The saved form is a bare Int, so 3 restores as Ordinal(3); any other type throws
          // ClassCastException.
          val b: Int = v as Int
          Ordinal(b)
        }
      4 -> {
          val list = v as List<*>
          // Weight is unwrapped to its value before building the Toggle, and both entries must be
          // non-null.
          val weight = (list.get(0) as Weight?)!!
          val flag: Boolean = (list.get(1) as Boolean?)!!
          Toggle(weight.value, flag)
        }
      5 -> {
          v as Notification?
          Unit
        }
      // Ids 6 through 10 never return normally; each throws whatever ThrowHelper.createError
      // builds from v.
      6 -> throw ThrowHelper.createError(v)
      7 -> throw ThrowHelper.createError(v)
      8 -> throw ThrowHelper.createError(v)
      9 -> throw ThrowHelper.createError(v)
      10 -> throw ThrowHelper.createError(v)
      11 -> {
          // Ids 11 and 18 act alike, calling setKind with 0; likewise 14, 15 and 23 all call
          // markPane, and 17 and 20 both call flagPane.
          PaneBinder.setKind(v as Pane, 0)
          Unit
        }
      12 -> {
          // Only casts, so a non-Pane value throws ClassCastException, while null passes and Unit
          // is returned.
          v as Pane?
          Unit
        }
      13 -> {
          // Returns the input Int unchanged.
          v as Int
        }
      14 -> {
          PaneBinder.markPane(v as Pane)
          Unit
        }
      15 -> {
          PaneBinder.markPane(v as Pane)
          Unit
        }
      16 -> {
          val pane: Pane = v as Pane
          // A new link holding two SlotCounter(0) is made on each call, so each pane gets its own
          // counters.
          val link = PaneLink(SlotCounter(0), SlotCounter(0))
          PaneKeys.linkKey.assign(pane, link)
          Unit
        }
      17 -> {
          PaneBinder.flagPane(v as Pane)
          Unit
        }
      18 -> {
          PaneBinder.setKind(v as Pane, 0)
          Unit
        }
      19 -> {
          v as PointerEvent?
          val size = ViewDefaults.defaultSize
          // Returns true for every PointerEvent, null included.
          true
        }
      20 -> {
          PaneBinder.flagPane(v as Pane)
          Unit
        }
      21 -> {
          val pane: Pane = v as Pane
          (pane as PaneWriter).put(PaneKeys.markerKey, Unit)
          Unit
        }
      22 -> {
          val builder: KeyframeTrackBuilder = v as KeyframeTrackBuilder
          // Over 6000 ms the track steps through 90, 180, 270 and 360. Each step moves in 300 ms,
          // for example 1500 to 1800 turning 90 into 180, then holds 1200 ms, such as 1800 to 3000
          // at 180. Only the keyframe at 300 gets StepsAnim90.easing.
          builder.durationMillis = 6000
          builder.getKeyframe1(300, 90f).easing = StepsAnim90.easing
          builder.getKeyframe1(1500, 90f)
          builder.getKeyframe1(1800, 180f)
          builder.getKeyframe1(3000, 180f)
          builder.getKeyframe1(3300, 270f)
          builder.getKeyframe1(4500, 270f)
          builder.getKeyframe1(4800, 360f)
          builder.getKeyframe1(6000, 360f)
          Unit
        }
      23 -> {
          PaneBinder.markPane(v as Pane)
          Unit
        }
      24 -> {
          v as HostRef?
          val local = TextKt.localStyle
          Unit
        }
      25 -> {
          // Ids 25 through 28 and the else branch only check the input type and return Unit.
          v as Map<*, *>
          Unit
        }
      26 -> {
          v as Pair2<*, *>
          Unit
        }
      27 -> {
          v as Pair2<*, *>
          Unit
        }
      28 -> {
          v as Pair2<*, *>
          Unit
        }
      else -> {
          v as Pair2<*, *>
          Unit
        }
    }
}
