/*
 * Pairs display text with an optional, possibly null map of String keys to PlaceholderValue.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyDetailsRichText(
    val text: String,
    val placeholders: Map<String, PlaceholderValue>?
)
