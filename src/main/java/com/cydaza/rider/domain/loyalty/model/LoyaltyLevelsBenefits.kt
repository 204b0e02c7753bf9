/*
 * Holds a title, a footer and a list of LevelBenefitEntry items, none of them nullable.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyLevelsBenefits(
    val title: String,
    val footer: String,
    val levels: List<LevelBenefitEntry>
)
