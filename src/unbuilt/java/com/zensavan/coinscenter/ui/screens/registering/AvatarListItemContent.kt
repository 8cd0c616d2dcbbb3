/*
 * Draws the avatar at a list index through AvatarItem; selection lives in a shared MutableState,
 * so a tap restyles the rows that read it.
 */
package com.zensavan.coinscenter.ui.screens.registering

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Avatar

class AvatarListItemContent(
    private val items: List<Avatar>,
    private val collectedCoins: Int,
    private val updateAvatar: (Avatar) -> Unit,
    private val selectedAvatarDelegate: MutableState<Avatar?>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val avatar = items[index]
        // Marks the tapped avatar as selected before forwarding it
        val onAvatarSelected = remember(updateAvatar) {
            { newAvatar: Avatar ->
                selectedAvatarDelegate.value = newAvatar
                updateAvatar(newAvatar)
            }
        }
        // Selection is compared by id, so a different Avatar object with the same id still counts
        // as selected.
        AvatarItem(
            avatar = avatar,
            collectedCoins = collectedCoins,
            onAvatarSelected,
            isSelected = selectedAvatarDelegate.value?.id == avatar.id
        )
    }
}
