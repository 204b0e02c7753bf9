package safety.home


import com.cydaza.rider.domain.safety.SyviDexInfoItem
import io.reactivex.Single

class SyviDexItemsLoader(private val resource: SyviDexResource) : SyviDexItemsSource {

    private fun fixedItems(): Single<List<SyviDexItem>> {
        // These entries do not depend on remote data.
        return Single.just(listOf(SyviDexItem.Settings, SyviDexItem.Tools))
    }

    // Maps the remote info to dynamic items, falling back to an empty list on error
    private fun dynamicItems(): Single<List<SyviDexItem.DynamicItem>> {
        return resource.getSafetyInfo()
            .map(::toDynamicItems)
            .onErrorReturnItem(emptyList())
    }

    // Fixed items first, followed by the dynamic ones
    override operator fun invoke(): Single<List<SyviDexItem>> {
        return Single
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
