/*
 * Converts translation responses, with op choosing the result type. op 0 yields a Map of strings
 * to values; any other op, including the 2 used by LocalizationService.responseCodec, yields a
 * TranslationVersionResponse. convert hands the body to TileCheck and casts what comes back, while
 * decodeString parses raw JSON itself with Gson. readBytes and readStream call the same TileCheck
 * method whatever op is set.
 */
package app.localization

import codec.TileCheck
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatano.sdk.acmo.core.services.TranslationVersionResponse
import app.net.BodyConverter
import net.CallManager
import net.ConversionException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class TranslationCodec(val op: Int) : BodyConverter {

    companion object {
        val mapCodec: TranslationCodec = TranslationCodec(0)
        val versionCodec: TranslationCodec = TranslationCodec(1)
    }

    private fun consumeReaderHead(reader: InputStreamReader) {
    }

    private fun consumeReaderTail(reader: InputStreamReader) {
    }

    override fun readBytes(bytes: ByteArray) {
        when (op) {
            0 -> TileCheck.readBytes(bytes)
            else -> TileCheck.readBytes(bytes)
        }
    }

    override fun readChars(charStream: InputStreamReader) {
        // Character streams are not read by either codec.
    }

    /**
     * Each call builds a new Gson, and nested JSON objects come back as nested maps inside the
     * result.
     */
    override fun decodeString(rawJson: String): Any {
        return when (op) {
            0 -> {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                Gson().fromJson<Map<String, Any>>(rawJson, type)
            }
            else -> Gson().fromJson(rawJson, TranslationVersionResponse::class.java)
        }
    }

    @Throws(IOException::class, ConversionException::class)
    override fun convert(body: CallManager): Any? {
        return when (op) {
            0 -> TileCheck.convert(this, body) as Map<String, Any>?
            else -> TileCheck.convert(this, body) as TranslationVersionResponse?
        }
    }

    override fun readStream(stream: InputStream) {
        when (op) {
            0 -> TileCheck.readStream(stream)
            else -> TileCheck.readStream(stream)
        }
    }

    /**
     * The volatile instance is first read without a lock, then checked again inside synchronized
     * on this codec before a new LocalizationService is created and stored.
     */
    fun getInstance(): LocalizationService {
        return LocalizationService.instance ?: synchronized(this) {
            LocalizationService.instance ?: LocalizationService().also {
                LocalizationService.instance = it
            }
        }
    }
}
