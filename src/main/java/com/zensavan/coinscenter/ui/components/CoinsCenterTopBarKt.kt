/*
 * Draws a centered top app bar with a screen title, an optional back arrow, a notification bell
 * with an unread-count badge and a round profile picture. The caller owns all state and actions:
 * it passes the current screen, whether back navigation is possible, the unread count, the image
 * address and the callbacks. The bar only reads these values and calls back when tapped. The
 * profile picture also anchors a tooltip step whose button ends the tour twice over, first through
 * the tooltip's controller and then through the caller's finishObtatia callback.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.telvavio.obtatia.model.HighlightType
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.navigation.Navigation
import com.zensavan.coinscenter.navigation.Screens
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.blue2
import com.zensavan.coinscenter.ui.theme.defaultTextStyle
import com.zensavan.coinscenter.ui.theme.lightBlue
import com.zensavan.coinscenter.ui.theme.lightBlue2
import com.zensavan.coinscenter.ui.theme.secondaryRed600
import com.zensavan.coinscenter.ui.theme.semiBold14Style
import com.zensavan.coinscenter.ui.theme.topBarTextStyle
import com.zensavan.coinscenter.utils.tooltipAnchor

/**
 * Stateless composable: it recomposes from its parameters alone, so changing unreadNotifications
 * or profileImg upstream is enough to refresh the badge or avatar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTopBar(
    currentScreen: Screens,
    canNavigateBack: Boolean,
    navigateUp: () -> Unit,
    openNotifications: () -> Unit,
    openProfile: () -> Unit,
    unreadNotifications: Int,
    profileImg: String?,
    modifier: Modifier = Modifier,
    finishObtatia: () -> Unit
) {
    val context = LocalContext.current
    // The gradient runs top to bottom from blue to blue2; it is painted by the modifier, not by
    // the bar's colors.
    val showBtnColor = listOf(blue, blue2)
    // The bar's container color is set to transparent at the end of the call, which lets this
    // gradient background show through behind the title and icons.
    val brush = Brush.verticalGradient(showBtnColor)

    // Actions are laid out in order: the bell, then the avatar, each with 15dp end padding. The
    // avatar shows a progress spinner while loading and falls back to a Person icon on error. Its
    // modifier clips to a circle before painting the light background and border, so both stay
    // round. The tooltip anchor is applied before the click handler.
    CenterAlignedTopAppBar(
        title = {
            val title =
                when {
                    // The title only appears when Navigation.showingTopBar accepts the current
                    // screen; otherwise an empty string is shown, so the title slot stays but is
                    // blank.
                    Navigation.showingTopBar(currentScreen) -> {
                        // The non-null assertion throws if showingTopBar accepts a screen whose
                        // title is null, so every screen it accepts must carry a title resource.
                        stringResource(currentScreen.title!!)
                    }
                    else -> {
                        ""
                    }
                }
            val topBarTextStyle = topBarTextStyle
            Text(
                text = title,
                color = Color.White,
                style = topBarTextStyle
            )
        },
        modifier =
            modifier.background(brush = brush),
        navigationIcon = {
            if (canNavigateBack) {
                // The back arrow is composed only when canNavigateBack is true; otherwise the
                // navigation slot stays empty and navigateUp can't be reached from here.
                IconButton(onClick = navigateUp) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
        },
        actions = {
            BadgedBox(
                badge = {
                    if (unreadNotifications > 0) {
                        // The badge composes only for counts above zero, so zero or a negative
                        // count shows a plain bell. The full number is printed, for example 120
                        // renders as "120".
                        Badge(
                            modifier = Modifier
                                .padding(end = 15.dp, bottom = 0.dp)
                                .align(Alignment.TopEnd),
                            containerColor = secondaryRed600
                        ) {
                            // Turning off font padding keeps the 9sp bold digits vertically
                            // centred inside the small red badge.
                            Text(
                                text = unreadNotifications.toString(),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = defaultTextStyle.copy(
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.Bold,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                        }
                    }
                },
                modifier = Modifier
                    .clickable(onClick = openNotifications)
                    .padding(end = 15.dp)
            ) {
                // The clickable modifier sits on the whole BadgedBox, so a tap on either the bell
                // or its badge calls openNotifications.
                Icon(
                    imageVector = Icons.Filled.Notifications,
                    contentDescription = null,
                    tint = Color.White
                )
            }
            SubcomposeAsyncImage(
                model = profileImg ?: "",
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(lightBlue, CircleShape)
                    .border(0.5.dp, lightBlue2, CircleShape)
                    .tooltipAnchor {
                        // Highlights the profile picture and lets the user finish the tour from here
                        TooltipModel(
                            10,
                            {
                                // The tooltip's title and body slots resolve their string
                                // resources when the tooltip content is composed. The last slot
                                // receives a controller and draws a full-width, transparent button
                                // with a white rounded outline. Pressing it calls
                                // controller.finishObtatia() and then the caller's finishObtatia,
                                // in that order.
                                Text(text = stringResource(R.string.lbl_get_started_step_one_tooltip_title))
                            },
                            {
                                // The body text follows the title inside the same tooltip, which
                                // is drawn with a circular highlight around the 32dp avatar.
                                Text(text = stringResource(R.string.lbl_get_started_step_one_tooltip_body))
                            },
                            { controller ->
                                AppButton(
                                    modifier = Modifier
                                        .fillMaxWidth(1f)
                                        .border(1.dp, Color.White, RoundedCornerShape(56.dp)),
                                    text = stringResource(R.string.cc_top_to_finish),
                                    onClick = {
                                        controller.finishObtatia()
                                        finishObtatia()
                                    },
                                    shape = RoundedCornerShape(56.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = Color.Transparent,
                                        contentColor = Color.White,
                                        disabledContainerColor = Color.Transparent,
                                        disabledContentColor = Color.White
                                    ),
                                    textStyle = semiBold14Style.copy(fontSize = 15.sp),
                                    height = 50.dp
                                )
                            },
                            HighlightType.Circle
                        )
                    }
                    .clickable(onClick = openProfile),
                loading = {
                    CircularProgressIndicator()
                },
                error = {
                    Icon(
                        imageVector = Icons.Filled.Person,
                        contentDescription = null
                    )
                },
                contentScale = ContentScale.Crop
            )
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
    )
}
