/*
 * Decides whether to show the My Consumption entry: it appears only for a company user whose app
 * build is not blocked; otherwise an empty result is emitted. The checks run eagerly when observe
 * is called, not at subscription, so later changes to the user or the blocked state show up only
 * on a new call to observe.
 */
package app.menu.items

import appbuild.AppBuildResource
import app.menu.MenuDestination
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import user.UserRepository

class MyConsumptionMenuItemProvider(
    private val userResource: UserRepository,
    private val appBuildResource: AppBuildResource
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> =
        when {
            isCompanyUser() && isNotBlocked() -> {
                Observable.just(
                    MainMenuItemResult(consumptionItem())
                )
            }
            else -> {
                Observable.just(MainMenuItemResult(null))
            }
        }

    /**
     * A missing user counts as not a company user, because comparing null with true is false.
     */
    fun isCompanyUser() = currentUser()?.isCompany == true

    fun isNotBlocked() = !appBuildResource.isBlocked()

    private fun currentUser(): DomainUser? = userResource.getUser()

    private fun consumptionItem() = MainMenuItem(
        identifier = MainMenuItemIdentifier.MyConsumption,
        trackingName = ItemTitle.Empty,
        title = ItemTitle.Empty,
        destination = MenuItemType.Action(MenuDestination.MyConsumption),
        section = MainMenuSection.Main
    )
}
