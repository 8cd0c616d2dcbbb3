/*
 * The three outcomes a Resource can report, set by its factories.
 */
package com.zensavan.common.utils.networking.model

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
