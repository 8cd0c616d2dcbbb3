/*
 * Shows one Notification on the whole screen as three stacked texts, with 16dp outer padding: the
 * title in blue, then the creation time, then the message in gray.
 */
package com.zensavan.coinscenter.ui.notifications.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Notification
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.medium14Style
import com.zensavan.coinscenter.ui.theme.titleStyle

@Composable
fun NotificationDetailsScreen(notification: Notification) {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        // A null title shows as empty text, and the explicit 14sp fontSize overrides the size in
        // titleStyle.
        Text(text = notification.title ?: "",
            fontSize = 14.sp,
            style = titleStyle.copy(color = blue))
        Spacer(modifier = Modifier.height(10.dp))
        // createdAt is shown as given, with no date formatting, and its 12sp size is set through
        // the copied style.
        Text(text = notification.createdAt,
            style = titleStyle.copy(color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp))
        Spacer(modifier = Modifier.height(16.dp))
        // A null message also falls back to empty text.
        Text(text = notification.message ?: "", style = medium14Style.copy(color = gray))
    }
}
