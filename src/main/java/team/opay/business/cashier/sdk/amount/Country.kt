package team.opay.business.cashier.sdk.amount

/**
 * Country Enum
 * To specify the countries.
 * @param phoneCode String, the phone code of the specific Country
 * @param countryCode String, the iso code of the specific Country
 * @param currency, the implemented currency
 * @param symbol, the local symbol of currency
 * */
enum class Country(
        val phoneCode: String,
        val countryCode: String,
        val currency: String,
        val symbol:String) {
    KENYA("+254", "KE", "KES", "KSh"),
    GHANA("+233", "GH", "GHS", "₵"),
    NIGERIA("+234", "NG", "NGN", "₦"),
    /**
     * Egypt uses its ISO currency code as the display symbol as well.
     */
    EGYPT("+20", "EG", "EGP", "EGP"),
    /**
     * OTHER carries empty strings for every field, so code reading phoneCode, countryCode,
     * currency or symbol must handle empty values, not only null.
     */
    OTHER("", "", "", "");

    companion object
}
