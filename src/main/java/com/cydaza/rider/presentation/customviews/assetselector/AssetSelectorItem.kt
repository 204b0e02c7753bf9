/*
 * Items the selector can show: one shared loading placeholder, or an asset with its id, title,
 * image reference and two selection flags.
 */
package com.cydaza.rider.presentation.customviews.assetselector

sealed class AssetSelectorItem {
    object LoadingItem: AssetSelectorItem()
    data class AssetItem(
        val id: String,
        val title: String,
        val image: String,
        val isSelected: Boolean,
        val selectable: Boolean
    ): AssetSelectorItem() {
        override fun toString(): String =
            "ProductGroupUI(id=$id, title=$title, image=$image, isSelected=$isSelected, selectable=$selectable)"
    }
}
