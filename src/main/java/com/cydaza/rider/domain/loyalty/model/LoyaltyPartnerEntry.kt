/*
 * Summarises one loyalty partner for a list entry, identified by its slug, with optional colour,
 * subtitle and caption.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyPartnerEntry(
    val partnerSlug: String,
    val backgroundColor: String?,
    val logoUrl: String,
    val title: String,
    val subtitle: String?,
    val caption: String?,
)
