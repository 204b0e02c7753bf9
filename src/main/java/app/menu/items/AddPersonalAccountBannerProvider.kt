/*
 * Emits the add-personal-account banner each time the user list changes, but only when there is no
 * personal account yet and adding one is allowed; otherwise it emits an empty result. Each
 * emission reads the current user again synchronously, so the summary pairs the newest account
 * list with whatever current user is stored at that moment.
 */
package app.menu.items

import account.AccountRolesSummary
import app.menu.MenuDestination
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import user.AppUserResource

class AddPersonalAccountBannerProvider(
    private val appUserResource: AppUserResource
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> =
        appUserResource.observeUsers().map { users ->
            val summary = AccountRolesSummary.from(
                current = currentUser(),
                accounts = users
            )

            when {
                // Both conditions must hold: zero personal accounts without permission to add one
                // still yields null, so no banner appears.
                summary.personalAccountsCount == 0 && summary.canAddPersonalAccount -> MainMenuItemResult(
                    bannerItem()
                )
                else -> MainMenuItemResult(null)
            }
        }.toObservable()

    fun currentUser(): DomainUser? = appUserResource.getCurrentUser()

    private fun bannerItem() = MainMenuItem(
        identifier = MainMenuItemIdentifier.AddPersonalAccountBanner,
        trackingName = ItemTitle.Empty,
        title = ItemTitle.Empty,
        destination = MenuItemType.Action(MenuDestination.AddPersonalAccount),
        section = MainMenuSection.Banner
    )
}
