/*
 * Wraps a NavController and turns each screen request into a navigate call with a fixed route
 * string. Each string must match a route registered on the navigation graph, or the navigate call
 * throws. Most actions pass an empty options block, so the screen is pushed on top of the current
 * back stack. back pops the top entry.
 */
package com.zensavan.coinscenter.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Notification
import com.zensavan.coinscenter.utils.toJson
import com.zensavan.common.utils.Constants

/**
 * Models the navigation actions in the app.
 */
class NavigationActions(
    private val navController: NavController
) {

    fun navigateToSpinWheel() {
        navController.navigate("SpinWheel") {

        }
    }

    fun navigateToProfileTerms() {
        navController.navigate("ProfileTerms") {

        }
    }

    fun navigateToScratchToWin() {
        navController.navigate("ScratchToWin") {

        }
    }

    fun navigateToRegistering() {
        navController.navigate("Registering") {

        }
    }

    fun navigateToGame() {
        navController.navigate("Game") {

        }
    }

    fun navigateToNotifications() {
        navController.navigate("Notifications") {

        }
    }

    /**
     * The receiving destination parses this argument with Gson back into a Notification, so the
     * JSON written here must keep that class's shape. The replace only matches the placeholder
     * appended just before it, so the final route is "NotificationDetails/" followed by the
     * encoded JSON.
     */
    fun navigateToNotificationDetails(notification: Notification) {

        // Only the fields shown on the details screen are carried over; the rest are blanked.
        val notificationObj = Notification(
            notification.id,
            notification.title,
            notification.message,
            "",
            notification.customAction,
            notification.status,
            notification.readAt,
            "",
            "",
            notification.createdAt
        )
        // The placeholder is replaced with URI-encoded JSON, for example
        // "NotificationDetails/%7B%22id%22...". The JSON is encoded so that its text fits in one
        // path segment.
        navController.navigate(
            route = "NotificationDetails" + "/{${Constants.NOTIFICATION_KEY}}".replace(
                "{${Constants.NOTIFICATION_KEY}}",
                Uri.encode(notificationObj.toJson())
            )
        )
    }

    fun navigateToInviteFriends() {
        navController.navigate("InviteFriends") {

        }
    }

    fun navigateToAcceptedInvitations() {
        navController.navigate("InvitationsList") {

        }
    }

    fun navigateToCheckIn() {
        navController.navigate("CheckIn") {

        }

    }

    fun navigateToOffers() {
        navController.navigate("Offers") {

        }
    }

    fun navigateToProfile() {
        navController.navigate("Profile") {

        }
    }

    /**
     * Unlike the other actions, this one passes its options builder and the controller to
     * Navigation.navigateWithClearBackStack, which decides how the back stack is handled for this
     * route.
     */
    fun navigateToCoinsCenter() {
        navController.navigate("CoinsCenter") {
            Navigation.navigateWithClearBackStack(this, navController)
        }
    }


    fun navigateToGamesPage() {
        navController.navigate("Games") {

        }
    }

    fun navigateToEditProfile() {
        navController.navigate("EditProfile") {

        }
    }

    /**
     * The Boolean from popBackStack is ignored, so callers cannot tell whether an entry was
     * removed.
     */
    fun back() {
        navController.popBackStack()

    }
}
