package app.menu.items

import app.support.route.Route2
import app.support.route.SupportSectionInformationSource
import app.support.route.SupportUrlBuilder
import app.support.route.UrlSource
import com.cydaza.rider.domain.menu.Counter
import app.menu.MenuDestination
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import io.reactivex.Observable

/**
 * The help entry opens the in-app help page; its badge counts the unread help tickets and support
 * chat messages together. Until the support section loads, or if it fails, it shows no badge.
 */
class HelpMenuItemProvider(
    private val supportUrlBuilder: SupportUrlBuilder,
    private val supportSection: SupportSectionInformationSource
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> =
        supportSection.observeSupportSection(UrlSource.DefaultUrlSource)
            .map { section ->
                val unread = section.helpTicketUnreadCounter + section.supportChatMessageCounter
                MainMenuItemResult(helpItem(section.helpInAppUrl).copy(notification = Counter(unread).takeIf { unread > 0 }))
            }
            .onErrorReturn { MainMenuItemResult(helpItem(defaultUrl())) }
            .startWith(MainMenuItemResult(helpItem(defaultUrl())))

    private fun defaultUrl() = supportUrlBuilder.buildUrl(Route2.DefaultRiderRoute)

    private fun helpItem(url: String) = MainMenuItem(
        identifier = MainMenuItemIdentifier.Help,
        destination = MenuItemType.Link(url),
        section = MainMenuSection.Main
    )
}
