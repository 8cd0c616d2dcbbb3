// Stand-in for the reCAPTCHA Enterprise Android SDK (com.google.android.recaptcha), which no
// registry serves. There is no challenge: execute() hands out a fresh token for the backend to check.
package com.google.android.recaptcha

import android.app.Application
import java.util.UUID

object Recaptcha {
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient {
        if (siteKey.isEmpty()) throw RecaptchaException("site key is empty")
        return RecaptchaClient()
    }
}

class RecaptchaClient internal constructor() {
    /**
     * The timeout is ignored. The token is the action, a dot and a random UUID, which reCAPTCHA's
     * backend would reject.
     */
    suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> =
        Result.success("${action.action}.${UUID.randomUUID()}")
}

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")
    }
}

class RecaptchaException(message: String) : Exception(message)
