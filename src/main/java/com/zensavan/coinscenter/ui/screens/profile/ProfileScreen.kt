/*
 * Renders the profile screen. It has a header with the avatar, coin balance, name, flagged phone
 * number and a medal note, followed by the current membership and its streak gifts, a list of
 * locked available memberships, and a closing note. ProfileScreen drives the screen: it asks the
 * view model to reload membership on every resume and collects the UI state plus three preference
 * flows. Only in the SUCCESS state does it pass the loaded MemberShipData down to HeaderSection,
 * MemberShipSection and MedalNote. The same nullable CurrentMembership selects the branches in
 * both the header and the membership section, so a null membership gives a warning card and a
 * generic title instead of medal details. Remote images load through Coil and fall back to a
 * platform error icon when a load fails; MyUsaNumbers is a separate card with a looping Lottie
 * animation.
 */
package com.zensavan.coinscenter.ui.screens.profile

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.AvailableMembership
import com.zensavan.coinscenter.data.remote.coinsCenter.models.CurrentMembership
import com.zensavan.coinscenter.data.remote.coinsCenter.models.MemberShipData
import com.zensavan.coinscenter.ui.components.LoadingView
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.blueLight
import com.zensavan.coinscenter.ui.theme.bold12Style
import com.zensavan.coinscenter.ui.theme.bold14Style
import com.zensavan.coinscenter.ui.theme.darkBlue
import com.zensavan.coinscenter.ui.theme.dotBg
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.gray8E
import com.zensavan.coinscenter.ui.theme.grayc7
import com.zensavan.coinscenter.ui.theme.medium12Style
import com.zensavan.coinscenter.ui.theme.medium14Style
import com.zensavan.coinscenter.ui.theme.memberShipBg
import com.zensavan.coinscenter.ui.theme.profileBg
import com.zensavan.coinscenter.ui.theme.semiBold12Style
import com.zensavan.coinscenter.ui.theme.semiBold14Style
import com.zensavan.coinscenter.ui.theme.usaBg
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle
import com.zensavan.coinscenter.utils.getCountryFlagFromPhoneNumber
import com.zensavan.coinscenter.utils.hexToColor

/**
 * Shows a loading view while membership loads, the full profile once it has loaded, and nothing
 * for any other state. Avatar, name and coins come from the view model's preference state, not
 * from the membership response.
 */
@SuppressLint("UnusedBoxWithConstraintsScope", "DefaultLocale")
@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel = hiltViewModel()
) {

    // The effect below is keyed to this owner, so if the owner changes, the old observer is
    // removed and a new one is attached to the new lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Reload the membership every time the screen is resumed
    DisposableEffect(lifecycleOwner) {
        // Only ON_RESUME triggers a request, so the first resume after entering the screen also
        // serves as the initial load, since nothing else in this screen asks for membership.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.getMemberShip()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps a screen that has left composition from still
        // firing reloads on later lifecycle events.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }


    // The UiState() instance is the value seen before the flow's first emission, so its default
    // state decides what is drawn first.
    val uiStateHolder by viewModel.uiState.collectAsStateWithLifecycle(UiState())

    Column(
        modifier = Modifier.fillMaxSize()
            .background(Color.White)
            .windowInsetsPadding(WindowInsets.statusBars)
    ) {

        // These three flows are collected apart from uiState, so a new coin count, avatar or name
        // redraws the header without another membership request, though the header is only drawn
        // in the SUCCESS branch.
        val userCoins by viewModel.preferenceState.userCoins.collectAsState()
        val avatar by viewModel.preferenceState.avatar.collectAsState()
        val userName by viewModel.preferenceState.userName.collectAsState()
        // Holds the membership copied from the last successful load; it starts as null, which both
        // the header and the membership section treat as having no membership.
        val currentMembershipState = remember {
            mutableStateOf<CurrentMembership?>(null)
        }
        val isVisible = remember { mutableStateOf(false) }


        when (uiStateHolder.state) {
            State.LOADING -> {
                LoadingView()
            }

            State.SUCCESS -> {
                // Cached per data instance, so the same object is reused across recompositions
                // until the view model publishes a new one; this branch requires data to be
                // non-null whenever the state is SUCCESS.
                val data: MemberShipData = remember(uiStateHolder.data) {
                    uiStateHolder.data!!
                }

                // Assigned each time this branch composes, so the state follows the latest loaded
                // data and readers recompose when the value changes.
                currentMembershipState.value = data.currentMembership

                // A null name, avatar or phone number becomes an empty string here, and that empty
                // phone number still goes to the flag lookup.
                HeaderSection(
                    userName = userName ?: "",
                    userCoins = userCoins,
                    avatar = avatar ?: "",
                    number = data.profileInfo?.phoneNumber ?: "",
                    membership = currentMembershipState.value
                )

                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )

                // Gets the same membership value as the header, so both sections switch between
                // the member and non-member layouts together.
                MemberShipSection(
                    membership = currentMembershipState.value,
                    availableMembership = data.availableMembership
                )

                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )

                MedalNote()

            }


            else -> {
            }
        }


    }

}


