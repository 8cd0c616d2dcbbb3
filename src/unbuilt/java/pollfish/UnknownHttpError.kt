/*
 * An HTTP error record whose hash mixes code, url and message in that order, counting a null
 * message as 0.
 */
package pollfish

data class UnknownHttpError(val url: String, val code: Int, val message: String?) : PollfishError() {
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "UnknownHttpError(code=$code, url=$url, message=$message)"
}
