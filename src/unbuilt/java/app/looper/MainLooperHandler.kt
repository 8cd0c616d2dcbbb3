/*
 * Builds a LooperHandler around an asynchronous main-looper Handler once, when the companion
 * loads, and falls back to a failure value if that throws.
 */
package app.looper

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import app.failure.FailureMarker
import app.results.ResultFactory

abstract class MainLooperHandler protected constructor() {
	companion object {
		const val DEFAULT_ZERO = 0
		@Volatile
		private var choreographer: Choreographer? = null

		init {
			val any = try {
				LooperHandler(createAsyncHandler(Looper.getMainLooper()))
			} catch (e: Throwable) {
				ResultFactory.createFailure(e)
			}
			// A FailureMarker result leaves the handler null.
			val handler = if(any is FailureMarker) null else any as LooperHandler
		}

		@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
		fun createAsyncHandler(looper: Looper): Handler {
			// The static createAsync(Looper) is found by reflection, so if it is missing, the
			// throw lands in the init block's catch.
			val method = Handler::class.java.getDeclaredMethod("createAsync", *arrayOf(Looper::class.java))
			return method.invoke(null, looper) as Handler
		}
	}
}
