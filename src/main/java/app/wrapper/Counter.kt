/*
 * Counter adapts one object to several unrelated jobs. The constructor chosen fixes type and
 * target, and members cast target to whatever class they need, so a member used with another
 * role's target throws. Role 13 builds a JSONObject through putJsonField and mergeJson and renders
 * it in toString. The tutorial methods keep an int in the private shared preferences of a
 * FragmentActivity target. onSuccess, as a PaymentCallback, starts an in-app purchase query on a
 * MainActivity target.
 */
package app.wrapper

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import billing.PaymentCallback
import com.android.billingclient.api.QueryPurchasesParams
import com.zensavan.common.utils.NumeroPrefsManager
import mediapicker.ImageLoaderCallback
import numero.base.BaseActivity
import numero.virtualmobile.MainActivity
import org.json.JSONException
import org.json.JSONObject
import app.numbers.dialogs.CategoryDialogListener

class Counter : PaymentCallback {

    /** Selects which role this instance plays; most callbacks dispatch on it. */
    @JvmField
    val type: Int

    /**
     * Object the active role works on. Its class depends on which constructor ran, or on a later
     * assignment since it is a public var, and members cast it without testing it first.
     */
    @JvmField
    var target: Any? = null

    /** Role 14: how the support screen's image picker is offered (the gallery). */
    @JvmField
    var callback: ImageLoaderCallback? = null

    companion object {

        /**
         * Static slot for one shared instance; this class never assigns or reads it.
         */
        @JvmField
        var sharedInstance: Counter? = null
    }

    /**
     * Only sets the role. target stays null, so any member that casts it throws until target is
     * assigned.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(type: Int) {
        this.type = type
        // Role 22 gets a Bundle; every other role gets an empty LinkedHashMap.
        this.target = when (type) {
            22 -> Bundle()
            else -> LinkedHashMap<String, Any>()
        }
    }

    /**
     * Role 15: target is the function itself.
     */
    constructor(function: (Any?) -> Any?) {
        this.type = 15
        this.target = function
    }

    /**
     * Role 14 sets only callback; target stays null.
     */
    constructor(activity: BaseActivity) {
        this.type = 14
        // The label is loaded only to detect a missing manifest label; the result is discarded.
        try {
            activity.applicationInfo.loadLabel(activity.packageManager).toString()
        } catch (th: Throwable) {
            Log.e(
                "EasyImage",
                "App name couldn't be found. Probably no label was specified in the AndroidManifest.xml. Using EasyImage as a folder name for files."
            )
            th.printStackTrace()
        }
        // The anonymous object implements no members itself, so every ImageLoaderCallback member
        // keeps its interface default.
        this.callback = object : ImageLoaderCallback {}
    }

    /**
     * General form: the caller picks both role and target, e.g. a MainActivity for onSuccess or a
     * FragmentActivity for the tutorial methods.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Role 13: when withClientId is true, the new JSONObject starts with id_client set to the
     * stored client ID converted to text.
     */
    constructor(withClientId: Boolean) {
        this.type = 13
        this.target = JSONObject()
        if (withClientId) {
            putJsonField("id_client", "" + NumeroPrefsManager.getInstance().clientID)
        }
    }

    /**
     * Purchase failures are ignored.
     */
    override fun onFailed() {}

    override fun onSuccess() {
        val activity: MainActivity = target as MainActivity
        // The home screen's billing presenter is the one this callback was handed to.
        val billingManager = activity.pushRegistration
        // The listener receives the asynchronous answer of the purchase query.
        val categoryDialogListener = CategoryDialogListener(activity, 0)
        val build = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        billingManager.billingHelper.billingClient.queryPurchasesAsync(build, categoryDialogListener)
    }

    override fun toString(): String {
        // Role 13 returns its JSON text, and other roles use the default.
        if (this.type != 13) {
            return super.toString()
        }
        // e.g. after putJsonField("a", "1") this gives {"a":"1"}.
        return (target as JSONObject).toString()
    }

    /**
     * Reads status_Tutorial14 from the private prefs file material_showcaseview_prefs, giving 0
     * when it was never stored.
     */
    fun getTutorialStatus(): Int {
        return (target as FragmentActivity).getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE)
            .getInt("status_Tutorial14", 0)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * an immediate getTutorialStatus already sees the new value.
     */
    fun setTutorialStatus(status: Int) {
        (target as FragmentActivity).getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE).edit()
            .putInt("status_Tutorial14", status).apply()
    }

    /**
     * Copies each top-level key of json into target and overwrites keys that are equal; e.g.
     * {"a":1} merged with {"a":2,"b":3} becomes {"a":2,"b":3}. Malformed json prints a stack trace
     * and leaves target unchanged.
     */
    fun mergeJson(json: String) {
        try {
            val jSONObject = JSONObject(json)
            val keys = jSONObject.keys()
            while (keys.hasNext()) {
                val next = keys.next()
                (target as JSONObject).put(next, jSONObject.get(next))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A JSONException is printed, not passed to the caller.
     */
    fun putJsonField(key: String, value: String) {
        try {
            (target as JSONObject).put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
