/*
 * Wraps each ApiService endpoint in a suspend function that calls it, checks the Retrofit
 * Response, and returns whatever the shared handleSuccess or handleExceptions helpers produce.
 * Data moves from the api call through a status check to one of three outcomes: the body's data
 * and message, an ErrorBase from errorOf or the error body, or the caught exception. Most methods
 * follow one template. The three notification-changing methods judge success by HTTP status alone.
 * spinWheelAttempts also writes the returned coin total to the NumeroPrefsManager singleton, the
 * only state touched outside the injected api.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.repository

import androidx.annotation.Keep

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.google.gson.Gson
import com.zensavan.coinscenter.data.remote.coinsCenter.models.RegisterCoinCenterRequestBody
import com.zensavan.coinscenter.data.remote.coinsCenter.service.ApiService
import com.zensavan.common.data.remote.base.BaseResponse
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.handleExceptions
import com.zensavan.common.utils.handleSuccess
import com.zensavan.common.utils.networking.model.ErrorBase
import retrofit2.Response

/**
 * Every call runs on Dispatchers.IO and returns whatever handleSuccess or handleExceptions yields.
 * For most calls, success needs both a 2xx status and responseCode == 1. A 2xx reply with any
 * other responseCode, or with no body, drops to the else branch, which reads the error body or,
 * when there is none, the reply's own message and responseCode.
 */
