package pricedrop

import be0.b_2

/** The price-drop endpoint, as PriceDropModule builds it over its client definition. */
interface PriceDropApi {
    fun setPriceDropAlert(groupId: String): b_2
}
