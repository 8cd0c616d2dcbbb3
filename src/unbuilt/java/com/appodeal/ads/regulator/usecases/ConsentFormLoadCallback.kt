/*
 * Bridges consent-form loading into a suspended coroutine. A load failure resumes it with the
 * error wrapped by asFailure as a normal value, while task completion resumes it with the result,
 * throws the exception, or cancels it.
 */
package com.appodeal.ads.regulator.usecases

import com.appodeal.ads.ext.asFailure
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ConsentFormLoadCallback(
    @JvmField val cont: CancellableContinuation<Any?>
) : OnConsentFormLoadFailureListener, OnCompleteListener<Any?> {

    override fun onConsentFormLoadFailure(error: ConsentManagerError) {
        cont.resume(error.asFailure())
    }

    override fun onComplete(task: Task<Any?>) {
        // The exception is checked before isCanceled, so a failed task throws rather than cancels;
        // the continuation accepts only one resume.
        task.exception?.let {
            cont.resumeWithException(it)
        } ?: if (task.isCanceled) {
            cont.cancel()
        } else {
            cont.resume(task.result)
        }
    }
}
