/*
 * Shows the notifications screen as a paged list of swipeable cards grouped by date.
 * NotificationsScreen reloads from page 1 on every resume by clearing the view model's list and
 * page number. It collects the view model's UI state and passes the list, pagination and callbacks
 * to NotificationsContent. NotificationsContent keeps its own set of swiped-open card ids, which
 * the drag listeners and card actions share. When the list is scrolled to the end in SUCCESS state
 * and more pages remain, it calls back so the screen can raise pageNumber and fetch the next page,
 * with a progress bar shown while PAGINATING.
 */
package com.zensavan.coinscenter.ui.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Notification
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Pagination
import com.zensavan.coinscenter.ui.components.AppDialog
import com.zensavan.coinscenter.ui.components.LoadingView
import com.zensavan.coinscenter.ui.components.NoItemsPlacholder
import com.zensavan.coinscenter.ui.notifications.views.Action
import com.zensavan.coinscenter.ui.notifications.views.NotificationItem
import com.zensavan.coinscenter.ui.notifications.views.SwappableCard
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.blueLight
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.regular12Style
import com.zensavan.coinscenter.ui.theme.secondaryRed600
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle
import com.zensavan.coinscenter.utils.isScrolledToTheEnd

/**
 * Renders only what it is given and reports every user action through the callbacks; the set of
 * open cards is the one piece of state it owns.
 */
@Composable
fun NotificationsContent(
    apiState: State,
    listState: LazyListState,
    data: List<Notification>,
    pagination: Pagination?,
    notificationDetails: (Notification) -> Unit,
    showDeleteDialog: (String) -> Unit,
    callRead: (String) -> Unit,
    callReadAll: () -> Unit,
    callNotifications: () -> Unit,
    readAllClicked: Boolean
) {

    // Holds the ids of cards currently swiped open, keyed by notification id rather than position,
    // so a card's open state follows the notification itself; it survives recomposition but not
    // leaving composition.
    val revealsId = remember { mutableStateListOf<String>() }


    when {

        // An empty list shows the placeholder whatever apiState is, including while a page is
        // loading.
        data.isNotEmpty() -> {

            Column {
                // weight(1f, true) makes the list fill only the height left in the Column, so the
                // progress bar below it stays on screen.
                LazyColumn(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f, true)
                        .background(MaterialTheme.colorScheme.background),
                    listState
                ) {
                    // The first list item is the "mark all read" link, right-aligned above every
                    // date section.
                    item {
                        Text(
                            text = stringResource(R.string.mark_all_read),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    callReadAll()
                                }
                                .padding(start = 0.dp, top = 0.dp, end = 20.dp, bottom = 16.dp),
                            textAlign = TextAlign.End,
                            style = regular12Style.copy(
                                color = gray
                            )
                        )
                    }

                    // groupBy keeps keys in first-seen order, so sections follow the order dates
                    // first appear in data; for dates A, B, A this gives section A with two items,
                    // then section B.
                    val groupedNotifications: Map<String, List<Notification>> = data.groupBy { it.formatedCreatedAt }

                    //divide into categories
                    groupedNotifications.forEach { (date, elementList) ->
                        item {
                            // Section header showing the shared formatted date for the cards below
                            // it.
                            Text(
                                text =date,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 16.dp),
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center,
                                style = regular12Style.copy(
                                    color = MaterialTheme.colorScheme.onSurface

                                )
                            )
                        }

                        // index runs within this date section, not the whole list, so the lambdas
                        // below read elementList[index] from the section's own list.
                        items(elementList.size) { index ->
                            val notification = elementList[index]

                            // Both actions close the card by removing its id; the read action also
                            // calls callRead, but only when readAt is null or empty, so read
                            // notifications send no request.
                            val actions = listOf(
                                Action(R.drawable.notification_read_icon,
                                    gray,
                                    "read",
                                    Color.Unspecified,
                                    50.dp,
                                    onAction = {
                                        if (elementList[index].readAt.isNullOrEmpty()) callRead(elementList[index].id)
                                        with(revealsId)
                                        {
                                            remove(elementList[index].id)

                                        }
                                    }),

                                Action(
                                    R.drawable.delete_notification_icon,
                                    secondaryRed600,
                                    "del",
                                    Color.Unspecified,
                                    50.dp, onAction = {
                                        with(revealsId) {

                                            // The card is closed before the confirmation dialog is
                                            // requested, so it is not left open whether or not the
                                            // delete is confirmed.
                                            remove(elementList[index].id)
                                        }
                                        showDeleteDialog(elementList[index].id)
                                    })
                            )
                            // clear is true when the id is in revealsId; the left-drag listener
                            // adds the id only if absent, so it is never duplicated, and the
                            // right-drag listener removes it only if present.
                            SwappableCard(
                                actions = actions, clear = revealsId.contains(elementList[index].id), 500, dragListenerLeft = {
                                    if (!revealsId.contains(elementList[index].id)) {
                                        with(revealsId) {
                                            add(elementList[index].id)
                                        }

                                    }
                                },
                                dragListenerRight = {
                                    if (revealsId.contains(elementList[index].id)) {
                                        with(revealsId) {
                                            remove(elementList[index].id)
                                        }

                                    }
                                }, cardContent = {
                                    NotificationItem(
                                        notification,
                                        readAllClicked
                                    ) {
                                        // A tap marks an unread notification as read, then opens
                                        // its details whether or not it was unread.
                                        if (elementList[index].readAt.isNullOrEmpty()) callRead(elementList[index].id)
                                        notificationDetails.invoke(elementList[index])
                                    }
                                }
                            )

                            Spacer(Modifier.height(16.dp))
                        }
                    }

                }

                // This check runs during composition, not inside an effect, so it is re-evaluated
                // on each recomposition while the list sits at its end in SUCCESS state.
                if ((apiState == State.SUCCESS) && (listState.isScrolledToTheEnd())) {
                    // A null pagination treats both values as 1, so no page is requested; with
                    // currentPage 2 and totalPages 3 the next page is fetched, with 3 of 3 it is
                    // not.
                    if ((pagination?.currentPage ?: 1) < (pagination?.totalPages ?: 1)) {
                        callNotifications()
                    }
                }
                // The bar sits under the list, not inside it, so the rows already loaded stay
                // visible while the next page loads.
                if (apiState == State.PAGINATING) {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxWidth(),
                        color = blue,
                        trackColor = blueLight
                    )
                }

            }
        }

        else -> NoItemsPlacholder(stringResource(R.string.no_notifications), R.drawable.no_notifications_img)
    }
}


