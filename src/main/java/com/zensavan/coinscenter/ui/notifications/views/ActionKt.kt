/*
 * Draws one Action as an 88dp-tall rounded box in the action's color that calls onAction when
 * tapped, followed by an 11dp gap.
 */
package com.zensavan.coinscenter.ui.notifications.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun SwappableAction(
    action: Action,
) {
    // The Row keeps the box and its trailing Spacer vertically centered, so actions placed next to
    // each other sit 11dp apart.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier
                .height(88.dp)
                .width(action.widthInDp)
                .clickable {
                    action.onAction()
                }
                .background(action.color, RoundedCornerShape(8.dp))
                .padding(6.dp)
        ) {
            action.iconRes?.let {
                Icon(painterResource(it),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center),
                    tint = Color.Unspecified)
            }
        }
        Spacer(modifier = Modifier.width(11.dp))
    }
}
