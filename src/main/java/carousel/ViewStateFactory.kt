/*
 * Keeps the carousel's item list and an index into it. next advances the index and wraps around to
 * the start, while setItems and the put methods replace the list, renumber the positions and go
 * back to the first item.
 */
package carousel

import resources.ResourceProvider

/** The searching sheet's carousel: its messages and the one shown, which moves on in turn. */
class ViewStateFactory(defaults: List<HireCarouselItem>) {
    private var items: List<HireCarouselItem> = positioned(defaults)
    private var index = 0

    fun setItems(newItems: List<HireCarouselItem>) {
        items = positioned(newItems)
        index = 0
    }

    fun currentItem(): HireCarouselItem = items[index]

    fun next(): HireCarouselItem {
        // With three items, index 2 goes to 0, so the carousel cycles.
        index = (index + 1) % items.size
        return currentItem()
    }

    fun itemCount(): Int = items.size

    fun countItems(): Int = itemCount()

    fun getItem(): HireCarouselItem = currentItem()

    fun putItem(item: HireCarouselItem) = setItems(items + item)

    fun putItems(newItems: List<HireCarouselItem>) = setItems(items + newItems)

    /**
     * Each item is copied with its list index as its position, so positions run 0, 1, 2 in list
     * order.
     */
    private fun positioned(list: List<HireCarouselItem>) = list.mapIndexed { position, item -> item.at(position) }

    companion object {
        fun create(rideHailing: Boolean, resources: ResourceProvider) = ViewStateFactory(
            if (rideHailing) DefaultCarouselItems.rideHailing(resources) else DefaultCarouselItems.logistics(resources),
        )
    }
}
