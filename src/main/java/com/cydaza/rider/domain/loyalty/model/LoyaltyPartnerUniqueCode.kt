/*
 * Carries a per-claim partner code with its placeholder, claim action and not-available label,
 * each of them nullable.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyPartnerUniqueCode(
    val code: String?,
    val codePlaceholder: String?,
    val claimAction: LoyaltyUniqueCodeClaimAction?,
    val notAvailableLabel: String?
)
