/*
 * Builds the invite-friends screen in Jetpack Compose: a QR code with a share button for a promo
 * link, a short preview of accepted invitations, two rows that open explanatory dialogs, and a
 * banner ad pinned to the bottom. InviteFriendsScreen reads the UI state and the invitation list
 * from InviteFriendViewModel and passes them to AcceptedInvitationsSection, which draws each entry
 * with AcceptedInvitationItem. Whether each dialog is showing is held in flags on the view model
 * rather than in the composables. The section rows set those flags to true, and each dialog's
 * dismiss callback sets its flag back to false. BarcodeSection keeps its own local state: it
 * requests a dynamic link once and turns that link into a QR bitmap.
 */
package com.zensavan.coinscenter.ui.screens.inviteFriends

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.SubcomposeAsyncImage
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.AcceptedInvitationsData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Invitation
import com.zensavan.coinscenter.ui.components.AppButton
import com.zensavan.coinscenter.ui.components.AppDialog
import com.zensavan.coinscenter.ui.components.BannerAdView
import com.zensavan.coinscenter.ui.components.InviteFriendsStepsDialog
import com.zensavan.coinscenter.ui.components.InviteNotesDialog
import com.zensavan.coinscenter.ui.components.LoadingView
import com.zensavan.coinscenter.ui.components.NoItemsPlacholder
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.blueLight
import com.zensavan.coinscenter.ui.theme.bold14Style
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.gray2
import com.zensavan.coinscenter.ui.theme.gray33
import com.zensavan.coinscenter.ui.theme.gray5
import com.zensavan.coinscenter.ui.theme.gray78
import com.zensavan.coinscenter.ui.theme.gray94
import com.zensavan.coinscenter.ui.theme.grayA1
import com.zensavan.coinscenter.ui.theme.grayF2
import com.zensavan.coinscenter.ui.theme.grayFb
import com.zensavan.coinscenter.ui.theme.lightBlue3
import com.zensavan.coinscenter.ui.theme.medium12Style
import com.zensavan.coinscenter.ui.theme.medium14Style
import com.zensavan.coinscenter.ui.theme.quicksandFont
import com.zensavan.coinscenter.ui.theme.red
import com.zensavan.coinscenter.ui.theme.regular12Style
import com.zensavan.coinscenter.ui.theme.semiBold14Style
import com.zensavan.coinscenter.utils.Type
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle
import com.zensavan.coinscenter.utils.createDynamicLink
import com.zensavan.coinscenter.utils.encodeAsBitmap
import com.zensavan.coinscenter.utils.shareLink

/**
 * Draws one invitation as a white rounded row. The avatar sits on the left, the name, phone and
 * dates take the middle, and the coin amount sits on the right.
 */
