/*
 * Describes one payment order as a single record: merchant identity, order reference, amount in
 * minor units, currency, product text and callback URL, plus optional details about the buyer in
 * UserInfo. Gson writes each property under the key given in its SerializedName, so renaming a
 * Kotlin property leaves the JSON unchanged.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only countryCode, paymentType, expireAt, userClientIP and userInfo have defaults, so callers
 * must pass the other nine values. The last three are var and can change after construction, and
 * userInfo must stay Serializable for Java serialization of the whole object to work.
 */
data class PayInput(
        /**
         * 公钥
         */
        @SerializedName("publickey")
        val publickey: String,

        /**
         * 商户ID
         */
        @SerializedName("merchantId")
        val merchantId: String,

        /**
         * 商户名称
         */
        @SerializedName("merchantName")
        val merchantName: String,

        /**
         * 订单号
         */
        @SerializedName("reference")
        val reference: String,

        /**
         * 国家代码
         */
        @SerializedName("countryCode")
        val countryCode: String = "EG",

        /**
         * 应付金额（最小金额精度 单位：分）
         * 注：如币种有小数位(小数位≠00)，则此字段必须填入最小币种值 如：1.1现金需要填入110
         */
        @SerializedName("payAmount")
        val payAmount: Long,

        /**
         * 货币代码
         */
        @SerializedName("currency")
        val currency: String,

        /**
         * 支付产品名称
         */
        @SerializedName("productName")
        val productName: String,

        /**
         * 支付产品介绍
         */
        @SerializedName("productDescription")
        val productDescription: String,

        /**
         * 回调地址
         */
        @SerializedName("callbackUrl")
        val callbackUrl: String,

        /**
         * 支付类型
         */
        @SerializedName("paymentType")
        val paymentType: String? = "",

        /**
         * 订单超时时间
         */
        @SerializedName("expireAt")
        var expireAt: Int = 30,

        /**
         * 商家侧终端用户IP
         */
        @SerializedName("userClientIP")
        var userClientIP: String = "",

        /**
         * 商家侧终端用户信息
         */
        @SerializedName("userInfo")
        var userInfo: UserInfo? = null
) : Serializable
