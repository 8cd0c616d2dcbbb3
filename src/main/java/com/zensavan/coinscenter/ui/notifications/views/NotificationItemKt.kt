package com.zensavan.coinscenter.ui.notifications.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Notification
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.lightBlue
import com.zensavan.coinscenter.ui.theme.secondaryRed600
import com.zensavan.coinscenter.ui.theme.semiBold14Style
import com.zensavan.coinscenter.ui.theme.titleStyle
import com.zensavan.coinscenter.utils.hexToColor

@Composable
fun NotificationItem(
    notification: Notification,
    readAllClicked: Boolean,
    onClick: () -> Unit
) {
    // The outer padding sets the gap between cards, then the border is drawn, then the inner 5dp
    // padding. Clickable goes last, so the tap area is inside the border.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(88.dp)
            .padding(start = 16.dp, top = 0.dp, end = 16.dp)
            .border(0.5.dp, lightBlue, RoundedCornerShape(8.dp))
            .padding(top = 5.dp, bottom = 5.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(containerColor = MaterialTheme.colorScheme.secondary)
    ) {
        Row(
            modifier = Modifier.padding(7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {


            // Unread marker: turns white once the notification is read
            Box(modifier = Modifier
                .size(9.dp)
                .background(
                    if (!notification.readAt.isNullOrEmpty()|| readAllClicked)
                        Color.White
                    else
                        secondaryRed600,
                    CircleShape)
            )

            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(notification.icon!!)
                        .placeholder(R.drawable.notification_item_img)
                        .error(android.R.drawable.stat_notify_error)
                        .build()
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(width = 62.dp, height = 64.dp)
                    .background(notification.groupColor.hexToColor(),
                        RoundedCornerShape(8.dp)
                    ))

            Spacer(modifier = Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.Center) {
                // The title is held to one line without an ellipsis, so it is cut off. The message
                // ends in an ellipsis, which keeps the card at a fixed 88dp.
                Text(text = notification.title?: "",
                    style = titleStyle.copy(color = gray, fontSize = 14.sp),
                    maxLines = 1)
                Text(text = notification.message?: "",
                    style = semiBold14Style.copy(color = gray, fontSize = 13.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
                Spacer(modifier = Modifier.height(1.dp))
                Text(text = notification.createdAt,
                    style = semiBold14Style.copy(gray, fontSize = 12.sp))

            }
        }
    }
}