@Composable
fun AcceptedInvitationItem(data: Invitation) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(24))
            .padding(horizontal = 14.dp)
            .clickable {

            }
    ) {

        val imageUrl = data.friendImage ?: ""

        // The loading slot and the error slot both show the default user icon, so a picture that
        // is still downloading looks the same as one that failed. The 3 dp inner padding keeps the
        // photo inside the grey circle.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 14.dp)
                .size(47.dp, 44.dp)
                .background(grayF2, CircleShape)
                .padding(3.dp),
            loading = {
                Image(
                    painter = painterResource(R.drawable.default_user_icon),
                    contentDescription = ""
                )
            },
            error = {
                Image(
                    painter = painterResource(R.drawable.default_user_icon),
                    contentDescription = ""
                )
            },
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives this column whatever width the avatar and the coin column leave. A long
        // name or number is therefore cut to one line instead of pushing the coin amount off the
        // row.
        Column(
            modifier = Modifier
                .align(Alignment.Top)
                .wrapContentHeight(Alignment.CenterVertically)
                .weight(1f)
                .padding(horizontal = 10.dp, vertical = 14.dp)
        ) {

            // If the name or phone number is null, an empty string is shown in its place.
            Text(
                text = data.friendName ?: "",
                modifier = Modifier,
                color = Color.Black,
                maxLines = 1,
                style = semiBold14Style
            )

            Text(
                text = data.phoneNumber ?: "",
                modifier = Modifier.padding(vertical = 4.dp),
                color = grayA1,
                maxLines = 1,
                style = regular12Style.copy(fontSize = 14.sp)
            )

            // Both date runs share one single-line Text, so when space runs short, the expiration
            // run at the end is the part that gets clipped.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = grayA1,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = quicksandFont
                        )
                    ) {
                        // The trailing space here and the unstyled space appended next leave two
                        // spaces between the start run and the expiration run.
                        append("ST: " + data.startDate + " ")
                    }
                    append(" ")
                    withStyle(
                        SpanStyle(
                            color = red,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = quicksandFont
                        )
                    ) {
                        // The expiration run is added only when a date exists. Without one, the
                        // red style block adds nothing and the line ends after the start date.
                        if (data.expirationDate != null) {
                            append("Exp: " + data.expirationDate)
                        }
                    }
                },
                maxLines = 1
            )

        }

        // The amount and its label are two spans of one Text, so the number can be blue and the
        // unit grey while sharing a baseline.
        Column() {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = blue,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = quicksandFont
                        )
                    ) {
                        // The trailing space separates the number from the localized label. For
                        // example, an amount of 50 is drawn as 50, a space, then the coins string.
                        append(data.coinsAmount.toString() + " ")
                    }
                    withStyle(
                        SpanStyle(
                            color = gray78,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = quicksandFont
                        )
                    ) {
                        // stringResource can be called here because buildAnnotatedString and
                        // withStyle are inline, so this lambda runs inside the composable's own
                        // body.
                        append(stringResource(R.string.cc_coins))
                    }
                },
                modifier = Modifier.padding(top = 14.dp)
            )

        }
    }
}

/**
 * Shows a fixed-height card with a title whose body depends on state. While loading it shows a
 * spinner; on success it shows either a preview of up to two items or an empty placeholder,
 * followed by the view-all button.
 */
@Composable
fun AcceptedInvitationsSection(
    state: State,
    list: List<Invitation>,
    onViewAll: () -> Unit = {}
) {

    // The card is fixed at 320 dp and does not grow with the list, so the preview, the placeholder
    // and the button must all fit inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(320.dp)
            .background(grayFb, RoundedCornerShape(13))
            .padding(horizontal = 12.dp, vertical = 18.dp)
    ) {

        Text(
            text = stringResource(id = R.string.cc_accepted_invitations),
            modifier = Modifier.padding(bottom = 11.dp),
            color = gray,
            style = bold14Style
        )


        // Only LOADING and SUCCESS produce content. Every other State value falls into the empty
        // else branch, which leaves only the title visible.
        when (state) {
            State.LOADING -> LoadingView()
            State.SUCCESS -> {

                if (list.isNotEmpty()) {

                    // This LazyColumn sits inside the parent's verticalScroll, so it needs a
                    // bounded height. The card's fixed 320 dp height provides that bound; without
                    // it, Compose would throw on the infinite height constraint.
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Only the first two invitations are previewed here
                        items(minOf(list.size, 2)) {
                            // The index stays below minOf(list.size, 2), so list[it] stays in
                            // range even when the list has a single item.
                            val data = list[it]
                            AcceptedInvitationItem(data)
                        }

                    }


                } else {
                    // On SUCCESS with an empty list, this placeholder replaces the preview, but
                    // the view-all button below is still shown.
                    NoItemsPlacholder(
                        stringResource(R.string.cc_no_accepted_invitations),
                        R.drawable.no_invitation_img
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))
                // The button appears whether or not the list is empty. It only forwards the tap to
                // onViewAll, whose default does nothing.
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.cc_view_all_invitations),
                    onClick = { onViewAll() },
                    shape = RoundedCornerShape(56),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = blue,
                        contentColor = Color.White,
                        disabledContainerColor = Color.White,
                        disabledContentColor = gray94
                    ),
                    textStyle = medium14Style,
                    height = 50.dp
                )


            }

            else -> {}
        }
    }
}

