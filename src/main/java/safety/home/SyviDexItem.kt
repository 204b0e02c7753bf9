/*
 * Two fixed list-styled entries with set ids, plus dynamic entries wrapping info items.
 */
package safety.home

import com.cydaza.rider.domain.safety.SyviDexInfoItem

sealed class SyviDexItem(val id: String, val syviDexItemStyle: SyviDexItemStyle) {
    data object Settings: SyviDexItem("safety_settings", SyviDexItemStyle.LIST_ITEM)
    data object Tools: SyviDexItem("safety_tools", SyviDexItemStyle.LIST_ITEM)
    /**
     * Constructing one throws IllegalArgumentException when styleName matches no SyviDexItemStyle.
     */
    data class DynamicItem(
        val dynamicId: String,
        val styleName: String,
        val syviDexInfoItem: SyviDexInfoItem,
    ) :
        SyviDexItem(dynamicId, SyviDexItemStyle.fromStyleName(styleName))

}
