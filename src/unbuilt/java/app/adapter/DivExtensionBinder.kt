/*
 * Forwards binding and unbinding of a div item to the bu1 entries in handlers whose matches
 * accepts it. It does this only when the item's payload is non-empty and handlers has at least one
 * entry. The constructor fixes kind, which decides whether handlers gets a list and how toString
 * prints.
 */
package app.adapter

import android.view.View
import app.dorrarix.FilterConfig
import app.filter2.DivItem
import app.resolver.LocaleInfo
import com.yandex.mobile.ads.impl.bu1

class DivExtensionBinder {
    @JvmField
    val kind: Int

    lateinit var handlers: ArrayList<Any?>

    constructor(extensionHandlers: ArrayList<Any?>) {
        kind = 1
        handlers = extensionHandlers
    }

    /**
     * With kind 2, handlers must be assigned before any member reads it, because the lateinit
     * property stays uninitialised.
     */
    constructor(kind: Int) {
        this.kind = kind
        // Kind 2 leaves the list unset.
        if (kind != 2) {
            handlers = ArrayList()
        }
    }

    /**
     * Entries are stored as name=value strings. bindView and unbindView skip them because they are
     * not bu1, yet they still make canHandle return true.
     */
    fun add(value: Any?, name: String) {
        handlers.add("$name=$value")
    }

    @Suppress("unchecked_cast")
    fun bindView(dorraRix: FilterConfig, resolver: LocaleInfo, view: View?, div: DivItem) {
        if (canHandle(div)) {
            handlers.filterIsInstance<bu1>().forEach { handler ->
                if (handler.matches(div)) {
                    handler.bindView(dorraRix, resolver, view, div)
                }
            }
        }
    }

    fun canHandle(div: DivItem): Boolean {
        val payload = div.payload()
        return payload != null && payload.isNotEmpty() && handlers.isNotEmpty()
    }

    @Suppress("unchecked_cast")
    fun unbindView(dorraRix: FilterConfig, resolver: LocaleInfo, view: View, div: DivItem) {
        if (canHandle(div)) {
            handlers.filterIsInstance<bu1>().forEach { handler ->
                if (handler.matches(div)) {
                    handler.unbindView(dorraRix, resolver, view, div)
                }
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> handlers.toString()
            else -> super.toString()
        }
    }
}
