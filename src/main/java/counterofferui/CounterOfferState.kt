package counterofferui

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

/** The searching sheet's counter offers: the rider's and the recommended price, the offers, the one chosen and those being answered. */
data class CounterOfferState(
    val userPrice: String? = null,
    val recommendedPrice: String? = null,
    val offers: PersistentList<CounterOfferItem> = persistentListOf(),
    val selectedOfferId: String? = null,
    val processingOfferIds: PersistentSet<String> = persistentSetOf(),
)