/**
 * Fetches a promo dynamic link, stores the short link and a QR bitmap made from it, and shows the
 * QR code beside a share button. Both values are remembered locally, so if the section leaves
 * composition and comes back, a new request starts.
 */
@Composable
fun BarcodeSection() {

    val context = LocalContext.current

    var link by remember {
        mutableStateOf<String?>(null)
    }

    var bitmap by remember {
        mutableStateOf<Bitmap?>(null)
    }
    // Keying the effect on Unit runs the request when the section first enters composition, not on
    // every recomposition. The callback writes into the remembered state holders, and that write
    // triggers the recomposition that shows the QR code.
    LaunchedEffect(Unit) {
        createDynamicLink(Type.Promo) {
            try {
                // If reading the link throws, the catch below leaves link and bitmap null. The QR
                // image then never appears and the share button does nothing.
                link = it.shortLink.toString()
                // A blank short link also leaves bitmap null, which has the same result as a
                // thrown exception: no QR image and an inert share button.
                if (link != null && !link!!.isBlank()) {
                    bitmap = link!!.encodeAsBitmap()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    Row(
        modifier = Modifier
            .background(lightBlue3, RoundedCornerShape(25))
            .padding(horizontal = 13.dp, vertical = 17.dp)
    ) {
        // Until bitmap is set, no image is drawn, so the spacer and the text start at the left
        // edge of the card.
        bitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = "",
                modifier = Modifier
                    .size(104.dp)
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .border(0.5.dp, blue, RoundedCornerShape(16.dp))
            )
        }

        Spacer(modifier = Modifier.width(13.dp))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.cc_collect_coins_from_friends),
                color = gray5,
                textAlign = TextAlign.Center,
                style = bold14Style
            )

            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.cc_invite_friends_for_coins),
                color = gray2,
                textAlign = TextAlign.Start,
                style = medium12Style
            )

            Spacer(modifier = Modifier.height(10.dp))
            // This Row acts as the share button: a blue rounded background with a click handler, a
            // label and an icon.
            Row(
                modifier = Modifier
                    .height(50.dp)
                    .background(blue, RoundedCornerShape(24))
                    .clickable {
                        // The link is shared only once its QR code has been generated
                        if (bitmap != null) {
                            // The elvis fallback is there only because link has a nullable type.
                            // bitmap is set only after link has held a non-blank value.
                            shareLink(context, link ?: "")
                        }
                    }
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.cc_share_by_link),
                    color = Color.White,
                    style = semiBold14Style
                )
                Spacer(modifier = Modifier.width(10.dp))
                Image(painter = painterResource(id = R.drawable.share_icon_), contentDescription = "")
            }
        }
    }
}

/**
 * A tappable row with an icon, a title and an arrow. It reports taps only through onClick, whose
 * default does nothing.
 */
@Composable
fun HowItWorksSection(
    onClick: () -> Unit = {}
){

    // clickable comes after padding in the chain, so the touch target is the inner content and
    // does not include the 9 dp horizontal padding at each end.
    Row(
        modifier = Modifier
            .height(61.dp)
            .background(blueLight, RoundedCornerShape(24))
            .padding(horizontal = 9.dp)
            .clickable { onClick() }, verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.work_img),
            contentDescription = "",
            modifier = Modifier.size(38.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.cc_how_works),
            style = semiBold14Style.copy(color = gray33, fontSize = 16.sp),
            modifier = Modifier.weight(1f)
        )
        Image(
            painter = painterResource(id = R.drawable.arrow_blue),
            contentDescription = "",
            modifier = Modifier.size(28.dp)
        )
    }
}

/**
 * Uses the same layout as HowItWorksSection, with the notes icon and title instead. A change to
 * the shape, height or padding of one row should usually be made to both, so they stay visually
 * matched.
 */
