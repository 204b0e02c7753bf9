/*
 * Answers by checking the id against the remote source's hidden-item list and turns any failure
 * into false.
 */
package menu3

import io.reactivex.Single
import app.menu.SecondaryMenuSource

class RemoteMenuItemAvailability(private val remoteMenuItemResource: SecondaryMenuSource): MenuItemAvailability {

    override fun isInRemoteMenu(remoteMenuItemId: String): Single<Boolean> =
        remoteMenuItemResource.observeHiddenItems()
            .singleOrError()
            .map { it.containsId(remoteMenuItemId) }
            .onErrorReturnItem(false)

    private fun List<String>.containsId(id: String) = contains(id)
}