/**
 * Stacks the avatar with its coin badge, the name, the flag and phone row, then a medal card
 * chosen by whether a membership exists; only the bottom corners of the background are rounded, by
 * 14 dp.
 */
@Composable
fun HeaderSection(
    userName: String,
    userCoins: Int,
    avatar: String,
    number: String,
    membership: CurrentMembership?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = profileBg,
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 14.dp, bottomStart = 14.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        UserImage(userCoins, avatar)
        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = userName,
            color = gray,
            style = semiBold14Style.copy(
                fontSize = 18.sp
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The flag bitmap is derived from the phone number text, then clipped to a circle with
            // a white circle drawn behind it.
            Image(
                bitmap = number.getCountryFlagFromPhoneNumber(),
                contentDescription = "",
                modifier = Modifier
                    .size(17.dp,17.dp)
                    .clip(
                        shape = RoundedCornerShape(50)
                    )
                    .background(Color.White, shape = RoundedCornerShape(50))
            )
            Spacer(modifier = Modifier.width(4.dp))

            // Forces left-to-right layout so a number such as +1 555 0100 keeps its plus sign and
            // digit groups in order under a right-to-left locale.
            CompositionLocalProvider(value = LocalLayoutDirection provides LayoutDirection.Ltr) {
                Text(
                    text = number,
                    color = gray,
                    style = medium14Style
                )
            }

        }

        //Note
        when {
            // With no membership, a local warning drawable and a fixed note are shown. Otherwise
            // the card uses the remote medal icon, and the medal name and coin target fill the
            // note string, with missing values becoming empty text and 0.
            membership == null -> {
                NoMedalCard(R.drawable.warning, stringResource(id = R.string.cc_medal_warning_note))
            }

            else -> {
                MedalCard(
                    img = membership.membership?.icon ?: "",
                    imgBgColor = membership.membership?.iconBgColor ?: "",
                    text = stringResource(id = R.string.cc_selver_note,
                        membership.membership?.name ?: "",
                        membership.membership?.coinsTarget ?: 0
                    )
                )
            }
        }
    }
}


/**
 * Overlays a coin badge at the bottom centre of the avatar. The image's 9 dp bottom padding leaves
 * a strip under the avatar, so the badge sits partly below the photo, and the box's 9 dp top
 * padding spaces it from the top.
 */
@Composable
fun UserImage(
    userCoins: Int,
    avatar: String
) {
    Box(
        modifier = Modifier
            .padding(top = 9.dp)
    ) {
        // Modifier order matters: the 82 dp square first paints the avatar_bg frame, then the
        // inner 7 dp padding insets the loaded photo inside that frame, and a failed load shows
        // the platform error icon.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(avatar)
                    .error(android.R.drawable.stat_notify_error)
                    .build()
            ),
            contentDescription = "",
            modifier = Modifier
                .padding(bottom = 9.dp)
                .size(82.dp, 82.dp)
                .paint(painterResource(id = R.drawable.avatar_bg))
                .padding(7.dp)
        )

            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(14.dp)
                    )
                    .border(
                        1.dp,
                        color = grayc7,
                        shape = RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_1coin),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier
                    .width(4.dp))
                // The count is printed as a plain integer without grouping, so 12500 shows as
                // 12500.
                Text(
                    text = userCoins.toString(),
                    style = bold14Style,
                    color = Color.Black
                )
            }
    }
}


/**
 * A white card with a remote medal icon at 40 dp and a note that wraps beside it, fixed at 67 dp
 * tall. The outer padding comes before the background, so the card sits 16 dp in from the sides
 * and 20 dp from the content above and below.
 */
