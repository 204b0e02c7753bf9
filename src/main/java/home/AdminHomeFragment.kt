package home

import app.navigation.AdminAuthRoutePresenter

/** The admin panel's home for a signed-in rider (AdminAuthActivity). */
class AdminHomeFragment : HomeFragment<AdminAuthRoutePresenter>() {

    companion object {
        fun newInstance() = AdminHomeFragment()
    }
}
