package app.menu.items

import credit.CreditDisplayUseCase
import app.menu.MenuDestination
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import io.reactivex.Observable

/** The credit entry shows when the rider's credit is to be displayed; a failed check hides it. */
class CreditMenuItemProvider(
    private val shouldDisplayCredit: CreditDisplayUseCase
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> =
        shouldDisplayCredit.execute().onErrorReturnItem(false).toObservable().map { display ->
            MainMenuItemResult(
                MainMenuItem(
                    identifier = MainMenuItemIdentifier.Credit,
                    destination = MenuItemType.Action(MenuDestination.Credit),
                    section = MainMenuSection.Main
                ).takeIf { display }
            )
        }
}
