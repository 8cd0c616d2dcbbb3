/*
 * Collects, as compile-time constants, the request parameter keys and the relative endpoint paths
 * the app calls, loosely grouped by feature. Because they are const, the values are inlined at
 * each call site. @Keep stops code shrinking from removing or renaming the object.
 */
package com.zensavan.common.data.remote

import androidx.annotation.Keep

@Keep
object ApiURL {

    /**
     * PARAMS
     **/
    const val LOCAL = "locale"
    /**
     * Parameter keys are sent as field names, so their exact spelling, snake_case included, must
     * match what the server reads.
     */
    const val TOKEN = "token"
    const val UUID = "uuid"
    const val SEARCH = "search"
    const val PAGE = "page"
    const val TITLE = "title"
    const val MESSAGE = "message"
    const val NOTIFICATION_ID = "notification_id"

    const val CODE = "code"
    const val EMAIL = "email"
    const val RECAPTCHA = "g-recaptcha-response"

    const val GIFT_ID = "gift_id"
    const val GIFT_TYPE = "gift_type"
    const val GIFT_AMOUNT = "gift_amount"
    const val AVATAR_ID = "avatar_id"

    const val OFFER_ID = "offer_id"
    const val SUBSCRIPTION_ID = "subscription_id"

    /**
     * Paths have no host and no leading slash, so they are resolved against whatever base URL the
     * caller's HTTP client is set up with.
     */
    const val GET_NOTIFICATIONS = "coins-center/notifications/all"
    const val GET_HOME_PREFERENCES = "coins-center/home-preferences"
    const val GET_NEW_OFFERS = "coins-center/offers/new"
    /**
     * Offers api's
     **/

    const val GET_EXPIRED_SUBSCRIPTIONS = "coins-center/offers/expired-subscriptions"
    const val GET_ACTIVE_SUBSCRIPTIONS = "coins-center/offers/active-subscriptions"
    const val WALLET_BALANCE = "coins-center/wallet/balance"

    const val GET_MEMBERSHIP = "coins-center/get-membership"
    const val GET_PROFILE = "coins-center/client-profile/get"
    const val GET_SCRATCH = "coins-center/scratch_games/get"

    const val GET_DAILY_CHECKIN = "coins-center/daily-checkin/get"
    const val GET_FB_SHARE = "coins-center/fb-share/get"
    const val GET_ACCEPTED_INVITATION = "coins-center/accepted-invitations"
    const val GET_SPIN_WHEEL="coins-center/spin-wheel/get"

    /**
     * Notification actions that change state; reading one or all notifications and deleting use
     * separate paths.
     */
    const val DELETE_NOTIFICATION = "coins-center/notifications/delete"
    const val READ_ALL_NOTIFICATION = "coins-center/notifications/read-all-notification"
    const val READ_NOTIFICATION = "coins-center/notifications/read-notification"


    /**
     * Write actions follow: claims, redemption and game attempts. Scratch, daily check-in, share
     * and spin wheel each have both a get path above and an attempt path here, while the surprise
     * box has only an attempt path.
     */
    const val REDEEM_NUMBER = "coins-center/redeem-phone-number"
    const val CLAIM_OFFERS = "coins-center/offers/claim-subscription"
    const val CLAIM_SUBSCRIPTION_GIFT = "coins-center/offers/claim-subscription-gift"
    const val COMPLETE_PROFILE = "coins-center/client-profile/complete"
    const val CLAIM_AVATAR = "coins-center/claim-avatar"
    const val ATTEMPT_SCRATCH = "coins-center/scratch_games/attempt"
    const val ATTEMPT_SURPRISE_BOX = "coins-center/surprise-box/attempt"
    const val DAILY_CHECKIN_ATTEMPT = "coins-center/daily-checkin/attempt"
    const val FB_SHARE_ATTEMPT = "coins-center/fb-share/attempt"
    const val SPIN_WHEEL_ATTEMPT="coins-center/spin-wheel/attempt"
}
