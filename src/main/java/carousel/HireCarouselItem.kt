package carousel

/** A message of the searching sheet's carousel, at its position among the carousel's items. */
open class HireCarouselItem(val key: String, val text: String, val position: Int = 0) {
    fun at(position: Int) = HireCarouselItem(key, text, position)
}

/** The carousel's airline loyalty message. */
typealias AirlineLoyaltyCarouselItem = HireCarouselItem

/** A carousel entry as the backend sends it in the searching state. */
data class CarouselEntry(val key: String? = null, val text: String? = null)

fun toCarouselItem(entry: CarouselEntry) = HireCarouselItem(entry.key ?: entry.text.orEmpty(), entry.text.orEmpty())
