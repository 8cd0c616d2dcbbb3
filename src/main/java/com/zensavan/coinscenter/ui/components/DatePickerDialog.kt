/*
 * Shows two bottom-sheet date pickers that hand the chosen date to onClickOk as a string.
 * DatePickerBottomSheet seeds a Material3 DatePicker from an optional ISO date string and reads
 * its selection as UTC epoch millis. CalendarDialog wraps a platform CalendarView and keeps its
 * own selection in remembered millis state. Both put a tappable header image above a white panel.
 * Each exit path (outside tap or back, header tap, button) first awaits sheetState.hide() in a
 * coroutine and only then calls the caller's callback.
 */
package com.zensavan.coinscenter.ui.components

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.widget.CalendarView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.ui.theme.Blue
import com.zensavan.coinscenter.ui.theme.BlueLight2
import com.zensavan.coinscenter.ui.theme.Gray
import com.zensavan.coinscenter.ui.theme.Gray94
import com.zensavan.coinscenter.ui.theme.LightBlue
import com.zensavan.coinscenter.ui.theme.Medium14Style
import com.zensavan.coinscenter.utils.formatDateFromMilliseconds
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * The lint suppression covers reading context.resources.configuration straight from LocalContext
 * when the configuration copy is made below.
 */
@SuppressLint("LocalContextConfigurationRead")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerBottomSheet(
    initialDate: String?,
    onDismiss: () -> Unit,
    onClickOk: (String) -> Unit,
) {
    // Defaults to today when initialDate is null or empty. A non-empty value must be an ISO-8601
    // date such as "2024-03-05", or LocalDate.parse throws DateTimeParseException.
    var selectedDate = remember { mutableStateOf(LocalDate.now()) }
    if (!initialDate.isNullOrEmpty()) {
        selectedDate = remember { mutableStateOf(LocalDate.parse(initialDate)) }
    }
    val context = LocalContext.current
    // Separate context so the picker does not share the activity's configuration object
    val createdContext = remember { context.createConfigurationContext(Configuration(context.resources.configuration)) }

    // Composables inside that read LocalContext, such as stringResource for the button label,
    // resolve against the copied context rather than the activity's.
    CompositionLocalProvider(LocalContext provides createdContext) {
        // Remembered so the formatter is built once. The skeletons only name the fields to show,
        // so their order and separators follow the locale.
        val dateFormatter = remember {
            DatePickerDefaults.dateFormatter(
                selectedDateSkeleton = "dd MMMM yyyy",
                selectedDateDescriptionSkeleton = "EEEE, dd MMMM yyyy"
            )
        }
        // Skipping the partially expanded state makes the sheet open straight to full height, and
        // hide() goes straight to hidden.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        // Years 1925 through the current year can be chosen. The start date is converted to millis
        // at midnight UTC, which is the form the Material3 picker state uses. For example,
        // 2024-03-05 becomes 1709596800000.
        val datePickerState = rememberDatePickerState(
            yearRange = 1925..LocalDate.now().year,
            initialSelectedDateMillis = selectedDate.value.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
        )

        // The container is transparent, so the sheet's visible shape comes only from the header
        // image and the white panel below it, drawn over a 50% black scrim.
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // hide() suspends until the hide animation ends, so onDismiss runs only after
                    // the sheet is out of view.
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
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tapping the header dismisses the sheet the same way as an outside tap or back
                // press.
                Image(
                    painter = painterResource(R.drawable.sheet_header),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            scope.launch {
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
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With title and headline null and the mode toggle off, only the calendar grid
                    // is shown and there is no text-entry mode.
                    DatePicker(
                        state = datePickerState,
                        dateFormatter = dateFormatter,
                        colors = DatePickerDefaults.colors(
                            containerColor = Color.White,
                            selectedDayContainerColor = BlueLight2,
                            todayContentColor = Blue,
                            todayDateBorderColor = Blue,
                            navigationContentColor = Gray,
                            yearContentColor = Gray,
                            dayContentColor = Gray,
                            dayInSelectionRangeContentColor = LightBlue,
                            currentYearContentColor = Blue,
                            selectedYearContainerColor = Blue,
                            selectedDayContentColor = Gray,
                            selectedYearContentColor = Color.White
                        ),
                        title = null,
                        headline = null,
                        showModeToggle = false
                    )

                    AppButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.cc_save),
                        onClick = {
                            scope.launch {
                                sheetState.hide()
                                // If the state has no selection, 0L (the epoch start) is formatted
                                // instead. The callback fires only after the sheet has finished
                                // hiding.
                                onClickOk(formatDateFromMilliseconds(datePickerState.selectedDateMillis ?: 0L))
                            }
                        },
                        shape = RoundedCornerShape(56),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Blue,
                            contentColor = Color.White,
                            disabledContainerColor = Color.White,
                            disabledContentColor = Gray94
                        ),
                        textStyle = Medium14Style,
                        height = 50.dp
                    )
                }
            }
        }
    }
}


/**
 * Unlike DatePickerBottomSheet, this takes no initial date and always opens on the current day.
 * The button label can be overridden through btnTxt.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarDialog(
    btnTxt: String = stringResource(R.string.cc_save),
    onClickOk: (String) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Holds the current instant, including the time of day, as epoch millis in local time. It is
    // the single source of truth that both the CalendarView and the save button read.
    var selectedDate by remember { mutableStateOf(Calendar.getInstance().timeInMillis) }

    // Uses the same transparent-container, scrim and hide-then-callback pattern as
    // DatePickerBottomSheet.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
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
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.sheet_header),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Awaits the hide animation before onDismiss, matching the outside-tap
                        // path above.
                        scope.launch {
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
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Leaves room above the CalendarView, since the platform view brings no header of
                // its own.
                Spacer(modifier = Modifier.height(28.dp))

                // The factory runs once to build a CalendarView styled by CustomDatePickerTheme
                // through a ContextThemeWrapper. The update block pushes selectedDate back into
                // the view after recompositions that read it.
                AndroidView(
                    factory = { context ->
                        CalendarView(ContextThemeWrapper(context, R.style.CustomDatePickerTheme)).apply {
                            // Seeds the view from state so that a recreated view opens on the last
                            // picked day, not on its own default.
                            date = selectedDate
                            // CalendarView reports a zero-based month, and Calendar.set also takes
                            // a zero-based month, so the value passes straight through. Hour,
                            // minute and second keep the values from getInstance(). For example,
                            // picking 5 March at 14:30 stores 5 March 14:30 local time.
                            setOnDateChangeListener { _, year, month, day ->
                                val calendar = Calendar.getInstance().apply {
                                    set(year, month, day)
                                }
                                // Writing state triggers recomposition. update then sets the same
                                // date back on the view, which keeps view and state in agreement.
                                selectedDate = calendar.timeInMillis
                            }
                        }
                    },
                    update = { view ->
                        view.date = selectedDate
                    }
                )

                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = btnTxt,
                    onClick = {
                        scope.launch {
                            sheetState.hide()
                            // The millis passed here carry the local time of day from Calendar,
                            // not midnight UTC as in DatePickerBottomSheet. The string is built
                            // only after the sheet has hidden.
                            onClickOk(formatDateFromMilliseconds(selectedDate))
                        }
                    },
                    shape = RoundedCornerShape(56),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Blue,
                        contentColor = Color.White,
                        disabledContainerColor = Color.White,
                        disabledContentColor = Gray94
                    ),
                    textStyle = Medium14Style,
                    height = 50.dp
                )
            }
        }
    }
}
