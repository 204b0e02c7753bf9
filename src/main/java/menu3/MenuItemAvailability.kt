package menu3

import be0.a0_2

/**
 * Checks whether a menu item id appears in the remote menu data.
 */
interface MenuItemAvailability {
    fun isInRemoteMenu(remoteMenuItemId: String): a0_2<Boolean>
}
