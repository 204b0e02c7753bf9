/*
 * Asynchronously answers a yes/no question about one remote menu item id.
 */
package menu3

import io.reactivex.Single

interface MenuItemAvailability {
    fun isInRemoteMenu(remoteMenuItemId: String): Single<Boolean>
}
