package app.menu.data

import analytics3.AnalyticsTrackerBase
import app.menu.MenuSecondaryApi
import com.cydaza.rider.data.menu.secondary.MenuSecondaryApiClientDefinition
import com.cydaza.rider.domain.menu.ItemName
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemNotificationImportance
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItem
import com.cydaza.rider.domain.menu.MenuItemNotification
import com.cydaza.rider.domain.menu.MenuItemType
import com.cydaza.rider.domain.menu.SecondaryMenu
import io.reactivex.Observable
import menuapi.SecondaryMenuItemApiModel

/** Fetches the sidebar menu and maps it to the domain's entries. */
class MenuSecondaryApiImpl(
    private val client: MenuSecondaryApiClientDefinition,
    private val analyticsService: AnalyticsTrackerBase,
) : MenuSecondaryApi {

    override fun getSecondaryMenu(): Observable<SecondaryMenu> =
        client.getSecondaryMenu().map { response ->
            SecondaryMenu(
                items = response.data.items.orEmpty().map { it.toDomain() },
                hiddenItems = response.data.hiddenItems.orEmpty(),
            )
        }

    private fun SecondaryMenuItemApiModel.toDomain() = MenuItem(
        id = id,
        title = title?.let { ItemName.Custom(it) } ?: ItemName.Default,
        type = url?.let { MenuItemType.Link(it) } ?: MenuItemType.NoAction,
        priority = priority ?: MainMenuItemIdentifier.DEFAULT_CUSTOM_PRIORITY,
        iconUrl = iconUrl,
        section = SECTIONS.firstOrNull { it.id == section },
        notification = notification?.let { text ->
            MenuItemNotification(
                text,
                MainMenuItemNotificationImportance.entries
                    .firstOrNull { it.name.equals(notificationImportance, ignoreCase = true) }
                    ?: MainMenuItemNotificationImportance.NORMAL,
            )
        },
        subtitle = subtitle,
        linkText = linkText,
    )

    private companion object {
        val SECTIONS = listOf(
            MainMenuSection.Upsell, MainMenuSection.Highlighted, MainMenuSection.NewJourney,
            MainMenuSection.Banner, MainMenuSection.Main, MainMenuSection.Admin, MainMenuSection.Footer,
        )
    }
}
