/*
 * Tests SafetySettingsPresenter without UI, wired by hand over the status API, a ten-minute
 * in-memory cache and a proxy UserRepository. The checks cover the settings items, the header
 * image, analytics events and the navigation event. The user the use case sees is a fixed
 * DomainUser with verified identity and a MiraTor contact. Each test first shapes what the backend
 * answers (avatar, trusted contacts, session) and only then builds the presenter. The tests read
 * presenter.state right after loadSettings, which relies on TrampolineSchedulers.
 */
package safety

import app.safetysettings.compose.SafetySettingsPresenter
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import clock.ClockModule
import com.cydaza.rider.data.safety.settings.SafetySettingsStatusApiDefinition
import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus
import com.cydaza.rider.domain.safety.settings.SafetySettingsUseCase
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.PhoneNumber
import com.solvovo.passenger.android.R
import journeytest.StandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import memorycache.InMemoryCacheDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import safety.settings.SafetyDestination
import safety.settings.SafetyNavigationEvent
import safety.settings.SafetySectionItem
import safetysettings.SafetySettingsStatusRepository
import testing.RecordingAnalytics
import testing.TrampolineSchedulers
import user.UserRepository
import java.util.concurrent.TimeUnit

/** The safety settings screen: what the rider still has to set (photo, trusted contact) and where a row leads. */
@RunWith(RobolectricTestRunner::class)
class SafetySettingsTest {

    private val standIn = StandIn()
    private val analytics = RecordingAnalytics()
    /**
     * Only the id, email and phone come from standIn.user, so an avatar set on standIn.user
     * reaches the presenter through the status API and never through this object.
     */
    private val rider = DomainUser(standIn.user.id, "Ana", "Ruiz", standIn.user.email, PhoneNumber("+34", standIn.user.mobileNumber),
        verifiedIdentity = true, miraTor = Contact(name = "Luis"))

    // Built as SafetySettingsModule builds it: the status API behind a ten-minute in-memory cache.
    private fun presenter(api: SafetySettingsStatusApiDefinition = standIn.service(SafetySettingsStatusApiDefinition::class, publicApi = true)): SafetySettingsPresenter {
        val clock = ClockModule().provideClock()
        // Capacity 1 with a ten-minute TTL. Each presenter() call builds its own cache, so tests
        // never share a cached status.
        val cache = RxTieredCache(listOf(InMemoryCacheDataSource<String, RemoteSafetySettingsStatus>(1, clock, listOf(TtlExpirationPolicy(10, TimeUnit.MINUTES, clock)))))
        // The proxy answers only getUser, returning rider. Any other UserRepository call throws
        // UnsupportedOperationException, which fails the test if the use case starts needing more.
        val users = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            if (method.name == "getUser") rider else throw UnsupportedOperationException()
        } as UserRepository
        // The data path is API, then status repository, then the cached settings repository, then
        // the use case combining it with the user.
        val useCase = SafetySettingsUseCase(SafetySettingsRepository(SafetySettingsStatusRepository(api), cache), users)
        return SafetySettingsPresenter(useCase, analytics, TrampolineSchedulers)
    }

    @Test
    fun theScreenShowsThePhotoDoneAndTheTrustedContactStillToAdd() {
        standIn.user.avatarUrl = "https://img.test/ana.png"
        val presenter = presenter()

        presenter.loadSettings()

        val settings = presenter.state.settings
        // The rows come in the order photo, verification, contact, and the MiraTor row carries the
        // contact's name.
        assertEquals(
            listOf(SafetySectionItem.ProfilePhoto(false), SafetySectionItem.ProfileVerification, SafetySectionItem.MiraTor(true, "Luis")),
            settings.items.toList(),
        )
        // No trusted contact is stored on the backend in this test, so the header stays pending.
        assertEquals(R.drawable.ic_safety_settings_header_pending, settings.headerImage)
        // Loading records exactly one event.
        assertEquals(listOf("safety_settings_screen_opened"), analytics.events.map { it.name })

        // The last item is the MiraTor row, and clicking it emits NavigateToItem(MiraTor), read as
        // the first event of the flow.
        presenter.onItemClick(settings.items.last())
        assertEquals(SafetyNavigationEvent.NavigateToItem(SafetyDestination.MiraTor), runBlocking { presenter.events.first() })
    }

    @Test
    fun aRiderWithPhotoAndContactSeesTheResolvedHeaderAndTheContactsName() {
        standIn.user.avatarUrl = "https://img.test/ana.png"
        // The backend keys trusted contacts by user id. With the avatar also set, the header
        // switches to the resolved image.
        standIn.backend.trustedContacts[standIn.user.id] = mapOf("name" to "Luis")
        val presenter = presenter()

        presenter.loadSettings()

        assertEquals(R.drawable.ic_safety_settings_header_resolved, presenter.state.settings.headerImage)
        assertEquals("Luis", presenter.state.settings.items.last().subtitle)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndTracksNothing() {
        // The status API comes from a separate StandIn whose session token has been removed, so
        // loading fails. The test then expects showError and no analytics event.
        val presenter = presenter(StandIn().let { other ->
            other.backend.sessions.remove(other.token)
            other.service(SafetySettingsStatusApiDefinition::class, publicApi = true)
        })

        presenter.loadSettings()

        assertTrue(presenter.state.showError)
        assertTrue(analytics.events.isEmpty())
    }
}
