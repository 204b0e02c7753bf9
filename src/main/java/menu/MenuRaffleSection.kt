/*
 * A menu block holding exactly one raffle item rather than a list, placed by the id and order
 * passed to MenuBlock.
 */
package menu

import androidx.compose.runtime.Immutable
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MenuItemType

/**
 * The upsell block: one raffle entry with its picture and a link text.
 */
class MenuRaffleSection(
    id: String,
    order: Int,
    val item: MenuRaffleSectionItem,
) : MenuBlock(id, order) {

    @Immutable
    data class MenuRaffleSectionItem(
        override val id: String,
        override val order: Int,
        override val type: MenuItemType,
        override val sectionId: String,
        val title: ItemTitle,
        val description: ItemTitle?,
        val imageUrl: ItemTitle,
        val linkText: ItemTitle?,
    ) : MenuItem2
}

/**
 * LoggedAccountMenuItem is only another name for MenuRaffleSection, not a separate type, so both
 * names refer to the same class.
 */
typealias LoggedAccountMenuItem = MenuRaffleSection
