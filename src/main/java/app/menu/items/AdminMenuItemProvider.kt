package app.menu.items

import appbuild.AppBuildResource
import app.menu.MenuDestination
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import io.reactivex.Observable

/** The admin entry (environment and flags) shows on debug builds only, in its own section. */
class AdminMenuItemProvider(
    private val appBuildResource: AppBuildResource
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> = Observable.fromCallable {
        MainMenuItemResult(
            MainMenuItem(
                identifier = MainMenuItemIdentifier.Admin,
                destination = MenuItemType.Action(MenuDestination.Admin),
                section = MainMenuSection.Admin
            ).takeIf { appBuildResource.isDebug() }
        )
    }
}
