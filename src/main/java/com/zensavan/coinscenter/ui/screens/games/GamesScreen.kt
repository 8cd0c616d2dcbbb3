/*
 * Lists the games from GameViewModel's state as rows, each with an icon and an English name. While
 * the state is loading, only the spinner shows.
 */
package com.zensavan.coinscenter.ui.screens.games

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.zensavan.coinscenter.ui.components.LoadingView
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.theme.BlueLight
import com.zensavan.coinscenter.ui.theme.Gray
import com.zensavan.coinscenter.ui.theme.Medium14Style
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle

/** The games list; a tap opens the game's page. */
@Composable
fun Games(viewModel: GameViewModel = viewModel()) {
    // Starting from the flow's current value makes the first frame match the view model's state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(viewModel.uiState.value)
    val context = LocalContext.current
    // Loading hides the list even when earlier data is already present.
    if (uiState.state == State.LOADING) {
        LoadingView()
        return
    }
    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Null data or a null game list gives an empty list.
        items(uiState.data?.games.orEmpty()) { game ->
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(13.dp)).background(BlueLight)
                    .clickable { game.url?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The square asset is the icon; when it is null, the 56 dp slot stays empty.
                AsyncImage(model = game.assets?.square, contentDescription = "", modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)))
                Spacer(Modifier.width(12.dp))
                // Uses the English name, or a blank label when it is missing.
                Text(game.name?.en ?: "", style = Medium14Style, color = Gray)
            }
        }
    }
}
