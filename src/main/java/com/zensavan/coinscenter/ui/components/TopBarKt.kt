/*
 * Draws a center-aligned top app bar whose title, back button and action icons depend on the
 * current screen. The title is shown only when Navigation.showingTopBar accepts the screen. The
 * back arrow appears only when canNavigateBack is true. Offers and Games get a notification bell
 * with an unread badge and a round profile avatar loaded through Coil. Profile gets info and edit
 * icons. Every click is passed to a caller-supplied lambda, and the bar keeps no state of its own.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage

import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.navigation.Navigation
import com.zensavan.coinscenter.navigation.Screens
import com.zensavan.coinscenter.ui.theme.DefaultTextStyle
import com.zensavan.coinscenter.ui.theme.Gray
import com.zensavan.coinscenter.ui.theme.LightBlue
import com.zensavan.coinscenter.ui.theme.LightBlue2
import com.zensavan.coinscenter.ui.theme.MyBlue
import com.zensavan.coinscenter.ui.theme.SecondaryRed600
import com.zensavan.coinscenter.ui.theme.TopBarTextStyle

/**
 * Screens other than Offers, Games and Profile get an empty actions area. containerColor sets the
 * bar's own color, while the modifier always adds a white background behind it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    currentScreen: Screens,
    canNavigateBack: Boolean,
    navigateUp: () -> Unit,
    openNotifications: () -> Unit,
    openProfile: () -> Unit,
    openProfileTerms: () -> Unit,
    unreadNotifications: Int,
    profileImg: String?,
    openEditProfile: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.White
) {
    // title is force-unwrapped, so showingTopBar must return true only for screens whose title is
    // non-null. When it returns false, an empty string is rendered instead.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = if (Navigation.showingTopBar(currentScreen)) stringResource(
                    id = currentScreen.title!!
                ) else "",
                style = TopBarTextStyle,
                color = Gray
            )
        },
        modifier = modifier
            .background(color = Color.White),
        navigationIcon = {
            if (canNavigateBack) {
                // When canNavigateBack is false, the navigation slot stays empty and the title
                // remains centered.
                IconButton(
                    onClick = navigateUp,
                ) {
                    // An Image with a tint is used here. scale(1.5f) enlarges only the drawing, so
                    // the IconButton's layout size is unchanged.
                    Image(
                        modifier = Modifier.scale(1.5f),
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        colorFilter = ColorFilter.tint(MyBlue),
                        contentDescription = "Back button",
                    )
                }
            }
        },
        actions = {
            if (currentScreen == Screens.Offers || currentScreen == Screens.Games) {
                // Modifier order matters here. Because clickable comes before padding, the touch
                // area includes the 15dp end padding: 38 + 15 = 53dp wide. The badge is composed
                // only while the count is above zero, so 0 shows a bare bell.
                BadgedBox(
                    badge = {
                        if (unreadNotifications > 0) Badge(
                            modifier = Modifier
                                .padding(end = 15.dp, bottom = 0.dp)
                                .align(Alignment.TopEnd),
                            containerColor = SecondaryRed600
                        ) {
                            // The count is not capped, so 120 renders as "120". Disabling font
                            // padding keeps the 9sp digits vertically centered inside the small
                            // badge.
                            Text(
                                text = unreadNotifications.toString(),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = DefaultTextStyle.copy(
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.Bold,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                        }
                    },
                    modifier = Modifier
                        .clickable(onClick = openNotifications)
                        .padding(end = 15.dp)
                        .size(38.dp)
                ) {
                    // scale(1.3f) enlarges the bell visually within its 38dp box without changing
                    // layout.
                    Image(
                        painter = painterResource(id = R.drawable.notifications_icon),
                        contentDescription = "Notifications button",
                        modifier = Modifier.scale(1.3f)
                    )
                }
                // A null profileImg is replaced with an empty string before it reaches Coil. Both
                // the loading and error slots draw the same placeholder. clickable comes after
                // clip, so the ripple is circular and the touch area is only the 38dp circle, not
                // the padding. FillWidth fits the image to 38dp width, and clip trims any extra
                // height.
                SubcomposeAsyncImage(
                    model = profileImg ?: "",
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .size(38.dp)
                        .clip(CircleShape)
                        .background(LightBlue, CircleShape)
                        .border(0.5.dp, LightBlue2, CircleShape)
                        .clickable(onClick = openProfile),
                    loading = {
                        Image(
                            painter = painterResource(id = R.drawable.profile_placeholder),
                            contentDescription = null
                        )
                    },
                    error = {
                        Image(
                            painter = painterResource(id = R.drawable.profile_placeholder),
                            contentDescription = null
                        )
                    },
                    contentScale = ContentScale.FillWidth
                )
            }

            if (currentScreen == Screens.Profile) {
                // Here padding precedes clickable, so only the 38dp icon reacts to taps. An Icon,
                // unlike the Images above, takes the default content tint.
                Icon(
                    painter = painterResource(id = R.drawable.info_icon),
                    contentDescription = "info button",
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .size(38.dp)
                        .clickable(onClick = openProfileTerms)
                )
                // This uses the same 38dp layout as the info icon, with taps forwarded to
                // openEditProfile.
                Icon(
                    painter = painterResource(id = R.drawable.edit_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .size(38.dp)
                        .clickable(onClick = openEditProfile)
                )
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = containerColor)
    )
}
