/*
 * Builds a DeviceResource the way DeviceModule does, over DeviceApiImpl aimed at the running
 * StubServer, and checks what reaches that server's devices map. InstallationSyncer stores the
 * push token under an installation UUID. registerDeviceWithAuthorization or registerCurrentDevice
 * then sends that installation, and the server keys it by UUID. The tests take the server from
 * StubServer.running, so a server must already be running. Users, emails and phone numbers come
 * from state.newId, so every test creates new ones.
 */
package app.device

import analytics3.FirebaseTokenProvider
import analytics3.NotificationPermissionChecker
import analytics3.SystemInformationProviderImpl
import analytics3.UuidProviderImpl
import androidx.test.core.app.ApplicationProvider
import app.systemnotifications.SystemNotificationManager
import io.reactivex.Single
import io.reactivex.Observable
import cache.RxTieredCache
import clock.ClockModule
import com.cydaza.rider.data.device.DeviceApiDefinition
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import deviceapi.DeviceApiImpl
import memorycache.InMemoryCacheDataSource
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import identifiers.AdjustIdentifierProvider
import identifiers.ApplicationInformationProvider
import identifiers.FirebaseIdentifierProvider
import retrofit2.HttpException
import standin.StandInHost
import stubserver.StubServer
import testing.TrampolineSchedulers
import java.util.Optional

/** The push token and device registration that the push service runs on a new token. */
@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest {

    private val baseUrl = StandInHost.environment().baseUrl()
    /**
     * The !! fails construction when no StubServer is running.
     */
    private val state = StubServer.running!!.state
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    // Built as DeviceModule builds it; Adjust, Firebase Analytics and the app's name come from SDKs
    // and the app module that are not in the build.
    private val resource = DeviceResource(
        DeviceApiImpl(ApiServiceFactory(baseUrl, StandInHost.client()).createService(DeviceApiDefinition::class)),
        UuidProviderImpl(context),
        SystemInformationProviderImpl(),
        object : ApplicationInformationProvider {
            override fun getName() = "rider"
            override fun getVersion() = "1.0"
        },
        RxTieredCache(listOf(InMemoryCacheDataSource(1, ClockModule().provideClock()))),
        object : AdjustIdentifierProvider {
            override fun fetchAdid(): Observable<String> = Observable.just("adid")
        },
        object : FirebaseIdentifierProvider {
            // An empty Optional, so registration goes ahead with no Firebase instance id.
            override fun getAppInstanceId(): Single<Optional<String>> = Single.just(Optional.empty())
        },
        NotificationPermissionChecker(SystemNotificationManager(context)),
    )

    @Test
    fun newPushTokenIsSavedAndSentWithEachSignedInUsersDevice() {
        // The phone is "6" followed by up to 8 digits of a new id. For example, an id of
        // a1b2c3d4e5f6 has the digits 123456, giving "6123456".
        val rider = state.createUser("Eva", "eva-${state.newId()}@mail.test", "+34", "6${state.newId().filter(Char::isDigit).take(8)}")
        val session = state.openSession(rider)

        // The installation with the token has to exist before registering, because the
        // registration sends that installation.
        val installation = InstallationSyncer(resource, TrampolineSchedulers).syncInstallation("token-${rider.id}").blockingFirst()
        resource.registerDeviceWithAuthorization(OAuthAuthorization("Bearer", session.accessToken, null, OAuthAuthorization.Version.V2)).blockingFirst()

        // getValue throws if the server stored nothing under this UUID.
        val stored = state.devices.getValue(installation.UUID)
        assertEquals("token-${rider.id}", stored["pushToken"])
        assertEquals(rider.id, stored["user_id"])
        assertEquals("Android", stored["make"])
    }

    @Test
    fun installationKeepsItsIdAndTakesTheLatestToken() {
        val first = InstallationSyncer(resource, TrampolineSchedulers).syncInstallation("first").blockingFirst()
        // A second, separate syncer. It must reuse the first UUID and only replace the token.
        val second = InstallationSyncer(resource, TrampolineSchedulers).syncInstallation("second").blockingFirst()

        assertEquals(first.UUID, second.UUID)
        assertEquals("second", InstallationGetter(resource).execute().blockingFirst().pushToken)
        // A device registered without a session belongs to no user.
        resource.registerCurrentDevice().blockingFirst()
        assertNull(state.devices.getValue(first.UUID)["user_id"])
    }

    @Test
    fun deviceUpdateWithAnUnknownSessionIsRefused() {
        // runCatching keeps the failure. If the call succeeds, error is null and the assertion
        // below fails with the message "null".
        val error = runCatching {
            resource.registerDeviceWithAuthorization(OAuthAuthorization("Bearer", "unknown", null, OAuthAuthorization.Version.V2)).blockingFirst()
        }.exceptionOrNull()
        assertTrue(error.toString(), error is HttpException && error.code() == 401)
    }

    @Test
    fun noPushTokenWhileFirebaseGivesNone() {
        // No Firebase app is set up here: the token fetch fails, and the push service saves nothing.
        assertFalse(FirebaseTokenProvider(TrampolineSchedulers).execute().blockingGet().isPresent)
    }
}
