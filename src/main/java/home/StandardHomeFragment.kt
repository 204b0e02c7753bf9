package home

import app.navigation.StandardAuthRoutePresenter

/** The admin panel's home with no session (AdminNoAuthActivity, from the welcome screen). */
class StandardHomeFragment : HomeFragment<StandardAuthRoutePresenter>() {

    companion object {
        fun newInstance() = StandardHomeFragment()
    }
}