@Composable
fun NotesSection(
    onClick: () -> Unit = {}
){

    // As in HowItWorksSection, the padding placed before clickable leaves the 9 dp side margins
    // outside the touch target.
    Row(
        modifier = Modifier
            .height(61.dp)
            .background(blueLight, RoundedCornerShape(24))
            .padding(horizontal = 9.dp)
            .clickable { onClick() }, verticalAlignment = Alignment.CenterVertically

    ) {
        Image(
            painter = painterResource(id = R.drawable.notes_img),
            contentDescription = "",
            modifier = Modifier.size(38.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.cc_notes),
            style = semiBold14Style.copy(color = gray33, fontSize = 16.sp),
            modifier = Modifier.weight(1f)
        )
        Image(
            painter = painterResource(id = R.drawable.arrow_blue),
            contentDescription = "",
            modifier = Modifier.size(28.dp)
        )
    }
}


/**
 * Stacks the sections in a scrolling column, overlays a banner ad at the bottom, and shows
 * whichever dialogs the view model's flags request.
 */
@Composable
fun InviteFriendsScreen(
    model: InviteFriendViewModel = hiltViewModel(),
    goToAllInvitations: () -> Unit
) {
    // Until the flow emits, the card is driven by a default UiState. Its state field decides what
    // the accepted invitations card shows on the first frame.
    val uiState by model.uiState.collectAsStateWithLifecycle(
        UiState<AcceptedInvitationsData>()
    )
    val listState = rememberLazyListState()
    // The rows come straight from the view model's list rather than from uiState. uiState only
    // chooses between the loading view and the content.
    val acceptedInvitations = model.invitationMutableList




    // The Box lets the banner sit on top of the column's bottom edge. The 90 dp spacer at the end
    // of the column leaves room for the last row to scroll clear of the ad.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            /********* Barcode Section *********/
            BarcodeSection()
            /********* Barcode End Section *********/

            Spacer(modifier = Modifier.height(16.dp))

            /********* Accepted Invitations Section *********/
            AcceptedInvitationsSection(
                uiState.state,
                acceptedInvitations,
                onViewAll = { goToAllInvitations() }
            )

            /********* End Accepted Invitations Section *********/
            Spacer(modifier = Modifier.height(16.dp))

            /********** How It Works Section **********/
            HowItWorksSection(
                onClick = {
                    model.openHowItWorksDialog = true
                }
            )
            /********** End How It Works Section **********/
            Spacer(modifier = Modifier.height(16.dp))

            /********** Notes Section **********/
            NotesSection(
                onClick = {
                    model.openNotesDialog = true
                }
            )
            /********** End Notes Section **********/
            Spacer(modifier = Modifier.height(90.dp))
        }

        BannerAdView(modifier = Modifier.align(Alignment.BottomCenter))
    }
    // The dialogs are declared after the Box and depend only on the view-model flags. Each dismiss
    // lambda resets its flag, which removes that dialog on the next recomposition.
    if (model.openHowItWorksDialog)
        InviteFriendsStepsDialog {
            model.openHowItWorksDialog = false
        }

    // This follows the same flag pattern as the dialog above. The NotesSection row sets the flag,
    // and the dialog's callback clears it.
    if (model.openNotesDialog)
        InviteNotesDialog {
            model.openNotesDialog = false
        }

    // Both onConfirm and onDismiss clear the same flag, so whichever way the user leaves, the
    // dialog closes and stays closed until the flag is set again.
    if (model.showInviteFriendsDialog) {
        AppDialog(
            title = stringResource(id = R.string.cc_invite_friend),
            message = stringResource(id = R.string.cc_invite_friends_),
            buttonText = "",
            imageRes = R.raw.coins_fall_invite,
            imageSize = DpSize(145.dp, 145.dp),
            onConfirm = { model.showInviteFriendsDialog = false },
            onDismiss = { model.showInviteFriendsDialog = false },
            showCloseButton = false
        )
    }
}
