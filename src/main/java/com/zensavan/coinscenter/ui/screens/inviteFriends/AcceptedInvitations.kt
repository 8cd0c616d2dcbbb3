/*
 * Shows a searchable, page-by-page list of accepted friend invitations, along with the row and
 * banner composables that this list uses. AcceptedInvitationsScreen collects the view model's UI
 * state, but it builds its rows from the view model's mutable invitation list, so the state mostly
 * decides which branch is drawn. A search edit resets the query, the page number and that list, in
 * that order, before fetching again. Scrolling to the end fetches again while the paging data
 * reports pages left. InvitationItem renders one Invitation, and TopSection is a fixed header with
 * a looping animation.
 */
package com.zensavan.coinscenter.ui.screens.inviteFriends

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.SubcomposeAsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Invitation
import com.zensavan.coinscenter.ui.components.NoItemsPlacholder
import com.zensavan.coinscenter.ui.components.SearchView
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.ui.theme.Blue
import com.zensavan.coinscenter.ui.theme.BlueLight
import com.zensavan.coinscenter.ui.theme.Gray2
import com.zensavan.coinscenter.ui.theme.Gray78
import com.zensavan.coinscenter.ui.theme.GrayA1
import com.zensavan.coinscenter.ui.theme.GrayF2
import com.zensavan.coinscenter.ui.theme.GrayF9
import com.zensavan.coinscenter.ui.theme.Green
import com.zensavan.coinscenter.ui.theme.LightGreen2
import com.zensavan.coinscenter.ui.theme.LightRed
import com.zensavan.coinscenter.ui.theme.LightYellow2
import com.zensavan.coinscenter.ui.theme.Red
import com.zensavan.coinscenter.ui.theme.bold16Style
import com.zensavan.coinscenter.ui.theme.quicksandFont
import com.zensavan.coinscenter.ui.theme.regular12Style
import com.zensavan.coinscenter.ui.theme.semiBold12Style
import com.zensavan.coinscenter.ui.theme.semiBold14Style
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle
import com.zensavan.coinscenter.utils.isScrolledToTheEnd

/**
 * Screen entry point; the view model comes from Hilt by default, so callers usually pass nothing,
 * and the search field, fetch calls and list all go through that one instance.
 */
@Composable
fun AcceptedInvitationsScreen(model: InviteFriendViewModel = hiltViewModel()) {

    // Starts from an empty UiState() until the view model's flow emits, and collection follows the
    // lifecycle, so updates stop while the screen is not at least started.
    val acceptedInvitationsScreenStatee by model.uiState.collectAsStateWithLifecycle(UiState())
    // Remembered across recompositions so the scroll position survives state changes; it is also
    // read below to tell whether the last row has been reached.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        TopSection()
        Spacer(modifier = Modifier.height(16.dp))
        // The order matters: the page number goes back to 1 and the old rows are cleared before
        // fetching, otherwise the new query's results would start from a later page or be appended
        // under the previous search's rows.
        SearchView(searchQuery = model.searchQuery, updateSearchQuery = { it ->
            model.searchQuery = it
            model.pageNumber = 1
            model.invitationMutableList.clear()
            model.getAcceptedInvitation()
        })
        Spacer(modifier = Modifier.height(16.dp))
        when (acceptedInvitationsScreenStatee.state) {
            // Nothing is drawn under the search field while loading, so the previous rows
            // disappear until the fetch ends.
            State.LOADING -> {
            }

            // PAGINATING keeps the current rows on screen while another page loads, and SUCCESS
            // lets the end-of-list check below fire.
            State.SUCCESS, State.PAGINATING -> {
                // The placeholder appears only when a successful or paginating state arrives with
                // no rows at all, for example after a search that matched nothing.
                if (model.invitationMutableList.isNotEmpty()) {
                    // The rows of this state, copied: the view model's list is no state, and a list
                    // content that read it alone would be skipped, keeping the rows of an earlier search.
                    val invitations = model.invitationMutableList.toList()
                    Column {
                        LazyColumn(
                            state = listState,
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            content = {
                                items(invitations.size) { position ->
                                    InvitationItem(invitations[position])
                                }
                            }
                        )

                        // Request the next page once the list is scrolled to the end
                        if (acceptedInvitationsScreenStatee.state == State.SUCCESS
                            && listState.isScrolledToTheEnd() && (acceptedInvitationsScreenStatee.paging?.currentPage
                                ?: 1)
                            < (acceptedInvitationsScreenStatee.paging?.totalPages ?: 1)
                        ) {
                            // Only fires in SUCCESS, so no second request starts while one page is
                            // still loading. A missing paging object counts as page 1 of 1, which
                            // stops any further request. With currentPage 2 and totalPages 3 it
                            // fetches, and with currentPage 3 of 3 it does not.
                            model.getAcceptedInvitation()
                        }
                        // Drawn below the list, not over it, so the existing rows stay readable
                        // while the next page loads.
                        if (acceptedInvitationsScreenStatee.state == State.PAGINATING) {
                            LinearProgressIndicator(
                                modifier = Modifier.fillMaxWidth(),
                                color = Blue,
                                trackColor = BlueLight
                            )
                        }
                    }
                } else {
                    // Shown in place of the list with the no-invitations text and image.
                    NoItemsPlacholder(
                        stringResource(id = R.string.cc_no_accepted_invitations),
                        R.drawable.no_invitation_img
                    )
                }
            }

            else -> {
            }
        }
    }
}

