/*
 * Converts a domain category model into the display item the bar renders, fixing its view id,
 * title, ordering position and icon for each model kind.
 */
package com.cydaza.rider.presentation.category_bar

import com.cydaza.rider.presentation.category_bar.CategoryBarItemUI.IconType
import com.solvovo.passenger.android.R
import ui.CategoryBarItemModel

internal fun CategoryBarItemModel.toCategoryBarItem(selected: Boolean): CategoryBarItemUI? {
    // Each of the four known models maps to its ItemType value as the view id and to a position
    // from 1 to 4, with selected passed through unchanged. For example, TravelItemModel with
    // selected true gives menuItemId 1000, position 1 and the travel icon. Any other model yields
    // null, so callers must drop those results.
    return when (this) {
        CategoryBarItemModel.TravelItemModel -> CategoryBarItemUI(
            item = this,
            menuItemId = CategoryBarItemUI.ItemType.TRAVEL.value,
            selected = selected,
            titleResId = R.string.category_bar_ride,
            position = 1,
            iconType = IconType.Simple(R.drawable.category_bar_item_travel)
        )
        CategoryBarItemModel.DeliveryItemModel -> CategoryBarItemUI(
            item = this,
            menuItemId = CategoryBarItemUI.ItemType.DELIVERY.value,
            selected = selected,
            titleResId = R.string.category_bar_delivery,
            position = 2,
            iconType = IconType.Simple(R.drawable.category_bar_item_delivery)
        )
        CategoryBarItemModel.MultiServiceItemModel -> CategoryBarItemUI(
            item = this,
            menuItemId = CategoryBarItemUI.ItemType.MULTI_SERVICE.value,
            selected = selected,
            titleResId = R.string.category_bar_multiservice,
            position = 3,
            iconType = IconType.Simple(R.drawable.category_bar_item_services)
        )
        CategoryBarItemModel.HelpItemModel -> CategoryBarItemUI(
            item = this,
            menuItemId = CategoryBarItemUI.ItemType.HELP.value,
            selected = selected,
            titleResId = R.string.category_bar_help,
            position = 4,
            iconType = IconType.Simple(R.drawable.category_bar_item_help)
        )
        else -> null
    }
}