/**
 * Connects the view model to NotificationsContent and owns the delete confirmation dialog.
 */
@Composable
fun NotificationsScreen(
    model: NotificationsViewModel = hiltViewModel(),
    notificationDetails: (Notification) -> Unit
) {

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so the observer is re-registered if the owner changes and removed
    // when the composable leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // ON_RESUME fires on first display and again on returning to this screen, for
                // example from the details screen.
                with(model) {
                    // Clearing the list and resetting pageNumber before fetching makes each reload
                    // start from page 1 without appending duplicates to old items.
                    notificationMutableList.clear()
                    pageNumber = 1
                    getNotificationList()
                }
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // UiState() is the starting value until the flow emits.
    val uiState by model.uiNotificationState.collectAsStateWithLifecycle(UiState())
    val listState = rememberLazyListState()

    // The dialog draws on top of any content; confirming deletes and then hides it, cancelling
    // only hides it.
    if (model.showConfirmDeleteDialog) {
        // deleteNotification takes no id, so it depends on idToDelete having been set by
        // showDeleteDialog before the flag turned true.
        AppDialog(title = stringResource(R.string.delete_notification), sadMessage = stringResource(R.string.sure_to_delete_notifications), animation = R.raw.delete, confirmClick = {
            model.deleteNotification()
            model.showConfirmDeleteDialog = false
        }, cancelClick = {
            model.showConfirmDeleteDialog = false
        })
    }

    // LOADING shows a full loading view, SUCCESS and PAGINATING both show the list so it stays
    // visible during paging, and every other state renders nothing.
    when (uiState.state) {
        State.LOADING -> LoadingView()
        State.SUCCESS, State.PAGINATING -> NotificationsContent(
            apiState = uiState.state,
            listState = listState,
            data = model.notificationMutableList,
            pagination = uiState.paging,
            notificationDetails = notificationDetails,
            showDeleteDialog = { id ->
                with(model) {
                    // idToDelete is stored before the flag is set, so it is already in place when
                    // the dialog appears and its confirm button calls deleteNotification.
                    idToDelete = id
                    showConfirmDeleteDialog = true
                }
            },
            callRead = { id -> model.readNotification(id) },
            callReadAll = { model.readAllNotification() },
            callNotifications = {
                model.pageNumber = model.pageNumber + 1
                model.getNotificationList()
            },
            readAllClicked = model.readAllClicked
        )

        else -> {}
    }

}
