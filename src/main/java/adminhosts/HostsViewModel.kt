package adminhosts

import presentation.base.StatefulScreen
import presentation.base2.BasePresenter

/**
 * HostsActivity's presenter, built from the screen's AdminNavigator (HostsActivityModule).
 */
class HostsViewModel(
    private val adminNavigator: AdminNavigator
) : BasePresenter<StatefulScreen>()
