/*
 * Defines the app's navigation graph and resolves which screen is showing. NavigationHost maps
 * each route name from Screens to its composable, and passes NavigationActions method references
 * into the screens as callbacks. Screens therefore never touch the NavController directly.
 * currentScreen reads the same controller's back stack and turns the live route back into a
 * Screens value. It falls back to CoinsCenter whenever the route is missing or cannot be mapped.
 */
package com.zensavan.coinscenter.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Notification
import com.zensavan.coinscenter.ui.notifications.NotificationsScreen
import com.zensavan.coinscenter.ui.notifications.views.NotificationDetailsScreen
import com.zensavan.coinscenter.ui.screens.checkIn.CheckInScreen
import com.zensavan.coinscenter.ui.screens.games.Games
import com.zensavan.coinscenter.ui.screens.inviteFriends.AcceptedInvitationsScreen
import com.zensavan.coinscenter.ui.screens.profile.ProfileScreen
import com.zensavan.coinscenter.ui.screens.profile.ProfileTermsScreen
import com.zensavan.coinscenter.utils.GsonUtil
import com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterScreen
import com.zensavan.coinscenter.ui.screens.games.GameScreen
import com.zensavan.coinscenter.ui.screens.inviteFriends.InviteFriendsScreen
import com.zensavan.coinscenter.ui.screens.offers.OffersScreen
import com.zensavan.coinscenter.ui.screens.registering.RegisteringScreen
import com.zensavan.coinscenter.ui.screens.scratchToWin.ScratchToWinScreen
import com.zensavan.coinscenter.ui.screens.spinWheel.SpinWheelScreen
import com.zensavan.coinscenter.utils.log
import com.zensavan.common.utils.Constants

/**
 * The navController default and the actions default are remembered together, so the same
 * controller both hosts the graph and executes the actions. A caller that passes its own
 * navController gets a matching NavigationActions rebuilt only when that controller instance
 * changes.
 */
@Composable
fun NavigationHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    startDestination: String = Screens.CoinsCenter.name,
    actions: NavigationActions = remember(navController) {
        log("alexxxxxx")
        NavigationActions(navController)
    },
) {
    // Both transitions return None, so every destination change swaps content instantly with no
    // animation.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },

        builder = {
            composable(Screens.CoinsCenter.name) {
                // The hub screen receives most of the navigation callbacks. Adding a new
                // destination reachable from it means adding both a route here and a matching
                // NavigationActions method.
                CoinsCenterScreen(
                    navigateToRegistering = actions::navigateToRegistering,
                    navigateToOffers = actions::navigateToOffers,
                    navigateToInviteFriend = actions::navigateToInviteFriends,
                    navigateToCheckIn = actions::navigateToCheckIn,
                    navigateToSpinWheel = actions::navigateToSpinWheel,
                    navigateToScratchToWin = actions::navigateToScratchToWin,
                    navigateToGamesPage = actions::navigateToGamesPage,
                    navigateToGame = actions::navigateToGame
                )
            }
            composable(Screens.Games.name){
                Games()
            }
            composable(Screens.Registering.name) {
                // The same RegisteringScreen also serves EditProfile below. Here it finishes by
                // moving to CoinsCenter, while the edit variant pops back instead.
                RegisteringScreen(
                    isRegistering = true,
                    onMoveAhead = actions::navigateToCoinsCenter
                )
            }
            composable(Screens.Offers.name) {
                OffersScreen(
                    gotoInviteScreen = actions::navigateToInviteFriends,
                    goToGames = actions::navigateToCoinsCenter
                )
            }
            composable(Screens.InviteFriends.name) {
                InviteFriendsScreen(
                    goToAllInvitations = actions::navigateToAcceptedInvitations
                )
            }
            composable(Screens.CheckIn.name) {
                CheckInScreen()
            }
            composable(Screens.Profile.name) {
                ProfileScreen()
            }
            composable(Screens.EditProfile.name) {
                // With isRegistering false, completion calls back, returning to whichever screen
                // opened the editor rather than to a fixed destination.
                RegisteringScreen(
                    isRegistering = false,
                    onMoveAhead = actions::back
                )
            }
            composable(Screens.SpinWheel.name) {
                SpinWheelScreen(
                    goToInviteFriends = actions::navigateToInviteFriends,
                    goToPlayGames = actions::navigateToGamesPage
                )
            }
            composable(Screens.InvitationsList.name) {
                AcceptedInvitationsScreen()
            }
            composable(Screens.ScratchToWin.name) {
                ScratchToWinScreen(
                    navigateToInviteFriends = actions::navigateToInviteFriends,
                    navigateToGamesPage = actions::navigateToGamesPage
                )
            }
            composable(Screens.Notifications.name) {
                NotificationsScreen(
                    notificationDetails = actions::navigateToNotificationDetails
                )
            }
            composable(route = "NotificationDetails/{${Constants.NOTIFICATION_KEY}}") {
                // Arguments can be null, and the key can be absent, so the value passed on to Gson
                // may be null.
                val notificationKey = it.arguments?.getString(Constants.NOTIFICATION_KEY)
                // The JSON text is turned back into a Notification object, so the route string
                // carries the whole notification rather than an id.
                NotificationDetailsScreen(GsonUtil.gson.fromJson(notificationKey, Notification::class.java))
            }
            composable(Screens.Game.name) {
                GameScreen(
                    onBackPressed = actions::back,
                )
            }
            composable(Screens.ProfileTerms.name) {
                ProfileTermsScreen()
            }
        }
    )
}

@Composable
fun currentScreen(navController: NavController): Screens {
    // Before the graph has a back stack entry, the route is null and defaults to the CoinsCenter
    // name. Because this reads state from currentBackStackEntryAsState, callers recompose on every
    // navigation.
    val selectedRoute = navController.currentBackStackEntryAsState().value?.destination?.route ?: Screens.CoinsCenter.name
   return try {
        // Route parameters are cut off before the enum lookup. For example,
        // NotificationDetails/{key} becomes NotificationDetails, and that text must match a
        // Screens constant name exactly.
        Screens.valueOf(selectedRoute.substringBefore("/").substringBefore("{"))
    } catch (e: Exception) {
        // valueOf throws for any name that is not a Screens constant, and this catch turns that
        // into the CoinsCenter fallback.
        Screens.CoinsCenter
    }
}
