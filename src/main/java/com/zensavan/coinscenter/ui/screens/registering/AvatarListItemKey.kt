/*
 * Wraps a per-avatar key function so a caller can get the key by list index.
 */
package com.zensavan.coinscenter.ui.screens.registering

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Avatar

class AvatarListItemKey(
    private val key: (Avatar) -> Any,
    private val items: List<Avatar>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
