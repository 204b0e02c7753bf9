/*
 * Screen contract the category bar presenter drives: the item list, help badge toggling and
 * whole-bar visibility.
 */
package com.cydaza.rider.presentation.category_bar

import presentation.base.StatefulScreen

interface CategoryBarView : StatefulScreen {
    fun showItems(items: List<CategoryBarItemUI>)
    fun setBadgeOnItem(itemId: CategoryBarItemUI.ItemType)
    fun hideBadgeOnItem(itemId: CategoryBarItemUI.ItemType)
    fun setCategoryBarVisibility(visible: Boolean)
}