/**
 * One invitation row: the avatar on the left, the name, phone and dates in the middle, and the
 * status badge and coin amount on the right.
 */
@Composable
fun InvitationItem(data: Invitation) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(GrayF9, shape = RoundedCornerShape(24))
            .padding(horizontal = 14.dp)
            .clickable(onClick = {})
    ) {
        // A null friendImage becomes an empty model, and the local avatar drawable is shown both
        // while the image loads and when it fails, so the circle is never blank.
        SubcomposeAsyncImage(
            model = data.friendImage ?: "",
            contentDescription = "",
            modifier = Modifier
                .padding(top = 14.dp)
                .size(47.dp, 44.dp)
                .background(GrayF2, shape = CircleShape)
                .padding(3.dp),
            loading = {
                Image(painter = painterResource(R.drawable.avatar), contentDescription = "")
            },
            error = {
                Image(painter = painterResource(R.drawable.avatar), contentDescription = "")
            },
            contentScale = ContentScale.FillHeight
        )
        // weight(1f) gives this column all the width the avatar and the right column leave free,
        // so long names shrink this column instead of pushing the status badge off the row.
        Column(
            modifier = Modifier
                .align(Alignment.Top)
                .wrapContentHeight()
                .weight(1f)
                .padding(horizontal = 10.dp, vertical = 14.dp)
        ) {
            Text(
                text = data.friendName ?: "",
                style = semiBold14Style,
                color = Color.Black,
            )
            // Kept to one line so a long number cannot grow the row's height.
            Text(
                text = data.phoneNumber ?: "",
                style = regular12Style.copy(fontSize = 14.sp),
                color = GrayA1,
                modifier = Modifier.padding(vertical = 4.dp),
                maxLines = 1
            )

            // A single Text with two styled spans, gray for the start date and red for the expiry,
            // so both stay on one line.
            Text(
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = GrayA1,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = quicksandFont
                        )
                    ) {
                        // The start date is always written, while the expiry span is only added
                        // when expirationDate is non-null.
                        append("ST: ${data.startDate} ")
                    }
                    append(" ")
                    data.expirationDate?.let {
                        withStyle(
                            SpanStyle(
                                color = Red,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = quicksandFont
                            )
                        ) {
                            append("Exp: $it")
                        }
                    }
                },
                maxLines = 1
            )
        }
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Only a status of exactly 1 counts as active, with green text on a light green badge.
            // Null or any other value, for example 0 or 2, shows the not-active text in red on
            // light red.
            Text(
                text =
                if (data.status != null && data.status == 1)
                    stringResource(id = R.string.cc_active)
                else stringResource(id = R.string.not_active),
                color = if (data.status != null && data.status == 1) Green
                else Red, modifier = Modifier
                    .padding(top = 14.dp)
                    .background(
                        if (data.status != null && data.status == 1) LightGreen2 else LightRed,
                        shape = RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 12.5.dp, vertical = 5.dp),
                style = semiBold12Style
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The coin amount in blue is followed by the localized coins word in gray, both in one
            // Text so they wrap and align together.
            Text(
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = Blue,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = quicksandFont
                        )
                    ) {
                        append("${data.coinsAmount} ")
                    }
                    withStyle(
                        SpanStyle(
                            color = Gray78,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = quicksandFont
                        )
                    ) {
                        append(stringResource(id = R.string.cc_coins))
                    }
                }, modifier = Modifier.padding(start = 5.dp)
            )
        }
    }
}

/**
 * Yellow header card with two lines of invite text on the left and an animation on the right, at a
 * fixed height of 104dp.
 */
@Composable
fun TopSection() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(104.dp)
            .background(LightYellow2, shape = RoundedCornerShape(14)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text take whatever width the 106dp animation leaves.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, top = 23.dp, end = 20.dp)
                .weight(1f)
        ) {
            Text(
                text = stringResource(id = R.string.cc_invite_more_friends),
                color = Color.Black,
                style = bold16Style,
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(id = R.string.cc_invite_more_friends_),
                color = Gray2,
                style = regular12Style,
            )
        }
        // The composition is loaded from a raw resource and remembered, and its value can be null
        // until loading finishes, in which case the animation slot stays empty.
        val composition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(
                R.raw.accepted_inv
            )
        ).value
        // Loops forever for as long as the header is on screen.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(106.dp),
            iterations = LottieConstants.IterateForever
        )
    }
}
