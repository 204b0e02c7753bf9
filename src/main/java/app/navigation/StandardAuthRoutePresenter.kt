/*
 * Standard counterpart of the admin route presenter: on attach, it shows the standard home
 * fragment as the root.
 */
package app.navigation

import presentation.base2.BasePresenter

class StandardAuthRoutePresenter(
    private val navigator: FlowNavigator
) : BasePresenter<AdminContract>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        navigator.showHomeFragment(false)
    }
}
