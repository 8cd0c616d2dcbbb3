/*
 * Shows an offer's conditions in a modal bottom sheet: a header image, an optional looping Lottie
 * animation, a title, one checked line per coin action, a rules panel and a confirm button.
 * OfferConditionsDialog keeps the sheet state and a coroutine scope. Each way out of the sheet
 * first awaits hide() and only then calls the matching callback. These are a scrim or back
 * dismissal, a tap on the header, and the button. Each item of conditions.actions is drawn by
 * ConditionCoinsItem, and conditions.rules becomes the body text of Rules.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Actions
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Conditions
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.bold16Style
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.gray94
import com.zensavan.coinscenter.ui.theme.lightBlue4
import com.zensavan.coinscenter.ui.theme.medium14Style
import com.zensavan.coinscenter.ui.theme.regular12Style
import com.zensavan.coinscenter.ui.theme.semiBold14Style
import kotlinx.coroutines.launch

/**
 * Draws one condition as a blue check icon followed by a single sentence, indented 40.dp so the
 * lines sit inset under the centred title.
 */
@Composable
fun ConditionCoinsItem(
    action: Actions
) {

    val coinsTarget = action.coinsTarget
    val coins = stringResource(R.string.cc_coins)
    val from  = stringResource(R.string.cc_from)
    val actionTitle = action.actionTitle


    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 40.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {

        Image(
            painter = painterResource(R.drawable.blue_check),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The sentence is joined in a fixed order with single spaces. For example, coinsTarget 50
        // gives "50 <cc_coins> <cc_from> <actionTitle>". The word order does not change with the
        // locale, only the translated pieces do.
        Text(
            text = "$coinsTarget $coins $from $actionTitle",
            style = semiBold14Style.copy(fontSize = 16.sp)
        )
    }

}

/**
 * Default title and button text come from stringResource, which is allowed here because default
 * arguments of a composable are evaluated in composition. Only conditions has no default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfferConditionsDialog(
    title: String = stringResource(R.string.cc_special_offer_conditions),
    titleColor : Color = blue,
    btnTxt :String = stringResource(R.string.cc_claim_offer) ,
    conditions : Conditions,
    animationId: Int = R.raw.offer_details_anim,
    lottiePaddingImg: Dp = 33.dp,
    lottieSize : DpSize = DpSize(92.dp, 92.dp),
    onDismiss: () -> Unit = {},
    onClickOk: () -> Unit = {}
) {
    // Skipping the partially expanded state makes the sheet open fully, and hide() goes straight
    // to hidden instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()


          // The container is transparent so the header image's own shape shows at the top. White
          // is painted only on the inner content column.
          ModalBottomSheet(
              onDismissRequest = {
                  scope.launch {
                      // hide() suspends until the closing animation ends, so onDismiss runs after
                      // the sheet is off screen. If the scope is cancelled first, the callback is
                      // not reached.
                      sheetState.hide()
                      onDismiss()
                  }
              },
              sheetState = sheetState,
              containerColor = Color.Transparent,
              contentColor = MaterialTheme.colorScheme.onSurface,
              scrimColor = Color.Black.copy(alpha = 0.5f)
          ) {
              Column(
                  modifier = Modifier
                      .fillMaxWidth()
                      .wrapContentHeight(),
                  verticalArrangement = Arrangement.Bottom,
                  horizontalAlignment = Alignment.CenterHorizontally
              ) {

                  // The header image doubles as a close control and repeats the same
                  // hide-then-onDismiss sequence as onDismissRequest.
                  Image(
                      painter = painterResource(R.drawable.sheet_header),
                      contentDescription = "",
                      modifier= Modifier
                          .fillMaxWidth()
                          .clickable {
                              scope
                                  .launch {
                                      sheetState.hide()
                                      onDismiss()
                                  }

                          },
                      contentScale = ContentScale.FillWidth

                  )

                  Column(
                      modifier = Modifier
                          .fillMaxWidth()
                          .background(Color.White)
                          .wrapContentHeight()
                          .padding(horizontal = 16.dp, vertical = 16.dp),
                      horizontalAlignment = Alignment.CenterHorizontally

                  ) {
                      Box(contentAlignment = Alignment.Center) {
                          // An id of 0 means no animation, because Android never assigns 0 to a
                          // resource. Callers pass 0 to drop the Lottie view.
                          if (animationId != 0) {
                              // composition is null until the raw resource has loaded, and
                              // LottieAnimation draws nothing meanwhile. IterateForever then loops
                              // it for as long as the sheet is shown.
                              val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationId))
                              LottieAnimation(
                                  composition = composition,
                                  modifier = Modifier.size(lottieSize),
                                  iterations = LottieConstants.IterateForever,
                                  alignment = Alignment.Center,
                                  contentScale = ContentScale.Inside
                              )
                          }
                      }
                      // This gap is added even when the animation is skipped, so a caller that
                      // passes 0 may also want a smaller lottiePaddingImg.
                      Spacer(modifier = Modifier.height(lottiePaddingImg))

                      Text(
                          title,
                          modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 16.dp),
                          style = bold16Style.copy(
                              color = titleColor,
                              fontSize = 18.sp
                          ),
                      )

                      Spacer(modifier = Modifier.height(20.dp))

                      LazyColumn(
                          Modifier.fillMaxWidth(),
                          horizontalAlignment = Alignment.Start
                      ) {
                          // Each action gets a row plus a 7.dp spacer, including the last one.
                          // With an empty actions list no rows appear, but the spacers and rules
                          // below are still shown.
                          items(conditions.actions.size){index ->

                              ConditionCoinsItem(
                                  action = conditions.actions.get(index)
                              )

                              Spacer(modifier = Modifier.height(7.dp))
                          }
                          // Together with the next two items this adds 30.dp. Counting the 7.dp
                          // after the last action, the gap before the rules panel is 37.dp.
                          item {
                              Spacer(modifier = Modifier.height(10.dp))
                          }
                          item {
                              Spacer(modifier = Modifier.height(10.dp))
                          }
                          item {
                              Spacer(modifier = Modifier.height(10.dp))
                          }
                          item {
                              // rules is force-unwrapped, so a Conditions with null rules throws a
                              // NullPointerException when this item is composed. Callers must
                              // supply rules text.
                              com.zensavan.coinscenter.ui.components.Rules(
                                  action = conditions.rules!!
                              )
                          }
                      }

                      Spacer(modifier = Modifier.height(20.dp))
                      // The button hides the sheet and then calls onClickOk. It does not call
                      // onDismiss, so callers that need cleanup on both paths must do it in each
                      // callback.
                      AppButton(
                          modifier = Modifier.fillMaxWidth(),
                          text = btnTxt,
                          onClick = {
                              scope
                                  .launch {
                                      sheetState.hide()
                                      onClickOk.invoke()
                                  }

                          },
                          shape = RoundedCornerShape(56),
                          colors = ButtonDefaults.buttonColors(
                              containerColor = blue,
                              contentColor = Color.White,
                              disabledContainerColor = Color.White,
                              disabledContentColor = gray94
                          ),
                          textStyle = medium14Style,
                          height = 50.dp,

                          )

                      // Bottom margin below the button inside the white area.
                      Spacer(modifier = Modifier.height(13.dp))
                  }

              }


          }

    }

/**
 * Draws a light-blue rounded panel with a book icon, the localized rules heading and the given
 * text beneath it. The parameter named action holds the rules text, not an Actions item.
 */
@Composable
fun Rules(action: String) {

    // The background is applied before padding, so the 16.dp inset falls inside the coloured
    // rounded area.
    Column(
        modifier= Modifier.fillMaxWidth().background(lightBlue4, RoundedCornerShape(10.dp)).padding(16.dp)
    ) {
        Row {
            Image(
                painter = painterResource(R.drawable.book),
                contentDescription = "",
                modifier=Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.cc_offer_rules),
                style = semiBold14Style.copy(fontSize = 16.sp),
                color = blue
            )
        }
        Spacer(modifier =Modifier.height(10.dp))

        // The body is indented 26.dp to sit roughly under the heading text rather than the icon.
        // The 25.sp line height on 14.sp text spaces out rules that wrap over several lines.
        Text(
            text = action,
            modifier= Modifier.padding(start=26.dp),
            style = regular12Style.copy(
                color = gray,
                fontSize = 14.sp,
                lineHeight = 25.sp
            )
        )
    }

}
