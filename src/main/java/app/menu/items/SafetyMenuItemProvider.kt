package app.menu.items

import app.state.ServiceType
import com.cydaza.rider.domain.menu.New
import ralrolor.ShouldShowRalroLorUseCase
import app.menu.MenuDestination
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import io.reactivex.Observable

/**
 * The safety entry always shows; it carries the "new" badge while the safety onboarding is still
 * to be shown to the rider.
 */
class SafetyMenuItemProvider(
    private val shouldShowRalroLor: ShouldShowRalroLorUseCase
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> = Observable.fromCallable {
        MainMenuItemResult(
            MainMenuItem(
                identifier = MainMenuItemIdentifier.Safety,
                destination = MenuItemType.Action(MenuDestination.Safety),
                section = MainMenuSection.Main,
                notification = New().takeIf { shouldShowRalroLor.shouldShow(ServiceType.Safety) }
            )
        )
    }
}
