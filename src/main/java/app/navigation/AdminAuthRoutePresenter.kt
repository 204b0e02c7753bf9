/*
 * On attach, replaces the container with the admin home fragment without adding a back-stack
 * entry.
 */
package app.navigation

import presentation.base2.BasePresenter

class AdminAuthRoutePresenter(
    private val navigator: FlowNavigator
) : BasePresenter<AdminContract>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        navigator.showHomeFragment(true)
    }
}
