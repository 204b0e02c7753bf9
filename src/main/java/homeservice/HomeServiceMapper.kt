/*
 * Converts a HomeService domain model into an asset-selector item, taking the id's value and
 * selectable flag plus the name, icon URL and selection state.
 */
package homeservice

import com.cydaza.rider.domain.homeservices.HomeService
import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorItem

fun HomeService.toSelectorItem(): AssetSelectorItem.AssetItem {
    return AssetSelectorItem.AssetItem(
        id = this.id.value,
        title = this.name,
        image = this.iconUrl,
        isSelected = this.isSelected,
        selectable = this.id.selectable,
    )
}
