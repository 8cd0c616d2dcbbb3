/*
 * BaseRequest subclass whose body hook turns the request into an HTTP PUT carrying the given body.
 */
package app.request

import okhttp3.Request
import okhttp3.RequestBody

class PutRequest(target : Any?, config : RequestConfig) : BaseRequest(target, config){
    override fun setPutBody(builder : Request.Builder, body : RequestBody) : Request.Builder{
        builder.method("PUT", body)
        return builder
    }
}
