/*
 * Synchronous contract asking whether a partner, identified by slug, is enabled.
 */
package app.loyalty2

interface PartnerEnabledCheck {
    fun isPartnerEnabled(partnerSlug: String): Boolean
}
