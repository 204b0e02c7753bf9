/*
 * Describes one loyalty partner's detail content and checks whether its data payload suits its
 * type.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyPartnerDetail(
    val logoUrl: String,
    val backgroundColor: String?,
    val name: String?,
    val description: String?,
    val type: LoyaltyPartnerType,
    val data: String?,
    val instructions: String?,
    val action: LoyaltyPartnerAction?,
    val termsOfService: LoyaltyPartnerToS,
    val title: String,
    val uniquePartnerCode: LoyaltyPartnerUniqueCode? = null
) {
    /**
     * CODE, QR and DISCOUNT need non-blank data, so data " " fails for QR, while LINK and
     * CODE_PER_CLAIM pass regardless of data.
     */
    fun hasValidData(): Boolean = when (type) {
        LoyaltyPartnerType.CODE,
        LoyaltyPartnerType.QR,
        LoyaltyPartnerType.DISCOUNT -> !data.isNullOrBlank()
        else -> true
    }
}
