/*
 * While enabled is true, reportCrash adds the object to a weakly keyed set that isTracked queries.
 * Only when i0_2.c() is true does it also analyze the error and save a crash report.
 */
package app.crash

import com.facebook.i0_2
import com.facebook.r_2
import bellefen.AnrReportFactory
import errors.ErrorAnalyzer
import reporttypes.ReportType

import java.util.Collections
import java.util.WeakHashMap

object ExceptionGuard {
  @JvmField
  val trackedObjects: MutableSet<Any> =
    Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

  @JvmField
  var enabled = false

  @JvmStatic
  fun isTracked(obj: Any): Boolean = trackedObjects.contains(obj)

  @JvmStatic
  fun reportCrash(obj: Any, error: Throwable) {
    if (!enabled) return

    trackedObjects.add(obj)

    val sdk = r_2.a
    if (i0_2.c()) {
      ErrorAnalyzer.analyze(error)
      AnrReportFactory.create(error, ReportType.CrashShield).save()
    }
  }
}
