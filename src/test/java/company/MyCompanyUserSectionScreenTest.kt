package company

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import app.company.usersection.ActivationStatus
import app.company.usersection.MyCompanyUserSectionFragment
import app.company.usersection.MyCompanyUserSectionSnapshot
import app.company.usersection.MyCompanyUserSectionViewModel
import app.company.usersection.MyCompanyUserSectionViewModelKey
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import presentation.mycompany.MyCompanyNavigator
import start.StandInRiderApplication
import stubserver.CompanyHandlers
import testing.RecordingAnalytics
import testing.SignedInRider
import usecase.ActivateUserUseCase
import usecase.GetMyCompanyUserSectionUseCase
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider

/**
 * A section of My company's users (what the stats page's Pending entry opens: the navigator saves
 * the section and shows MyCompanyUserSectionFragment) over a rider who administers a company on
 * the stand-in. MyCompanyActivity's component and navigator are still out of the build, so the
 * page sits in a host activity that hands its fragment the factory.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w360dp-h640dp")
class MyCompanyUserSectionScreenTest {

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
    fun aPendingUserIsListedAndActivatedOnTheServer() {
        val marta = CompanyHandlers.CompanyUser("u2", "Marta", "Sales", "pending")
        rider.backend.companies[rider.user.id] = CompanyHandlers.Company().apply {
            users += CompanyHandlers.CompanyUser("u1", "Luis", "Finance", "active")
            users += marta
        }
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MyCompanyNavigator::class.java)) { _, _, _ -> null } as MyCompanyNavigator
        user.viewStateWriter().saveState(MyCompanyUserSectionViewModelKey::class, MyCompanyUserSectionSnapshot(ActivationStatus.PENDING))
        val api = standIn.service(MyCompanyApiDefinition::class)
        val viewModel = MyCompanyUserSectionViewModel(
            user.viewStateReader(), GetMyCompanyUserSectionUseCase(api), ActivateUserUseCase(api),
            user.getSupportUrlBuilder(), navigator, user.getSchedulersProvider(), RecordingAnalytics(),
        )
        val controller = Robolectric.buildActivity(HostActivity::class.java).also { host = it }
        controller.get().apply {
            riderViewModelFactory = ViewModelFactory(mapOf(MyCompanyUserSectionViewModel::class.java to Provider<ViewModel> { viewModel }))
            setTheme(com.solvovo.passenger.android.R.style.AppTheme)
        }
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyCompanyUserSectionFragment()).commitNow()

        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Marta")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, compose.onAllNodes(hasText("Luis")).fetchSemanticsNodes().size)

        // App buttons take no taps in their first half second (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("Activate user").performClick()
        rider.waitUntil(30_000) { controller.get().supportFragmentManager.fragments.any { it is dialogs2.DynamicBottomSheetFragment } }
        val sheet = controller.get().supportFragmentManager.fragments.first { it is dialogs2.DynamicBottomSheetFragment } as dialogs2.DynamicBottomSheetFragment
        val found = ArrayList<View>()
        rider.waitUntil(30_000) { sheet.requireDialog().window!!.decorView.findViewsWithText(found, "Activate now", View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        generateSequence(found.first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        rider.waitUntil(30_000) { marta.state == "active" }
    }
}
