/*
 * Names the coins centre's screens. Each constant's name is used as its route string, and the
 * optional title is a string resource for the top bar.
 */
package com.zensavan.coinscenter.navigation

import androidx.annotation.StringRes
import com.zensavan.coinscenter.R

/** The coins centre's destinations; the name is the route, the title what the top bar shows. */
enum class Screens(@StringRes val title: Int? = null) {
    /**
     * No title, so showingTopBar returns false for this screen only.
     */
    CoinsCenter,
    CheckIn(R.string.cc_check_in),
    SpinWheel(R.string.cc_spin),
    ScratchToWin(R.string.cc_scratch_and_win),
    InviteFriends(R.string.cc_invite_friends),
    InvitationsList(R.string.cc_accepted_invitations),
    Offers(R.string.cc_offers),
    Profile(R.string.cc_member_ship),
    EditProfile(R.string.cc_complete_profile),
    ProfileTerms(R.string.cc_conditions),
    Registering(R.string.cc_registering),
    Games(R.string.cc_play_earn),
    Game(R.string.cc_play_game),
    Notifications(R.string.notifications),
    /**
     * Uses the same title string as the notifications list.
     */
    NotificationDetails(R.string.notifications)
}
