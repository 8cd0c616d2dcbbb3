/*
 * Builds the root Compose UI of the coins center: it routes session expiry into a view-model flag,
 * wraps the app in a step-by-step tutorial overlay, and picks a top bar and status-bar color for
 * the current navigation screen. It also hosts the navigation graph and shows two dialogs driven
 * by view-model flags. User coins, avatar and unread-notification counts flow from
 * viewModel.preferenceState into the top bars. Screen changes trigger interstitial ads and
 * status-bar updates. The code casts LocalContext to CoinsCenterActivityNew to reach adsUtils,
 * controller and finish, so it must run inside that activity.
 */
package com.zensavan.coinscenter

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.telvavio.obtatia.model.ObtatiaAnimType
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.navigation.Navigation
import com.zensavan.coinscenter.navigation.NavigationActions
import com.zensavan.coinscenter.navigation.NavigationHost
import com.zensavan.coinscenter.navigation.Screens
import com.zensavan.coinscenter.navigation.currentScreen
import com.zensavan.coinscenter.ui.components.AppDialog
import com.zensavan.coinscenter.ui.components.HomeTopBar
import com.zensavan.coinscenter.ui.components.TopBar
import com.zensavan.coinscenter.ui.components.ObtatiaLayout
import com.zensavan.coinscenter.ui.theme.Black85
import com.zensavan.coinscenter.ui.theme.Blue
import com.zensavan.coinscenter.ui.theme.ProfileBg
import com.zensavan.coinscenter.ui.theme.ProfileBg2
import com.zensavan.coinscenter.ui.theme.WhiteB
import com.zensavan.coinscenter.utils.SessionExpiredHandler
import com.zensavan.coinscenter.utils.getActivity
import com.zensavan.coinscenter.utils.log
import com.zensavan.common.utils.networking.SessionManager
import com.zensavan.common.utils.tracking.EventLogHelper
import kotlinx.coroutines.delay

/**
 * Registers a SessionExpiredHandler on SessionManager whose sessionExpired callback forwards to
 * showSessionExpiredDialog; the default empty lambda makes expiry do nothing visible here.
 */
fun setupSessionHandling(
    context: Context,
    showSessionExpiredDialog: () -> Unit = {}
) {
    // A new SessionExpiredHandler object is built on every call, and Content makes this call on
    // each recomposition.
    SessionManager.setListener(
        SessionExpiredHandler(
            context = context,
            sessionExpired = { showSessionExpiredDialog() })
    )
}

/**
 * navigateToDestination is a route string to open on launch. currenTipstStep receives the tutorial
 * step index reported by ObtatiaLayout.
 */
