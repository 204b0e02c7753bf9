/*
 * Holds a partner action's link, label and disclaimer, plus an enabled flag.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyPartnerAction(
    val link: String?,
    val text: String?,
    val disclaimer: String?,
    val enabled: Boolean
)
