/*
 * Maps any list item to a null content type, whatever it is.
 */
package com.zensavan.coinscenter.ui.screens.registering

val AvatarListDefaultContentType: (Any?) -> Nothing? = { null }
