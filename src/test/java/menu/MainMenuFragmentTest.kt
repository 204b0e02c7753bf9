/*
 * Builds the side menu's presenter by hand from MenuModule and MenuItemsModule providers over the
 * signed-in rider's app and user components. It hosts MainMenuFragment in a bare activity that
 * hands out that presenter, then checks what the Compose menu shows and what a tap reports. The
 * navigator is a reflection proxy that records each onAction destination, and RecordingAnalytics
 * records the events. Collaborators these paths should never touch come from unused(), whose proxy
 * throws on any call, so reaching one fails the test.
 */
package menu

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.analytics2.AccountMenuPresenter
import app.analytics2.MainMenuFragment
import app.analytics2.MainMenuNavigator
import app.di.MenuModule
import app.di.menu.MenuItemsModule
import app.menu.MenuDestination
import app.user.CurrentUserInteractor
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter
import standin.StandInHost
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider

/**
 * The side menu as ScreenNavigator opens it (MainMenuFragment.getOrCreate) over a signed-in rider,
 * its presenter built as app/di/menu/MenuModule.provideMenuPresenter builds it, with the entries of
 * MenuItemsModule and the server's sidebar. The navigator is the presenter's MainMenuNavigator
 * (MenuNavigator, whose screens are still out of the build): it records where a tap leads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w360dp-h640dp")
class MainMenuFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    /**
     * Held so close can tear the activity down. It stays null if the test fails before the
     * activity is built.
     */
    private var host: ActivityController<HostActivity>? = null

    @After
    fun close() {
        // Runs the lifecycle down in order: pause, stop, destroy. The safe calls skip this when no
        // host was built.
        host?.pause()?.stop()?.destroy()
        rider.close()
    }

    /**
     * Serves presenters from a map of screen class to provider. The test fills it before the
     * fragment is added.
     */
    class HostActivity : AppCompatActivity(), PresenterProvider {
        lateinit var presenters: Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>>
        override fun getPresenterProviders() = presenters
    }

    /** A collaborator that the paths under test don't reach: any call fails the test. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected ${method.name}")
        } as T

    @Test
    fun openingTheMenuShowsTheRidersEntriesAndATapOpensItsDestination() {
        val app = rider.app.appComponent
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val context: Context = rider.app
        val schedulers = user.getSchedulersProvider()
        val menus = MenuModule()
        // One visits datasource is shared by the visits use case, the news datasource and the menu
        // item datasource below, so they all read the same visit records.
        val visits = menus.provideMenuItemVisitsDatasource(context)
        val sidebar = menus.provideSecondaryMenuResource(
            menus.provideMenuSecondaryApi(
                menus.provideMenuSecondaryApiClientDefinition(StandInHost.client(standIn.token), StandInHost.environment()),
                app.getAnalyticsTracker(),
            ),
            menus.provideSecondaryMenuRepository(user.secondaryMenus()),
            menus.provideUnreadNewsCount(context), menus.provideMenuItemVisitsUseCase(visits),
            user.getMyCompanyPendingNotificationsUseCase(),
        )
        // The same BelbeRex instance feeds both its menu item and the presenter.
        val journeys = menus.provideBelbeRex(user.belbeRexResource())
        // The use case gets only two item providers plus the sidebar, and the entries the test
        // checks come out of this combination.
        val entries = MenuItemsModule().run {
            provideGetMenuUseCase(
                setOf(provideSubscribeBelbeRexMenuItem(journeys), provideEmptyMenuItem()), sidebar, schedulers,
            )
        }
        // A thread-safe list, because the proxy writes to it and waitUntil polls it.
        val destinations = CopyOnWriteArrayList<MenuDestination>()
        // Every call on the proxy returns null. Only onAction is recorded, and its first argument
        // is the tapped destination.
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MainMenuNavigator::class.java)) { _, method, args ->
            if (method.name == "onAction") destinations.add(args[0] as MenuDestination)
            null
        } as MainMenuNavigator
        val analytics = RecordingAnalytics()
        // The arguments are positional. The slots filled by unused() are collaborators that
        // opening the menu and tapping "My account" must not reach.
        val presenter = AccountMenuPresenter(
            entries, app.getAuthorizationUseCase(),
            CurrentUserInteractor(schedulers, app.getAppUserResource(), user.userRepository()),
            navigator, app.getUserSessionConfigurator(), unused(), user.nordaVanCallbacks(), journeys,
            analytics, menus.provideNewsDatasource(visits), menus.provideMenuItemDatasource(visits),
            unused(), unused(), unused(), unused(), schedulers,
        )
        // Assigned to host before anything else, so close still tears the activity down if a later
        // step fails.
        val controller = Robolectric.buildActivity(HostActivity::class.java).also { host = it }
        // The presenter map and the theme are set on the activity before setup creates it.
        val activity = controller.get().apply {
            presenters = mapOf(MainMenuFragment::class.java to Provider<BasePresenter<*>> { presenter })
            setTheme(com.solvovo.passenger.android.R.style.AppTheme)
        }
        // Robolectric's setup drives the activity through create, start and resume, so the
        // fragment can be added to a running activity.
        controller.setup()

        MainMenuFragment.getOrCreate(activity.supportFragmentManager, null)
        rider.waitUntil { compose.onAllNodes(hasText("My account")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Activity").assertExists()
        compose.onNodeWithText(rider.user.email).assertExists()
        // Opening the menu is the first thing recorded.
        assertEquals("app-menu_open", analytics.events.first().name)

        compose.onNodeWithText("My account").performClick()
        rider.waitUntil { destinations.isNotEmpty() }
        // Exactly one navigation happened, and it went to MyAccount.
        assertEquals(listOf(MenuDestination.MyAccount), destinations)
        assertEquals("app-menu_tap", analytics.events.last().name)
    }
}