@Composable
fun MedalCard(
    img: String,
    imgBgColor: String,
    text: String
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .height(67.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(14.dp)
            )
            .padding(horizontal = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(img)
                    .error(android.R.drawable.stat_notify_error)
                    .build()
            ),
            contentDescription = "",
            modifier = Modifier.size(40.dp)
        )

        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = text,
            color = gray,
            style = medium12Style,
            lineHeight = 16.sp
        )
    }
}

/**
 * Uses the same layout as MedalCard, but takes a local drawable id drawn at its own intrinsic
 * size, and its height follows the text instead of being fixed.
 */
@Composable
fun NoMedalCard(
    img: Int,
    text: String
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(14.dp)
            )
            .padding(horizontal = 9.dp, vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = img),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = text,
            color = gray,
            style = medium12Style,
            lineHeight = 16.sp
        )
    }
}

/**
 * A bold blue label and the gray note text share one row with a 2 dp gap; the note wraps within
 * the remaining width.
 */
@Composable
fun MedalNote() {

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp),
    ) {
        Text(
            text = stringResource(id = R.string.cc_note_),
            color = blue,
            style = bold12Style
        )

        Spacer(modifier = Modifier.width(2.dp))

        Text(
            text = stringResource(id = R.string.cc_medal_note),
            color = gray8E,
            style = semiBold12Style
        )
    }

}

/**
 * Draws a title row, then a card listing gift streaks when a membership exists, then one locked
 * item for each available membership. Its children are emitted into the caller's Column, so the
 * spacers here stack vertically.
 */
