/*
 * Records that a partner's code was claimed, identified by the partner slug.
 */
package com.cydaza.rider.domain.loyalty.model

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyPartnerCodeClaimed(val partnerSlug: String) : Keyed<String> {
    /**
     * The slug itself serves as the Keyed key.
     */
    override val key: String
        get() = partnerSlug
}
