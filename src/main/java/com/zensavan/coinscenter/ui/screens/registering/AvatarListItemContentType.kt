/*
 * Turns an avatar content-type function into an index-based one by reading that index from a fixed
 * avatar list.
 */
package com.zensavan.coinscenter.ui.screens.registering

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Avatar

class AvatarListItemContentType(
    private val contentType: (Avatar) -> Any?,
    private val items: List<Avatar>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
