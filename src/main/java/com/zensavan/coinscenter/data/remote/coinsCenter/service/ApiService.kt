/*
 * Declares the Retrofit endpoints of the coins center as suspend functions that callers run from
 * coroutines. Each call returns the raw Retrofit Response around a BaseResponse envelope, so the
 * caller checks the HTTP status and unwraps the body itself. The base URL and JSON converter come
 * from whichever Retrofit instance creates this interface. Getter endpoints take only query
 * parameters. Form-encoded POSTs send their arguments as form fields. The attempt calls for
 * check-in, sharing, scratch and spin also carry a reCAPTCHA token.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.service

import androidx.annotation.Keep
import com.zensavan.coinscenter.data.remote.coinsCenter.models.AcceptedInvitationsData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActiveSubscriptionsData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.DailyCheckInData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.HomePreferencesData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.MemberShipData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.NewOffersData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.NotificationsData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ProfileData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.RedeemNumberData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.RegisterCoinCenterRequestBody
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ScratchData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ShareFBData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.SpinWheelData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.SubscriptionGiftData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.SurpriseBoxGiftData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.WalletBalanceData
import com.zensavan.common.data.remote.base.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Keep
interface ApiService {

    /**
     * Sends the registration object as the request body, serialized by the converter, and returns
     * the updated profile.
     */
    @POST("coins-center/client-profile/complete")
    suspend fun completeProfile(
        @Body registerRequestBody: RegisterCoinCenterRequestBody
    ): Response<BaseResponse<ProfileData>>

    @GET("coins-center/get-membership")
    suspend fun getMemberShip(): Response<BaseResponse<MemberShipData>>

    @GET("coins-center/wallet/balance")
    suspend fun getWalletBalance(): Response<BaseResponse<WalletBalanceData>>

    @GET("coins-center/client-profile/get")
    suspend fun getProfile(): Response<BaseResponse<ProfileData>>

    @GET("coins-center/home-preferences")
    suspend fun getHomePreferences(): Response<BaseResponse<HomePreferencesData>>

    /**
     * The page number goes in the query string, so the caller tracks which page to load next.
     */
    @GET("coins-center/notifications/all")
    suspend fun getNotifications(@Query("page") page: Int): Response<BaseResponse<NotificationsData>>

    /**
     * Both query parameters are always sent, so an empty search string still appears as an empty
     * value in the query.
     */
    @GET("coins-center/accepted-invitations")
    suspend fun getAcceptedInvitation(@Query("search") search: String, @Query("page") page: Int): Response<BaseResponse<AcceptedInvitationsData>>

    @FormUrlEncoded
    @POST("coins-center/notifications/read-notification")
    suspend fun readNotification(@Field("notification_id") id: String): Response<BaseResponse<Unit>>

    @FormUrlEncoded
    @POST("coins-center/notifications/delete")
    suspend fun deleteNotification(@Field("notification_id") id: String): Response<BaseResponse<Unit>>

    /**
     * Takes no fields, so it sends no form encoding and no body.
     */
    @POST("coins-center/notifications/read-all-notification")
    suspend fun readAllNotification(): Response<BaseResponse<Unit>>

    /**
     * Returns ProfileData, so the caller can refresh the profile from the claim result without a
     * second request.
     */
    @FormUrlEncoded
    @POST("coins-center/claim-avatar")
    suspend fun claimAvatar(@Field("avatar_id") id: Int): Response<BaseResponse<ProfileData>>

    /**
     * A POST with no body, whose reply holds the gift that was won.
     */
    @POST("coins-center/surprise-box/attempt")
    suspend fun attemptSurpriseBox(): Response<BaseResponse<SurpriseBoxGiftData>>

    @GET("coins-center/daily-checkin/get")
    suspend fun getDailyCheckIn(): Response<BaseResponse<DailyCheckInData>>

    @GET("coins-center/spin-wheel/get")
    suspend fun getSpinWheel(): Response<BaseResponse<SpinWheelData>>

    @GET("coins-center/scratch_games/get")
    suspend fun getScratch(): Response<BaseResponse<ScratchData>>

    @GET("coins-center/fb-share/get")
    suspend fun getShareFB(): Response<BaseResponse<ShareFBData>>

    @GET("coins-center/offers/new")
    suspend fun getNewOffers(): Response<BaseResponse<NewOffersData>>

    @GET("coins-center/offers/active-subscriptions")
    suspend fun getActiveSubscriptions(): Response<BaseResponse<ActiveSubscriptionsData>>

    /**
     * Reuses the ActiveSubscriptionsData type, so expired and active lists share one parsed shape.
     */
    @GET("coins-center/offers/expired-subscriptions")
    suspend fun getExpiredSubscriptions(): Response<BaseResponse<ActiveSubscriptionsData>>

    @FormUrlEncoded
    @POST("coins-center/offers/claim-subscription-gift")
    suspend fun claimSubscriptionGift(@Field("subscription_id") id: Int): Response<BaseResponse<SubscriptionGiftData>>

    /**
     * The Void data type means the caller reads only the status and envelope, never a payload.
     */
    @FormUrlEncoded
    @POST("coins-center/offers/claim-subscription")
    suspend fun claimOffer(@Field("offer_id") offerId: Int): Response<BaseResponse<Void>>

    @POST("coins-center/redeem-phone-number")
    suspend fun redeemNumber(): Response<BaseResponse<RedeemNumberData>>

    /**
     * The recaptcha argument is sent under the g-recaptcha-response field name, and each attempt
     * endpoint below takes it the same way.
     */
    @FormUrlEncoded
    @POST("coins-center/daily-checkin/attempt")
    suspend fun attemptCheckIn(@Field("g-recaptcha-response") recaptcha: String): Response<BaseResponse<DailyCheckInData>>

    @FormUrlEncoded
    @POST("coins-center/fb-share/attempt")
    suspend fun attemptShareFB(@Field("g-recaptcha-response") recaptcha: String): Response<BaseResponse<ShareFBData>>

    /**
     * Sends the chosen gift id together with the reCAPTCHA token in one form.
     */
    @FormUrlEncoded
    @POST("coins-center/scratch_games/attempt")
    suspend fun attemptScratch(@Field("gift_id") id: Int, @Field("g-recaptcha-response") recaptcha: String): Response<BaseResponse<ScratchData>>

    @FormUrlEncoded
    @POST("coins-center/spin-wheel/attempt")
    suspend fun attemptSpin(
        @Field("gift_type") giftType: String?,
        @Field("gift_amount") giftAmount: String?,
        @Field("g-recaptcha-response") recaptcha: String
    ): Response<BaseResponse<SpinWheelData>>

}
