/*
 * Holds a numeric method code with a target object and an info object, and when run it switches on
 * the code to finish one piece of handed-off work. That work is one of three things: decoding a
 * picked image into the support screen, passing a submitted ticket's result to its callback, or
 * parsing an eSIM response string into a BaseResponse2 for a client's listener. Both constructors
 * store only method, target and info, so what target and info must be depends entirely on the
 * code. Each branch casts them unchecked, and a mismatched pair throws ClassCastException. The
 * eSIM branches check the client's executor first and deliver nothing once it has been shut down.
 */
package app.task.dispatch

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import java.io.FileNotFoundException
import app.model.BaseResponse2
import app.adapter.DispatchAdapter
import app.dispatch5.TicketSubmitter
import numero.api.ActiveEsimsClient
import numero.api.EsimDetailsClient
import numero.api.ExpiredEsimsClient
import numero.api.NotActiveEsimsClient
import numero.bean.ActiveGalteNia
import numero.bean.ActiveGalteNiaResponse
import numero.bean.ActiveSimsResponse
import numero.bean.TaldaVexData
import numero.bean.SIMPackage
import numero.bean.local_esim.PaymentMethods
import numero.support.OtherSupportActivity
import org.json.JSONException
import org.json.JSONObject

class TaskRunnable: Runnable {

    /**
     * This value picks the branch in run.
     */
    val method: Int
    /**
     * This is the object the branch reads from and calls back into. Its required type changes with
     * method.
     */
    val target: Any?
    val info: Any?

    constructor(method: Int, target: Any?, info: Any?) {
        this.method = method
        this.target = target
        this.info = info
    }

    // The third argument is accepted but not stored.
    constructor(target: Any?, info: Any?, extra: Any?, method: Int) {
        this.method = method
        this.target = target
        this.info = info
    }

