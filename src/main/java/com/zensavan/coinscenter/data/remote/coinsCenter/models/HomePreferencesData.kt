/*
 * Holds the home screen's data parsed by Gson from JSON, each property filled from its
 * @SerializedName key, or from its own name for avatar. Every property is a nullable var, so a
 * missing key leaves null; yes/no states such as game attempts and profile completion arrive as
 * Int, not Boolean.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomePreferencesData(
    @SerializedName("total_coins")
    var totalCoins: Int? = null,

    @SerializedName("unread_notifications_count")
    var unreadNotificationsCount: Int? = null,

    @SerializedName("has_spin_wheel_attempt")
    var hasSpinWheelAttempt: Int? = null,

    @SerializedName("has_scratch_game_attempt")
    var hasScratchGameAttempt: Int? = null,

    @SerializedName("complete_profile_gift")
    var completeProfileGift: String? = null,

    @SerializedName("profile_completed")
    var profileCompleted: Int? = null,

    @SerializedName("actions_types")
    var actionsTypes: ActionsTypes? = null,

    @SerializedName("phone_number_gift")
    var phoneNumberGift: PhoneNumberGift? = null,

    var avatar: String? = null,

    @SerializedName("surprise_box")
    var surpriseBox: SurpriseBox? = null,

    @SerializedName("happy_hour")
    var happyHour: HappyHour? = null,

    @SerializedName("welcome_back_gift")
    var welcomeBackGift: WelcomeBackGift? = null,

    @SerializedName("offers_available")
    var offersAvailable: Int? = null,

    @SerializedName("watch_video_popup")
    var watchVideoPopup: WatchVideoPopup? = WatchVideoPopup(),

    @SerializedName("membership_details")
    var membershipDetails: MembershipDetails?,

    @SerializedName("games_gift_popup")
    var gamesGiftPopup: GamesGiftPopup?
)
