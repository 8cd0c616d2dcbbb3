/*
 * Carries optional contact and identity details for the buyer, which PayInput holds in its
 * userInfo property.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so UserInfo() with no arguments is valid. Gson
 * writes each field under its SerializedName key.
 */
data class UserInfo(
        /**
         * 终端用户邮箱
         */
        @SerializedName("userEmail")
        val userEmail: String? = null,

        /**
         * 终端用户唯一标识
         */
        @SerializedName("userId")
        val userId: String? = null,

        /**
         * 终端用户手机号码
         */
        @SerializedName("userMobile")
        val userMobile: String? = null,

        /**
         * 终端用户姓名
         */
        @SerializedName("userName")
        val userName: String? = null
) : Serializable
