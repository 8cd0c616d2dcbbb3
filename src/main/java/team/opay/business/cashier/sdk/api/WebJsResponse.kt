package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description   :支付 H5 页面 js 交互
 */
data class WebJsResponse(
    @SerializedName("eventName")
    val eventName: String? = "", //事件名
    @SerializedName("orderStatus")
    val orderStatus: String? = "", //订单状态
    @SerializedName("orderNo")
    val orderNo: String? = "", //平台订单号
    @SerializedName("payNo")
    val payNo: String? = "",
    @SerializedName("merchantId")
    val merchantId: String? = "", //商户号
    @SerializedName("referenceCode")
    val referenceCode: String? = "",
) : Serializable
