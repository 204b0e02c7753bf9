/*
 * A main menu section is a MenuBlock placed by its id and order, holding a list of items that each
 * implement MenuItem2.
 */
package menu

import androidx.compose.runtime.Immutable
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItemNotification
import com.cydaza.rider.domain.menu.MenuItemType
import kotlinx.collections.immutable.ImmutableList

class MainMenuSection2(
    id: String,
    order: Int,
    val items: ImmutableList<MainMenuItem2>
) : MenuBlock(id, order) {

    @Immutable
    data class MainMenuItem2(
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
