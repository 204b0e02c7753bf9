/*
 * Lists the kinds of loyalty partner offer; LoyaltyPartnerDetail.hasValidData branches on them.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class LoyaltyPartnerType {
    CODE, QR, LINK, DISCOUNT, CODE_PER_CLAIM
}
