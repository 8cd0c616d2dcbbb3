/*
 * Gson model whose single optional field is read from the "CurrencySales" JSON key.
 */
package sales

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("CurrencySales") private var currencySales: CurrencySales? = null
)
