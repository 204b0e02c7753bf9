package safety.home

import be0.a0_2

import com.cydaza.rider.domain.safety.SyviDexInfoItem

class SyviDexItemsLoader(private val resource: SyviDexResource) : SyviDexItemsSource {

    private fun fixedItems(): a0_2<List<SyviDexItem>> {
        // These entries do not depend on remote data.
        return a0_2.just(listOf(SyviDexItem.Settings, SyviDexItem.Tools))
    }

    // Maps the remote info to dynamic items, falling back to an empty list on error
    private fun dynamicItems(): a0_2<List<SyviDexItem.DynamicItem>> {
        return resource.getSafetyInfo()
            .map(::toDynamicItems)
            .onErrorReturnItem(emptyList())
    }

    // Fixed items first, followed by the dynamic ones
    override operator fun invoke(): a0_2<List<SyviDexItem>> {
        return a0_2
            .zip(fixedItems(), dynamicItems(), ::combineLists)
    }

    private companion object {
        fun combineLists(localItems: List<SyviDexItem>, remoteItems: List<SyviDexItem>): List<SyviDexItem> {
            // Order is kept and duplicate ids are not removed, so two remote items give [Settings,
            // Tools, r1, r2].
            return localItems + remoteItems
        }

        private fun toDynamicItems(syviDexInfo: List<SyviDexInfoItem>): List<SyviDexItem.DynamicItem> {
            // The item's type becomes the style name, so an unrecognised type makes DynamicItem
            // construction throw, and that item is left out.
            return syviDexInfo.mapNotNull { runCatching { SyviDexItem.DynamicItem(it.id, it.type, it) }.getOrNull() }
        }
    }

}
