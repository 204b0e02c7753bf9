/*
 * Pairs a numeric goal with its preformatted text and a nullable TalmeLix level.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyGoal(
    val level: TalmeLix?,
    val goal: Int,
    val goalFormatted: String
)
