/*
 * A secondary menu section has the same shape as the main one: a MenuBlock with an id, an order
 * and a list of items.
 */
package menu

import androidx.compose.runtime.Immutable
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItemNotification
import com.cydaza.rider.domain.menu.MenuItemType
import kotlinx.collections.immutable.ImmutableList

class SecondaryMenuSection(
    id: String,
    order: Int,
    val items: ImmutableList<SecondaryMenuItem>
) : MenuBlock(id, order) {

    @Immutable
    data class SecondaryMenuItem(
        override val id: String,
        override val order: Int,
        override val type: MenuItemType,
        override val sectionId: String,
        val title: ItemTitle,
        val icon: ItemTitle,
        val notification: MainMenuItemNotification?,
        val description: ItemTitle?,
    ) : MenuItem2
}