@Composable
internal fun Content(
    navController: NavHostController,
    navigateToDestination: String?,
    currenTipstStep: (Int) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MainViewModel = hiltViewModel()
) {
    // Each collectAsState subscribes to a preference flow, so changes to unread count, avatar or
    // coins recompose the top bars.
    val unreadNotification by viewModel.preferenceState.unreadNotifications.collectAsState()
    val avatar by viewModel.preferenceState.avatar.collectAsState()
    val coins by viewModel.preferenceState.userCoins.collectAsState()
    val activity = LocalContext.current

    // Remember NavigationActions to prevent recreation on recomposition
    val navActions = remember(navController) { NavigationActions(navController) }

    // Sits directly in the composable body rather than in an effect, so it runs again on every
    // recomposition; the flag lives on the view model and drives the dialog near the end of
    // Content.
    setupSessionHandling(activity) {
        viewModel.showSessionExpiredDialog = true
    }

    // Get current screen once and reuse
    val currentScreen = currentScreen(navController)
    val systemUiController = rememberSystemUiController()

    // Show an interstitial when a secondary screen is opened
    LaunchedEffect(currentScreen) {
        // This screen list is the same set as the one that gets the secondary TopBar below, so
        // adding a screen to one list and not the other splits ad and top-bar behaviour.
        when (currentScreen) {
            Screens.Games, Screens.ProfileTerms, Screens.Registering,
            Screens.NotificationDetails, Screens.Notifications, Screens.Offers,
            Screens.InviteFriends, Screens.CheckIn, Screens.Profile,
            Screens.EditProfile, Screens.SpinWheel, Screens.InvitationsList,
            Screens.ScratchToWin -> {
                // If the user leaves the screen within these 500 ms, LaunchedEffect cancels the
                // coroutine and no interstitial is shown; a null currentMediator also skips the
                // ad.
                delay(500)
                (activity as CoinsCenterActivityNew).adsUtils.currentMediator?.showInterstitial()
            }

            else -> { /* no-op */
            }
        }
    }

    var visible = remember { mutableStateOf(false) }

    // Keyed on Unit, so this runs once when Content first enters composition.
    LaunchedEffect(key1 = Unit) {
        visible.value = true
    }

    // Remembers the last deep link acted on, so the same destination string is not navigated to
    // twice while Content stays in composition.
    var handledNavigationDestination by remember { mutableStateOf<String?>(null) }

    // Handle deep links to known screens.
    LaunchedEffect(navigateToDestination) {
        if (!navigateToDestination.isNullOrBlank() && navigateToDestination != handledNavigationDestination) {
            // Only the first path segment is checked: "Profile/42" gives "Profile", and a value
            // without a slash is used whole. Names not in Screens are ignored and are not recorded
            // as handled.
            val destinationPath = navigateToDestination.substringBefore("/")
            if (destinationPath in Screens.entries.map { it.name }) {
                navController.navigate(navigateToDestination) {
                    // Navigation.navigateWithClearBackStack configures the NavOptionsBuilder for
                    // this deep-link navigation.
                    Navigation.navigateWithClearBackStack(this, navController)
                }
                handledNavigationDestination = navigateToDestination
            }
        }
    }


    var type by remember { mutableStateOf(ObtatiaAnimType.Bouncy) }
    // Step 10 and onComplete both mark the tutorial as shown, so the flag can be written twice.
    // onStepBack reports it - 1 as the new step.
    ObtatiaLayout(
        modifier = Modifier.fillMaxSize(),
        onStepChange = {
            currenTipstStep(it)
            log("next step $it")
            // Mark the tutorial as shown at step 10
            if (it == 10) {
                viewModel.updateShownCoinsCenterTutorial(true)
            }
        },
        onStepBack = {
            currenTipstStep(it - 1)
            log("back step ${it - 1}")
        },
        onComplete = {
            viewModel.updateShownCoinsCenterTutorial(true)
        },
        animType = type,
        scrimColor = Black85,
        highlightColor = Color.Transparent
    ) { controller ->

        (activity as CoinsCenterActivityNew).controller = controller

        // The activity's controller field is reassigned every time this content lambda composes.
        Box(modifier = Modifier.fillMaxSize()) {
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                topBar = {
                    when (currentScreen) {
                        // The home screen gets a blue status bar whose dark icons follow the
                        // system dark theme. Its up action finishes the activity only when there
                        // is no previous back-stack entry and otherwise does nothing.
                        Screens.CoinsCenter -> {
                            systemUiController.setStatusBarColor(Blue, darkIcons = isSystemInDarkTheme())
                            HomeTopBar(currentScreen = currentScreen,
                                canNavigateBack = true, navigateUp = {
                                    Log.d("TAG", "Content: ${navController.previousBackStackEntry}")
                                    if (navController.previousBackStackEntry == null) {
                                        (activity as CoinsCenterActivityNew).finish()
                                    }
                                }, openNotifications = {
                                    navActions.navigateToNotifications()
                                },
                                openProfile = {
                                    EventLogHelper.instance.selectCoinsAction(
                                        with(PrefsManager) { viewModel.localData.userCoins }.toDouble(),
                                        "profile"
                                    )
                                    if (with(PrefsManager) { viewModel.localData.isProfileComplete } == 1) {
                                        // An isProfileComplete value of exactly 1 opens the
                                        // profile. Any other value raises the complete-profile
                                        // dialog instead.
                                        navActions.navigateToProfile()
                                    } else {
                                        viewModel.showProfileAlert = true
                                    }
                                },
                                unreadNotifications = unreadNotification,
                                profileImg = avatar,
                                finishObtatia = {
                                    viewModel.updateShownCoinsCenterTutorial(true)
                                })
                        }

                        // These secondary screens share TopBar, where up pops the back stack.
                        // Screens not listed here or above get no top bar, and the status-bar
                        // color stays whatever was last set.
                        Screens.Games, Screens.ProfileTerms, Screens.Registering,
                        Screens.NotificationDetails, Screens.Notifications, Screens.Offers,
                        Screens.InviteFriends, Screens.CheckIn, Screens.Profile,
                        Screens.EditProfile, Screens.SpinWheel, Screens.InvitationsList,
                        Screens.ScratchToWin -> {
                            // Profile uses ProfileBg2 for the status bar but ProfileBg for the bar
                            // container, so the two colors are set separately.
                            if (currentScreen == Screens.Profile) {
                                systemUiController.setStatusBarColor(ProfileBg2, darkIcons = true)
                            } else {
                                systemUiController.setStatusBarColor(Color.White, darkIcons = true)
                            }
                            // EditProfile gets WhiteB, and every other screen in this group falls
                            // back to white.
                            val backgroundColor = when (currentScreen) {
                                Screens.Profile -> ProfileBg
                                Screens.EditProfile -> WhiteB
                                else -> Color.White
                            }
                            TopBar(currentScreen = currentScreen,
                                canNavigateBack = true,
                                navigateUp = {
                                    navController.popBackStack()
                                },
                                openNotifications = {
                                    navActions.navigateToNotifications()
                                },
                                openProfile = {
                                    navActions.navigateToProfile()
                                },
                                openProfileTerms = {
                                    navActions.navigateToProfileTerms()
                                },
                                unreadNotifications = unreadNotification,
                                profileImg = avatar, openEditProfile = {
                                    navActions.navigateToEditProfile()
                                },
                                containerColor = backgroundColor
                            )
                        }

                        else -> {
                        }
                    }
                }, content = { paddingValues ->
                    NavigationHost(
                        modifier = modifier
                            .fillMaxSize()
                            .padding(paddingValues), navController, actions = navActions
                    )
                })
        }
    }


    // Confirming clears the flag and finishes the host activity through getActivity. Closing only
    // clears the flag and leaves the user on the current screen.
    if (viewModel.showSessionExpiredDialog) {
        AppDialog(
            header = "${stringResource(R.string.session_expired)}!",
            message = stringResource(R.string.your_session_is),
            positiveText = stringResource(R.string.cc_ok),
            animation = R.raw.alert_profile,
            cornerRadius = 30,
            animationSize = DpSize(95.dp, 95.dp),
            onPositive = {
                viewModel.showSessionExpiredDialog = false
                activity.getActivity()?.finish()
            },
            onClose = { viewModel.showSessionExpiredDialog = false },
        )
    }
    // The message formats completeProfileGift into the string and substitutes an empty string when
    // it is null. Confirming opens Registering. Taps outside the dialog do not dismiss it, so the
    // user must confirm or close.
    if (viewModel.showProfileAlert) {
        AppDialog(
            header = stringResource(R.string.cc_complete_your_profile),
            message = stringResource(
                R.string.cc_complete_your_profile_desc,
                with(PrefsManager) { viewModel.localData.completeProfileGift } ?: ""
            ),
            positiveText = stringResource(R.string.cc_complete_profile),
            animation = R.raw.complete_profile,
            cornerRadius = 30,
            animationSize = DpSize(96.dp, 96.dp),
            onPositive = {
                viewModel.showProfileAlert = false
                navActions.navigateToRegistering()
            },
            onClose = {
                viewModel.showProfileAlert = false
            },
            dismissOnClickOutside = false)
    }
}
