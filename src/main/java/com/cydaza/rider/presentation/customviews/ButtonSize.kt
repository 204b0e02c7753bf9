/*
 * Maps a raw integer code to a button size; any unknown code yields MEDIUM.
 */
package com.cydaza.rider.presentation.customviews

enum class ButtonSize(private val raw: Int) {
    MEDIUM(0),
    SMALL(1);

    companion object {
        fun fromRaw(raw: Int) = values().firstOrNull { it.raw == raw } ?: MEDIUM
    }
}
