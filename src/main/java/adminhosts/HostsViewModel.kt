package adminhosts

import presentation.base.StatefulScreen
import presentation.base2.BasePresenter

/**
 * HostsActivity's presenter, built from the screen's AdminNavigator (HostsActivityModule): the
 * screen opens on the hosts list.
 */
class HostsViewModel(
    private val adminNavigator: AdminNavigator
) : BasePresenter<StatefulScreen>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        adminNavigator.showHosts()
    }
}
