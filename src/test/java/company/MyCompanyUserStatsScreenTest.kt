package company

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertTextEquals
import androidx.lifecycle.ViewModel
import app.company.usersection.ActivationStatus
import app.mycompany.stats.MyCompanyUserStatsFragment
import app.mycompany.stats.MyCompanyUserStatsPresenter
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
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
import presentation.mycompany.MyCompanyNavigator
import start.StandInRiderApplication
import stubserver.CompanyHandlers
import testing.RecordingAnalytics
import testing.SignedInRider
import usecases.GetMyCompanyUserStatsUseCase
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider

/**
 * The company users' stats page of My company (the navigator's showCompanyInfo) over a signed-in
 * rider who administers a company on the stand-in. MyCompanyActivity's component and navigator are
 * still out of the build, so the page sits in a host activity that hands its fragment the factory,
 * and a navigator that records where a tap leads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w360dp-h640dp")
class MyCompanyUserStatsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private var host: ActivityController<HostActivity>? = null

    @After
    fun close() {
        host?.pause()?.stop()?.destroy()
        rider.close()
    }

    class HostActivity : AppCompatActivity(), RiderViewModelFactoryProvider {
        override lateinit var riderViewModelFactory: ViewModelFactory
    }

    @Test
    fun theCompanysUserCountsShowAndASectionOpensItsUsers() {
        rider.backend.companies[rider.user.id] = CompanyHandlers.Company(inviteUsersUrl = "https://invite.test/c1").apply {
            users += CompanyHandlers.CompanyUser("u1", "Luis", "member", "active")
            users += CompanyHandlers.CompanyUser("u2", "Marta", "member", "pending")
            users += CompanyHandlers.CompanyUser("u3", "Pau", "admin", "active")
        }
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val sections = CopyOnWriteArrayList<ActivationStatus>()
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MyCompanyNavigator::class.java)) { _, method, args ->
            if (method.name == "showSection") sections.add(args[0] as ActivationStatus)
            null
        } as MyCompanyNavigator
        val presenter = MyCompanyUserStatsPresenter(
            GetMyCompanyUserStatsUseCase(standIn.service(MyCompanyApiDefinition::class)),
            user.getSupportUrlBuilder(), navigator, user.getSchedulersProvider(), RecordingAnalytics(), user.getResourceProvider(),
        )
        val controller = Robolectric.buildActivity(HostActivity::class.java).also { host = it }
        controller.get().apply {
            riderViewModelFactory = ViewModelFactory(mapOf(MyCompanyUserStatsPresenter::class.java to Provider<ViewModel> { presenter }))
            setTheme(com.solvovo.passenger.android.R.style.AppTheme)
        }
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyCompanyUserStatsFragment()).commitNow()

        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Current users")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("mc_user_stats_current_indicator_view").assertTextEquals("3")
        compose.onNodeWithTag("mc_user_stats_status_indicator_view").assertTextEquals("2 active · 1 pending")

        compose.onNodeWithText("Pending").performClick()
        rider.waitUntil(30_000) { sections.isNotEmpty() }
        assertEquals(listOf(ActivationStatus.PENDING), sections)
    }
}