    /**
     * Nothing here changes thread. Each callback runs on whichever thread this runnable was posted
     * to.
     */
    override fun run() {
        // Only the methods that the build posts are here: 18 the support screen's picked image,
        // 19 a submitted ticket, 26 to 29 the eSIM list responses. Any other method does nothing.
        when (method) {
            18 -> {
                // info is the picked image Uri. The adapter's delegate must be the
                // OtherSupportActivity that receives the encoded image.
                val targetUri = info as Uri
                val targetActivity = (target as DispatchAdapter).delegate as OtherSupportActivity
                try {
                    // openInputStream can return null, and then imageData keeps its old value.
                    // Only FileNotFoundException is caught, so other failures propagate out of
                    // run.
                    val inputStream = targetActivity.contentResolver.openInputStream(targetUri)
                    if (inputStream != null) {
                        // decodeStream returns null for data it cannot decode, and that null is
                        // handed to encodeImage as is.
                        val originalBitmap = BitmapFactory.decodeStream(inputStream)
                        targetActivity.imageData = targetActivity.encodeImage(originalBitmap)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
            19 -> {
                // info must be the BaseResponse2 built for the ticket. A null callback drops the
                // result silently.
                val callback = (target as TicketSubmitter).callback
                callback?.onResult(info as BaseResponse2)
            }
            26 -> {
                val response = info as String
                val client = target as ActiveEsimsClient
                // Once the client's executor is shut down, the response is discarded and no
                // listener is called.
                if (client.executor.isShutdown) {
                    return
                }

                // baseResponse exists before parsing starts, so a JSONException leaves it partly
                // filled. For example, if the esims array is missing, the code and message are
                // already set but data stays null.
                val baseResponse = BaseResponse2()
                val activeSims = ArrayList<TaldaVexData?>()
                try {
                    val baseJson = JSONObject(response)
                    val responseCode = baseJson.getString("response_code")
                    val responseMessage = baseJson.getString("response_message")
                    baseResponse.message = responseMessage
                    baseResponse.responseCode = responseCode

                    val data = baseJson.getJSONObject("data")

                    val responseObject = ActiveSimsResponse()
                    // payment_methods is optional and is read from the top level, next to data.
                    if (baseJson.has("payment_methods")) {
                        val paymentMethodsJson = baseJson.getJSONObject("payment_methods")
                        val paymentMethod = PaymentMethods(paymentMethodsJson)
                        responseObject.paymentMethods = paymentMethod
                    }

                    // Each array element becomes one TaldaVexData, kept in order. An empty array
                    // gives an empty list.
                    val jsonArray = data.getJSONArray("esims")
                    for (i in 0 until jsonArray.length()) {
                        val esimJson = jsonArray.getJSONObject(i)
                        val esim = TaldaVexData()
                        esim.fromJson(esimJson)
                        activeSims.add(esim)
                    }

                    responseObject.activeSims = activeSims
                    baseResponse.data = responseObject
                } catch (e: JSONException) {
                    Log.e("GetActiveSim", "JSON Parsing error: ", e)
                }

                // This is called whether or not parsing succeeded, so the handler has to check
                // responseCode and data itself.
                client.requestHandle?.onResponse(baseResponse)
            }
            27 -> {
                val response = info as String
                val client = target as EsimDetailsClient
                if (client.executor.isShutdown) {
                    return
                }

                val baseResponse = BaseResponse2()
                // responseObject is attached to baseResponse only after every field parses, so any
                // error leaves data null.
                val responseObject = ActiveGalteNiaResponse()

                try {
                    val baseJson = JSONObject(response)
                    val responseCode = baseJson.getString("response_code")
                    baseResponse.responseCode = responseCode
                    val responseMessage = baseJson.getString("response_message")
                    baseResponse.message = responseMessage

                    val dataObject = baseJson.getJSONObject("data")

                    if (baseJson.has("payment_methods")) {
                        val paymentMethodsJson = baseJson.getJSONObject("payment_methods")
                        val paymentMethod = PaymentMethods(paymentMethodsJson)
                        responseObject.paymentMethods = paymentMethod
                    }

                    // Here esims is a single object, not an array. If it is absent or JSON null,
                    // activeSim stays unset without an error.
                    if (dataObject.has("esims") && !dataObject.isNull("esims")) {
                        val esim = dataObject.getJSONObject("esims")
                        val activeSim = ActiveGalteNia()
                        activeSim.fromJson(esim)
                        responseObject.activeSim = activeSim
                    }

                    baseResponse.data = responseObject
                } catch (e: JSONException) {
                    Log.e("GetActiveSim", "JSON Parsing error: ", e)
                }

                client.listener?.onResponse(baseResponse)
            }
            28 -> {
                val response = info as String
                val client = target as ExpiredEsimsClient
                if (client.executor.isShutdown) {
                    return
                }

                val baseResponse = BaseResponse2()
                val activeSims = ArrayList<TaldaVexData?>()
                try {
                    val baseJson = JSONObject(response)
                    val responseCode = baseJson.getString("response_code")
                    val responseMessage = baseJson.getString("response_message")
                    baseResponse.message = responseMessage
                    baseResponse.responseCode = responseCode

                    val data = baseJson.getJSONObject("data")

                    val jsonArray = data.getJSONArray("esims")
                    val responseObject = ActiveSimsResponse()

                    for (i in 0 until jsonArray.length()) {
                        val esimJson = jsonArray.getJSONObject(i)
                        val esim = TaldaVexData()
                        esim.fromJson(esimJson)
                        activeSims.add(esim)
                    }

                    responseObject.activeSims = activeSims

                    // Unlike the other branches, this one looks up payment_methods inside data,
                    // and only after the esims loop has finished.
                    if (data.has("payment_methods")) {
                        val paymentMethodsJson = data.getJSONObject("payment_methods")
                        val paymentMethod = PaymentMethods(paymentMethodsJson)
                        responseObject.paymentMethods = paymentMethod
                    }

                    baseResponse.data = responseObject
                } catch (e: JSONException) {
                    Log.e("GetNotActiveSim", "JSON Parsing error: ", e)
                }

                client.marketingOffers?.onResponse(baseResponse)
            }
            29 -> {
                val response = info as String
                val client = target as NotActiveEsimsClient
                if (client.executor.isShutdown) {
                    return
                }

                val packages = ArrayList<SIMPackage>()
                val baseResponse = BaseResponse2()
                try {
                    val baseJson = JSONObject(response)
                    // data and esims are read before response_code. A response without them
                    // therefore arrives with the code and message unset too.
                    val data = baseJson.getJSONObject("data")
                    val jsonArray = data.getJSONArray("esims")
                    val responseCode = baseJson.getString("response_code")
                    val responseMessage = baseJson.getString("response_message")
                    baseResponse.message = responseMessage
                    baseResponse.responseCode = responseCode
                    for (i in 0 until jsonArray.length()) {
                        val esimJson = jsonArray.getJSONObject(i)
                        val esimPack = SIMPackage()
                        // Entries are filled by parseJson. data becomes a plain list rather than a
                        // response object.
                        esimPack.parseJson(esimJson)
                        packages.add(esimPack)
                    }
                    baseResponse.data = packages
                } catch (e: JSONException) {
                    Log.e("GetNotActiveSim", "JSON Parsing error: ", e)
                }

                client.result?.onResponse(baseResponse)
            }
        }

    }
}
