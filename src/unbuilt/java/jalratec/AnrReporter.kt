/*
 * Reports an ANR for this app by turning the main thread's stack into a JSON array of frame
 * strings and sending it through AnrReportFactory. reportAnr looks through the processes in error
 * state for a NOT_RESPONDING entry with this app's uid. lastStackTrace keeps the last trace sent,
 * so an identical trace is skipped, and AnrFileStore.shouldReport must also agree before a report
 * goes out. Any throwable is handed to ExceptionGuard.reportCrash and does not leave the method.
 */
package jalratec

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash.ExceptionGuard
import bellefen.AnrFileStore
import bellefen.AnrReportFactory
import org.json.JSONArray
import org.linphone.c_2
import java.util.concurrent.Executors

object AnrReporter {
    val appUid = Process.myUid()
    var lastStackTrace = ""
    val scheduler = Executors.newSingleThreadScheduledExecutor()
    val lock = c_2(2)

    fun reportAnr(activityManager: ActivityManager) {
        if (ExceptionGuard.isTracked(AnrReporter::class.java)) return
        try {
            activityManager.processesInErrorState?.forEach { processInfo ->
                if (processInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    && processInfo.uid == appUid) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackElements = mainThread.stackTrace
                    val jsonTrace = JSONArray().apply {
                        stackElements.forEach { put(it.toString()) }
                    }.toString()
                    if (jsonTrace != lastStackTrace && AnrFileStore.shouldReport(mainThread)) {
                        lastStackTrace = jsonTrace
                        AnrReportFactory.create(processInfo.shortMsg, jsonTrace).send()
                    }
                }
            }
        } catch (t: Throwable) {
            ExceptionGuard.reportCrash(AnrReporter::class.java, t)
        }
    }
}
