/*
 * A suspend function object that ignores its argument and switches the SDK language to langCode.
 */
package com.quatano.sdk.acmo.modules.webview

import ca0.b0_2
import com.quatano.sdk.Quatano

class ChangeLanguageCoroutine(private val langCode: String) : suspend (b0_2) -> Unit {
    override suspend fun invoke(p1: b0_2) {
        Quatano.getInstance().changeLanguage(langCode)
    }
}
