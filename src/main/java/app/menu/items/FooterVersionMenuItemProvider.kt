package app.menu.items

import appversion.GetAppVersionUseCase
import app.menu.MenuDestination
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import io.reactivex.Observable

/** The footer, last of the menu, shows the app's version as its title. */
class FooterVersionMenuItemProvider(
    private val getAppVersion: GetAppVersionUseCase
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> = getAppVersion().map { version ->
        MainMenuItemResult(
            MainMenuItem(
                identifier = MainMenuItemIdentifier.Footer,
                title = ItemTitle.Literal(version),
                section = MainMenuSection.Footer
            )
        )
    }
}
