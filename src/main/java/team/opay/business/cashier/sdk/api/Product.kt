/*
 * Holds a product's name and description under matching JSON keys; unlike its neighbours it does
 * not implement Serializable.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

data class Product constructor(
        /**
         * 商品名称
         */
        @SerializedName("name")
        val name: String,

        /**
         * 商品描述
         */
        @SerializedName("description")
        val description: String)
