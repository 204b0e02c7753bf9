/*
 * Immutable display data for one bar tab, plus its icon kind and the fixed view ids.
 */
package com.cydaza.rider.presentation.category_bar

import androidx.annotation.DrawableRes
import ui.CategoryBarItemModel

data class CategoryBarItemUI(
    val item: CategoryBarItemModel,
    val menuItemId: Int,
    val selected: Boolean,
    val titleResId: Int,
    val position: Int,
    val iconType: IconType
) {
    sealed class IconType {
        data class Simple(
            @DrawableRes val iconResId: Int
        ) : IconType()
    }

    /**
     * These values become the item views' ids, which CategoryBar matches to find a view for
     * badges.
     */
    enum class ItemType(val value: Int) {
        TRAVEL(1000),
        DELIVERY(1001),
        MULTI_SERVICE(1002),
        HELP(1003)
    }
}