@Keep
class CoinsRepository(
    private val api: ApiService

) {
    /**
     * Template for the methods below: the whole try/catch is the withContext block, so the value
     * of whichever branch runs becomes the coroutine's result and the method's inferred return
     * type.
     */
    suspend fun getHomePreferences() = withContext(Dispatchers.IO) {
        try {
            // A network failure or a converter error thrown by this call skips both branches and
            // lands in the catch below.
            val response = api.getHomePreferences()
            // On a 2xx reply errorBody() is normally null, so for a 2xx reply whose responseCode
            // is not 1, errorOf builds the error from the reply's own message and code.
            if (response.isSuccessful && response.body()?.responseCode == 1)
                // Retrofit keeps the converted body, so calling body() again returns the same
                // object and does not re-parse. When responseMessage is null, response.message()
                // supplies the status line's reason phrase, which may be empty.
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            // The exception is printed and then passed to handleExceptions, so callers get a value
            // instead of a thrown error. This includes errors raised inside errorOf, such as an
            // error body that is not valid JSON.
            e.printStackTrace()
            handleExceptions(e)
        }
    }

    /**
     * Same template as getHomePreferences with no arguments. A body whose responseCode is null
     * counts as failure, because null == 1 is false.
     */
    suspend fun getProfile() = withContext(Dispatchers.IO) {
        try {
            val response = api.getProfile()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }

    /**
     * param is handed to api.completeProfile unchanged; no field of it is checked here.
     */
    suspend fun completeProfile(param: RegisterCoinCenterRequestBody) = withContext(Dispatchers.IO) {
        try {
            val response = api.completeProfile(param)
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }

    /**
     * Same template; only the endpoint differs.
     */
    suspend fun getMemberShip() = withContext(Dispatchers.IO) {
        try {
            val response = api.getMemberShip()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }

    /**
     * Same template; only the endpoint differs.
     */
    suspend fun getDailyCheckIn() = withContext(Dispatchers.IO) {
        try {
            val response = api.getDailyCheckIn()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * captcha goes to the API unchanged, with no length or emptiness check, so an empty string is
     * sent as is.
     */
    suspend fun attemptCheckIn(captcha: String) = withContext(Dispatchers.IO) {
        try {
            val response = api.attemptCheckIn(captcha)
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * Same template; only the endpoint differs.
     */
    suspend fun getSpinWheel() = withContext(Dispatchers.IO) {
        try {
            val response = api.getSpinWheel()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * type, amount and captcha are all Strings passed in this order to api.attemptSpin. A swap
     * between them would still compile, so the order must match attemptSpin's declaration.
     */
    suspend fun spinWheelAttempts(type : String,amount : String,captcha:String) = withContext(Dispatchers.IO) {
        try {
            val response = api.attemptSpin(type,amount,captcha)
            if (response.isSuccessful && response.body()?.responseCode == 1) {
                // The !! cannot throw here, because responseCode == 1 already proved body()
                // non-null. The coin total is stored before handleSuccess runs and only on this
                // path, so a failed spin leaves the stored value as it was. If setUserCoins
                // throws, the catch reports that exception instead of success.
                NumeroPrefsManager.getInstance().setUserCoins(response.body()!!.data.totalCoins)
                handleSuccess(response.body()!!.data, response.body()?.responseMessage ?: response.message())
            }else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * Same template; only the endpoint differs.
     */
    suspend fun getWalletBalance() = withContext(Dispatchers.IO) {
        try {
            val response = api.getWalletBalance()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }

    /**
     * Same template; only the endpoint differs.
     */
    suspend fun getNewOffers() = withContext(Dispatchers.IO) {
        try {
            val response = api.getNewOffers()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }

    /**
     * Same template; only the endpoint differs.
     */
    suspend fun getScratch() = withContext(Dispatchers.IO) {
        try {
            val response = api.getScratch()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * giftId and captcha are passed in this order to api.attemptScratch, unchanged and unchecked.
     */
    suspend fun attemptScratch(giftId:Int,captcha: String) = withContext(Dispatchers.IO) {
        try {
            val response = api.attemptScratch(giftId,captcha)
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * Same template with no arguments.
     */
    suspend fun redeemNumber() = withContext(Dispatchers.IO) {
        try {
            val response = api.redeemNumber()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * page goes to the API as given; there is no bounds check, so zero or negative values reach
     * the server.
     */
    suspend fun getNotifications(page:Int) = withContext(Dispatchers.IO) {
        try {
            val response = api.getNotifications(page)
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * Unlike the template, success here is judged by HTTP status only, so a 2xx reply is treated
     * as success whatever its responseCode.
     */
    suspend fun readNotification(id:String) = withContext(Dispatchers.IO) {
        try {
            val response = api.readNotification(id)
            // The else branch parses only the error body. When it is absent, Gson returns null and
            // the !! throws NullPointerException, which ends in the catch. A failure with an empty
            // error body therefore reaches handleExceptions as an exception rather than as an
            // ErrorBase.
            if (response.isSuccessful)
                // On a 2xx reply with no body, such as a 204, body()!! throws
                // NullPointerException, and the catch passes it to handleExceptions.
                handleSuccess(response.body()!!.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    Gson().fromJson(response.errorBody()?.string(), ErrorBase::class.java)!!)
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * Follows the same HTTP-only success rule and the same null handling as readNotification.
     */
    suspend fun readAllNotification() = withContext(Dispatchers.IO) {
        try {
            val response = api.readAllNotification()
            if (response.isSuccessful)
                handleSuccess(response.body()!!.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    Gson().fromJson(response.errorBody()?.string(), ErrorBase::class.java)!!)
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * id passes through unchanged; success and failure follow the rules of readNotification, not
     * the responseCode template.
     */
    suspend fun deleteNotification(id:String) = withContext(Dispatchers.IO) {
        try {
            val response = api.deleteNotification(id)
            if (response.isSuccessful)
                handleSuccess(response.body()!!.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    Gson().fromJson(response.errorBody()?.string(), ErrorBase::class.java)!!)
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * Same template; only the endpoint differs.
     */
    suspend fun getExpiredSubscriptions() = withContext(Dispatchers.IO) {
        try {
            val response = api.getExpiredSubscriptions()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * Same template; only the endpoint differs.
     */
    suspend fun getActiveSubscriptions() = withContext(Dispatchers.IO) {
        try {
            val response = api.getActiveSubscriptions()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * search and page are passed in this order. An empty search string is sent as is, and page is
     * not range-checked.
     */
    suspend fun getAcceptedInvitation(search: String, page: Int) = withContext(Dispatchers.IO) {
        try {
            val response = api.getAcceptedInvitation(search,page)
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * Same template with no arguments.
     */
    suspend fun getShareFB() = withContext(Dispatchers.IO) {
        try {
            val response = api.getShareFB()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * captcha is passed unchanged; the rest follows the template.
     */
    suspend fun attemptShareFB(captcha:String) = withContext(Dispatchers.IO) {
        try {
            val response = api.attemptShareFB(captcha)
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * Same template with no arguments; nothing from the reply is stored locally.
     */
    suspend fun attemptSurpriseBox() = withContext(Dispatchers.IO) {
        try {
            val response = api.attemptSurpriseBox()
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }
    /**
     * avatarId is passed unchanged. A 2xx reply whose responseCode is, say, 2 reaches errorOf,
     * which yields an ErrorBase holding that reply's responseMessage and statusCode 2.
     */
    suspend fun claimAvatar(avatarId: Int) = withContext(Dispatchers.IO) {
        try {
            val response = api.claimAvatar(avatarId)
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }

    /**
     * offerId is passed unchanged; the rest follows the template.
     */
    suspend fun claimOffer(offerId: Int) = withContext(Dispatchers.IO) {
        try {
            val response = api.claimOffer(offerId)
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            e.printStackTrace()
            handleExceptions(e)
        }
    }

    /**
     * subscriptionId is passed unchanged. A non-2xx reply without an error body produces an
     * ErrorBase whose message and statusCode are both null, because Retrofit leaves body() null
     * for such replies.
     */
    suspend fun claimSubscriptionGift(subscriptionId: Int) = withContext(Dispatchers.IO) {
        try {
            val response = api.claimSubscriptionGift(subscriptionId)
            if (response.isSuccessful && response.body()?.responseCode == 1)
                handleSuccess(response.body()?.data, response.body()?.responseMessage ?: response.message())
            else
                handleExceptions(
                    errorOf(response))
        } catch (e: Exception) {
            // As in every method, the stack trace is printed before the exception is handed to
            // handleExceptions.
            e.printStackTrace()
            handleExceptions(e)
        }
    }

    /**
     * A failed reply's error body or, when there is none (a 2xx reply whose responseCode is not
     * 1), the reply's own responseMessage and responseCode.
     */
    private fun errorOf(response: Response<out BaseResponse<*>>) =
        Gson().fromJson(response.errorBody()?.string(), ErrorBase::class.java)
            ?: ErrorBase(response.body()?.responseMessage, statusCode = response.body()?.responseCode)
}
