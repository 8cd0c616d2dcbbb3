/*
 * Contract with two argument-free callbacks, startObtatia and finishObtatia.
 */
package com.zensavan.coinscenter.ui.components

interface ObtatiaController {
    fun startObtatia()
    fun finishObtatia()
}
