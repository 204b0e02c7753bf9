/*
 * Contract for linking a partner by slug, signalled only by completion.
 */
package app.loyalty2

import io.reactivex.Completable

interface PartnerLinkAction {
    fun linkPartner(partnerSlug: String): Completable
}