@Composable
fun MemberShipSection(
    membership:  CurrentMembership?,
    availableMembership: ArrayList<AvailableMembership>
) {

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The string resource depends on whether a membership exists; the medal name is passed as
        // a format argument in both cases and is empty when membership is null.
        Text(
            text = stringResource(
                id = when(membership == null){
                    true -> R.string.cc_member_ship
                    else -> R.string.cc_medal
                }, membership?.membership?.name ?: ""),
            color = gray,
            style = bold14Style,
            modifier = Modifier.weight(1f)
        )

        // The day counter badge only appears with a membership; the ic_note drawable is stretched
        // to whatever size the two texts and the 5 dp padding need.
        if (membership != null) {
            Column(
                modifier = Modifier
                    .paint(
                        painterResource(id = R.drawable.ic_note),
                        contentScale = ContentScale.FillBounds
                    )
                    .padding(5.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {

                Spacer(modifier = Modifier.height(4.dp))

                // A missing membership or daysCount shows as 0.
                Text(
                    text = (membership.membership?.daysCount ?: 0).toString(),
                    style = semiBold12Style.copy(
                        color = darkBlue,
                        fontSize = 10.sp
                    )
                )

                Text(
                    text = stringResource(id = R.string.cc_days),
                    style = semiBold12Style.copy(
                        color = darkBlue,
                        fontSize = 11.sp
                    )
                )

            }
        }

    }

    // This gap is always drawn, whether or not a membership exists.
    Spacer(modifier = Modifier.height(10.dp))

    if(membership != null){
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(
                    color = memberShipBg,
                    shape = RoundedCornerShape(14.dp)
                )
                .padding(9.dp)
        ) {
            // Without a size modifier, the icon takes the loaded image's own size or the error
            // icon's size.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(membership.membership?.icon ?: "")
                        .error(android.R.drawable.stat_notify_error)
                        .build()
                ),
                contentDescription = ""
            )

            Spacer(modifier = Modifier.width(6.dp))

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 10.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(id = R.string.cc_keep_selver, membership.membership?.name ?: ""),
                    color = gray,
                    style = medium14Style.copy(
                        fontSize = 13.sp
                    )
                )

                Spacer(modifier = Modifier.height(9.dp))

                Text(
                    text = stringResource(id = R.string.cc_keep_selver_),
                    color = gray,
                    style = medium12Style
                )

                Spacer(modifier = Modifier.height(12.dp))

                // One line per gift entry. Only the first entry of each gift's dayGifts list is
                // shown; an empty list, a null list or a null gift makes the value and type print
                // as the text "null".
                membership.gifts.indices.forEach {index ->
                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .size(4.dp)
                                .background(color = dotBg, shape = RoundedCornerShape(50))
                        )
                        // With daysCount 7, giftValue 50 and giftType coins, the four spans read 7
                        // plus the days label, then the streak_extra text, then 50, then coins
                        // with a full stop, alternating blue and gray.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(style = SpanStyle(color = blue)) {
                                    // A null gift or a null daysCount shows as 0 days.
                                    append("${membership.gifts[index]?.daysCount ?: 0} ${stringResource(id = R.string.cc_days)} ")
                                }
                                withStyle(style = SpanStyle(color = gray)) {
                                    append(stringResource(id = R.string.streak_extra))
                                }
                                withStyle(style = SpanStyle(color = blue)) {
                                    append(" ${membership.gifts[index]?.dayGifts?.firstOrNull()?.giftValue} ")
                                }
                                withStyle(style = SpanStyle(color = gray)) {
                                    append("${membership.gifts[index]?.dayGifts?.firstOrNull()?.giftType}.")
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            style = medium14Style,
                            textAlign = TextAlign.Start,
                            lineHeight = 16.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }



            }
        }

        // This trailing gap only follows the gift card, so it is absent when there is no
        // membership.
        Spacer(modifier = Modifier.height(20.dp))

    }

    //AvailableMembership
    if (availableMembership.isNotEmpty()){
        // Each available membership becomes a locked item. A missing icon or title becomes empty
        // text, and a missing colour is passed to hexToColor as an empty string.
        availableMembership.indices.forEach {index ->
            MemberShipItem(
                img = availableMembership[index].icon ?: "",
                bgColor = (availableMembership[index].iconBgColor ?: "").hexToColor(),
                title = stringResource(id = R.string.cc_medal, availableMembership[index].title ?: ""),
                description = stringResource(id = R.string.cc_medal_description)
            )

            // The 20 dp gap follows every item, including the last one.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

}

/**
 * A row at least 70 dp tall with a 40 dp icon on a circular background tinted bgColor, a title and
 * description that fill the middle, and a lock icon at the end.
 */
@Composable
fun MemberShipItem(
    img: String,
    bgColor: Color,
    title: String,
    description: String
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .heightIn(min = 70.dp)
            .background(
                color = memberShipBg,
                shape = RoundedCornerShape(14.dp)
            )
            .padding(horizontal = 9.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(img)
                    .error(android.R.drawable.stat_notify_error)
                    .build()
            ),
            contentDescription = "",
            modifier = Modifier.size(40.dp)
                .background(bgColor, shape = RoundedCornerShape(50))
        )

        Spacer(modifier = Modifier.width(16.dp))

        // The weight lets the text take the leftover width, so a long description wraps instead of
        // pushing the lock icon off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 10.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                color = gray,
                style = medium14Style
            )

            Spacer(modifier = Modifier.height(5.dp))

            Text(
                text = description,
                color = gray8E,
                style = semiBold12Style,
                lineHeight = 16.sp
            )
        }

        Image(
            painter = painterResource(id = R.drawable.lock),
            contentDescription = "",
            modifier = Modifier.size(18.dp, 26.dp)
        )
    }

}


/**
 * A light blue card with a looping animation in a 36 dp rounded box, a label filling the middle
 * and an arrow at the end.
 */
@Composable
fun MyUsaNumbers() {

    // The composition loads asynchronously; until it is ready its value is null and
    // LottieAnimation draws nothing.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.usa_anim))

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 20.dp)
            .height(70.dp)
            .fillMaxWidth()
            .background(
                color = blueLight,
                shape = RoundedCornerShape(14.dp)
            )
            .padding(horizontal = 9.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(modifier = Modifier.background(
            color = usaBg,
            shape = RoundedCornerShape(14.dp)
        ).size(36.dp),
            contentAlignment = Alignment.Center
        ) {
            // IterateForever keeps the animation replaying for as long as the card stays in
            // composition.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(33.dp, 27.dp),
                iterations = LottieConstants.IterateForever
            )
        }

        Spacer(modifier = Modifier.width(6.dp))

        Text(
            text = stringResource(id = R.string.cc_my_usa_numbers),
            color = gray,
            style = semiBold12Style.copy(
                fontSize = 16.sp
            ),
            modifier = Modifier.weight(1f),
        )

        Image(
            painter = painterResource(id = R.drawable.arrow_blue),
            contentDescription = "",
            modifier = Modifier.size(28.dp)
        )
    }

}
