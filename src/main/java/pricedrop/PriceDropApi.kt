package pricedrop

import io.reactivex.Completable

/** The price-drop endpoint, as PriceDropModule builds it over its client definition. */
interface PriceDropApi {
    fun setPriceDropAlert(groupId: String): Completable
}
