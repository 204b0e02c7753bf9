package menu3

import be0.a0_2
import app.menu.SecondaryMenuSource

class RemoteMenuItemAvailability(private val remoteMenuItemResource: SecondaryMenuSource): MenuItemAvailability {

    /**
     * The answer comes from the hidden items list reported by remoteMenuItemResource, with false
     * as the fallback.
     */
    override fun isInRemoteMenu(remoteMenuItemId: String): a0_2<Boolean> =
        remoteMenuItemResource.observeHiddenItems()
            .singleOrError()
            .map { it.containsId(remoteMenuItemId) }
            .onErrorReturnItem(false)

    private fun List<String>.containsId(id: String) = contains(id)
}
