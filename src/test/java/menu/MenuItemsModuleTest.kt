package menu

import android.content.Context
import app.di.HelpTicketCounterModule
import app.di.MenuModule
import app.di.menu.MenuItemsModule
import appversion.DefaultDeviceResource
import clock.ClockModule
import com.cydaza.rider.domain.menu.Counter
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MenuItemType
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInHost
import start.StandInRiderApplication
import stubserver.RatingTicketHandlers.Ticket
import testing.SignedInRider
import testing.TrampolineSchedulers

/**
 * The side menu's entries as a signed-in rider sees them, from the menu use case as MenuItemsModule
 * builds it over the signed-in graph and the home's app.di.MenuModule (the server's sidebar).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class MenuItemsModuleTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    /** The menu once its help entry shows [helpBadge] (the badge comes after the unread count does). */
    private fun menuItems(helpBadge: Counter? = null): List<MainMenuItem> {
        val app = rider.app.appComponent
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val context: Context = rider.app
        val menus = MenuModule()
        // The visits use case is made once and passed to the sidebar resource.
        val visits = menus.provideMenuItemVisitsUseCase(menus.provideMenuItemVisitsDatasource(context))
        val sidebar = menus.provideSecondaryMenuResource(
            menus.provideMenuSecondaryApi(
                menus.provideMenuSecondaryApiClientDefinition(StandInHost.client(standIn.token), StandInHost.environment()),
                app.getAnalyticsTracker(),
            ),
            menus.provideSecondaryMenuRepository(user.secondaryMenus()),
            menus.provideUnreadNewsCount(context), visits, user.getMyCompanyPendingNotificationsUseCase(),
        )
        val tickets = HelpTicketCounterModule().run {
            provideHelpTicketCounter(
                provideHelpTicketCounterApi(provideHelpTicketCounterApiClientDefinition(StandInHost.client(standIn.token), StandInHost.environment())),
                provideHelpTicketCounterCacheRepository(provideHelpTicketCounterCache(ClockModule().provideClock())),
            )
        }
        val urls = app.getSupportUrlBuilder()
        val items = MenuItemsModule()
        // Five item providers: subscribe, empty, app build, app version and the help section. The
        // help section builds its URL with the app's support URL builder.
        val providers = items.run {
            setOf(
                provideSubscribeBelbeRexMenuItem(menus.provideBelbeRex(user.belbeRexResource())),
                provideEmptyMenuItem(),
                provideAppBuildMenuItem(app.getAppBuildResource()),
                provideAppVersionMenuItem(DefaultDeviceResource(app.getDeviceResource())),
                provideHelpSectionMenuItem(
                    urls,
                    provideGetSupportSectionUseCase(tickets, user.supportChatSessionSupplier(), urls,
                        menus.provideSupportChatSession(user.supportChatSessionResource())),
                ),
            )
        }
        // Invoking the use case gives the stream of menus. single throws unless exactly one entry
        // is Help. blockingFirst waits for the first menu whose badge matches, and throws if the
        // stream completes without one.
        return items.provideGetMenuUseCase(providers, sidebar, TrampolineSchedulers)()
            .filter { menu -> menu.single { it.identifier == MainMenuItemIdentifier.Help }.notification == helpBadge }
            .blockingFirst()
    }

    @Test
    fun aSignedInRiderOnADebugBuildSeesTheEntriesInOrder() {
        // Admin and Footer appear because the test runs on a debug build, as the test's name says.
        assertEquals(
            listOf(MainMenuItemIdentifier.Activity, MainMenuItemIdentifier.MyAccount, MainMenuItemIdentifier.Help,
                MainMenuItemIdentifier.Admin, MainMenuItemIdentifier.Footer),
            menuItems().map { it.identifier },
        )
    }

    @Test
    fun theHelpEntryOpensTheHelpPageAndCountsTheRidersUnreadTickets() {
        // One ticket for this rider, so the expected badge is Counter(1).
        Ticket(rider.backend.newId(), rider.user.id, rider.backend.newId(), listOf("lost_item"), "")
            .also { rider.backend.supportTickets[it.id] = it }

        val help = menuItems(helpBadge = Counter(1)).single { it.identifier == MainMenuItemIdentifier.Help }

        // The cast fails the test if Help's destination is not a Link.
        assertTrue((help.destination as MenuItemType.Link).url.startsWith("http"))
    }
}
