/*
 * Adapts the long, alias-heavy parameter list used across the coins centre to the fewer slots of
 * the AppDialog overload that draws the sheet. For each slot, the aliases are tried in the order
 * they appear in the call, and the first non-null, non-empty or non-zero one wins. Two callers
 * using different names therefore get the same dialog. Empty strings, zero resource ids and null
 * sizes all mean "not given". InviteNotesDialog is one fixed use of it.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.ui.theme.Blue

/**
 * The coins centre's dialogs under the names the screens give their parts: a title (or header), a
 * message, a confirm and a second button, up to three animations or an image, and their sizes.
 * Each is shown by the bottom-sheet AppDialog; confirm, second button and dismiss keep their
 * actions, and a dialog with a second button or a cancel button shows it.
 */
@Composable
fun AppDialog(
    title: String = "",
    header: String = "",
    titleColor: Color = Blue,
    message: String = "",
    desc: String = "",
    sadMessage: String = "",
    descAlign: TextAlign = TextAlign.Center,
    confirmText: String? = null,
    btnTxt: String? = null,
    buttonText: String? = null,
    positiveText: String? = null,
    firstButton: String? = null,
    dismissText: String = "",
    canceBtnTxt: String = "",
    secondButton: String = "",
    showCancelBtn: Boolean = false,
    cancBtnAccessable: Boolean = true,
    animation: Int = 0,
    animationRes: Int = 0,
    imgAnim: Int = 0,
    lottieRes: Int = 0,
    backgroundAnimation: Int = 0,
    backgroundAnimationRes: Int = 0,
    imgAnimBackGround: Int = 0,
    lottieRes2: Int = 0,
    imgAnimsmall: Int = 0,
    smallAnimation: Int = 0,
    lottieRes3: Int = 0,
    imageRes: Int = 0,
    imgResInner: Int = 0,
    imgAnimUrl: String = "",
    iconUrl: String = "",
    animationPadding: Dp = 0.dp,
    imgPadding: Dp = 0.dp,
    animationSize: DpSize? = null,
    imageResSize: DpSize? = null,
    imgSize: DpSize? = null,
    imageSize: DpSize? = null,
    iconSize: DpSize? = null,
    imgInnerSize: DpSize? = null,
    imgBgColor: Color = Color.White,
    backColor: Color = Color.White,
    topPadding: Dp = 0.dp,
    animationTopPadding: Dp = 0.dp,
    cornerRadius: Int = 30,
    dismissOnClickOutside: Boolean = true,
    autoDismiss: Boolean = false,
    showCloseButton: Boolean = true,
    showIndicator: Boolean = true,
    showConfetti: Boolean = true,
    onConfirm: (() -> Unit)? = null,
    onBtnClk: (() -> Unit)? = null,
    onButtonClick: (() -> Unit)? = null,
    onPositive: (() -> Unit)? = null,
    onPrimaryClick: (() -> Unit)? = null,
    confirmClick: (() -> Unit)? = null,
    onSecondButton: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    cancelClick: (() -> Unit)? = null,
) {
    // A dialog given only a second-button action closes through it (the daily prompts' "Later").
    val dismiss = onClose ?: cancelClick ?: onDismiss ?: onSecondButton ?: onCancelClick ?: {}
    // A dialog without a confirm action of its own closes on OK, since confirm falls back to
    // dismiss. With no actions given at all, both are no-ops.
    val confirm = onConfirm ?: onBtnClk ?: onButtonClick ?: onPositive ?: onPrimaryClick ?: confirmClick ?: dismiss
    // First non-empty of the three labels, or empty when none is given; the call below may then
    // replace it with the later label.
    val second = (dismissText.ifEmpty { canceBtnTxt.ifEmpty { secondButton } })
    // Callers hand a Lottie file (res/raw) as the image too: it plays as the first animation.
    val image = if (imageRes != 0) imageRes else imgResInner
    // The zero check comes first because looking up the type of id 0 throws. A drawable or any
    // other non-raw id stays an image.
    val imageIsLottie = image != 0 && LocalContext.current.resources.getResourceTypeName(image) == "raw"
    // Fallbacks traced. Title uses header only when title is empty. A non-white backColor
    // overrides imgBgColor. Message A with empty desc and sadMessage B gives the subtitle A,
    // newline, B. Button text defaults to cc_ok. An empty second label becomes cc_later when
    // showCancelBtn or a second or cancel action is given. A Lottie image becomes the last
    // candidate for the first animation and sets imgId to 0. Its size may then come from
    // imageSize, else 140dp. Each padding pair keeps the larger value, so 8dp and 12dp give 12dp.
    AppDialog(
        title = title.ifEmpty { header },
        titleColor = titleColor,
        imgBgColor = if (backColor != Color.White) backColor else imgBgColor,
        subTitle = listOf(message, desc, sadMessage).filter { it.isNotEmpty() }.joinToString("\n"),
        btnTxt = confirmText ?: btnTxt ?: buttonText ?: positiveText ?: firstButton ?: stringResource(R.string.cc_ok),
        btn2Txt = if (second.isEmpty() && (showCancelBtn || onSecondButton != null || onCancelClick != null))
            stringResource(R.string.cc_later) else second,
        imgId = if (imageIsLottie) 0 else image,
        imgUrl = imgAnimUrl.ifEmpty { iconUrl },
        animationId = listOf(animation, animationRes, imgAnim, lottieRes, if (imageIsLottie) image else 0).firstOrNull { it != 0 } ?: 0,
        animationId2 = listOf(backgroundAnimation, backgroundAnimationRes, imgAnimBackGround, lottieRes2).firstOrNull { it != 0 } ?: 0,
        animationId3 = listOf(imgAnimsmall, smallAnimation, lottieRes3).firstOrNull { it != 0 } ?: 0,
        lottiePaddingImg = maxOf(animationPadding, imgPadding),
        imgSize = imgInnerSize ?: iconSize ?: imageSize ?: DpSize(47.dp, 47.dp),
        lottieSize = animationSize ?: imageResSize ?: imgSize ?: imageSize?.takeIf { imageIsLottie } ?: DpSize(140.dp, 140.dp),
        onClickOk = confirm,
        onDismiss = dismiss,
        onClickBtn2 = onSecondButton ?: onCancelClick ?: dismiss,
        sunTitleAlign = descAlign,
        topPadding = maxOf(topPadding, animationTopPadding),
    )
}

/** The notes of the invite-friends offer. */
@Composable
fun InviteNotesDialog(onDismiss: () -> Unit) {
    // onDismiss serves as both OK and dismiss, so every way out only closes the dialog. notes_img
    // is not a raw resource, so it shows as an image at the default 47dp.
    AppDialog(
        title = stringResource(R.string.cc_notes),
        message = stringResource(R.string.cc_note_),
        imageRes = R.drawable.notes_img,
        onConfirm = onDismiss,
        onDismiss = onDismiss
    )
}
