/*
 * A menu block holding exactly one item with a title, an icon URL value and an optional
 * description, and no notification.
 */
package menu

import androidx.compose.runtime.Immutable
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MenuItemType

class SingleItemSection(
    id: String,
    order: Int,
    val item: ItemUi
) : MenuBlock(id, order) {

    @Immutable
    data class ItemUi(
        override val id: String,
        override val order: Int,
        override val type: MenuItemType,
        override val sectionId: String,
        val title: ItemTitle,
        val iconUrl: ItemTitle,
        val description: ItemTitle?,
    ) : MenuItem2
}
