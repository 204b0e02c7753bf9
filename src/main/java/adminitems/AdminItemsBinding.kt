package adminitems

import admin.AdminItem
import app.hosts.AdminItemsSource
import app.navigation.FlowNavigator
import presentation.base2.BasePresenter

/**
 * The admin panel's home presenter: lists the menu for the panel ([isAdminAuth] for a signed-in
 * rider) and opens the screen of a tapped row.
 */
class AdminItemsBinding(
    private val adminNavigator: FlowNavigator,
    private val getAdminItemsUseCase: AdminItemsSource,
    private val isAdminAuth: Boolean,
) : BasePresenter<AdminItemsView>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        subscriptions.add(getAdminItemsUseCase.loadAdminItems(isAdminAuth).subscribe({ view?.showItems(it) }, {}))
    }

    fun onItemClicked(item: AdminItem) = when (item.screen) {
        AdminItem.Screen.HOSTS -> adminNavigator.openHostsScreen()
        AdminItem.Screen.ANALYTICS_EVENTS -> adminNavigator.openOnboardingFragment()
        AdminItem.Screen.EXPERIMENTS -> adminNavigator.openExperimentsFragment()
        AdminItem.Screen.FEATURE_FLAGS -> adminNavigator.openFeatureFlagsFragment()
        AdminItem.Screen.COMPONENTS -> adminNavigator.openComponentsFragment()
        AdminItem.Screen.DEV_PREVIEW -> adminNavigator.openDevPreviewScreen()
    }
}
