/*
 * Maps a raw integer code to a button style by matching each raw value; any unmatched code yields
 * PRIMARY.
 */
package com.cydaza.rider.presentation.customviews

enum class ButtonStyle(private val raw: Int) {
    PRIMARY(0),
    SECONDARY(1),
    DESTRUCTIVE(2),
    DISABLED(3),
    @Suppress("unused")
    TERTIARY(4);

    companion object {
        fun fromRaw(raw: Int) = values().firstOrNull { it.raw == raw } ?: PRIMARY
    }
}
