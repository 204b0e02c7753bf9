/*
 * Checks session upkeep through a Retrofit change-driver API built on an ApiClient. The client's
 * interceptor reads the Authorization header from an AuthorizationResourceImpl on each request.
 * Its TokenAuthenticator refreshes through RefreshAccessTokenImpl or reports an
 * UnauthorizedResponseEvent. Each test first re-keys the backend session so the access token is
 * refused, then calls changeDriver. The test then inspects the journey's driver, the saved
 * authorizations, the logout events and the analytics. The authorization's version and refresh
 * token decide which of the three outcomes follows.
 */
package app.auth2

import app.net.headers.HeaderInjectingInterceptor
import auth.AuthorizationResourceImpl
import authorization.AppAuthorizationResource
import authstorage.AuthorizationRepositoryImpl
import com.cydaza.rider.data.authorization.refresh.RefreshTokenApiDefinition
import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import connectivity.ConnectionService
import network.api.ApiClient
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import refreshremote.RefreshTokenApiImpl
import retrofit2.HttpException
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import settings.RemoteSettings
import standin.StandInHost
import stubserver.BackendState
import stubserver.StubServer
import testing.RecordingAnalytics
import unauthorized.HandleUnauthorizedResponseUseCase
import unauthorized.UnauthorizedResponseEvent

/** Session upkeep: a refused access token is refreshed and the call retried; a refused refresh token logs the rider out. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    private val environment = StandInHost.environment()
    private val backend = StubServer.running!!.state
    private val user = backend.createUser("Eva", "eva@mail.test", "+34", "622000001")
    /**
     * Registered on the backend with "driver-1", so a test can tell whether the change went
     * through.
     */
    private val journey = BackendState.Journey(backend.newId(), user.id, "hired", "driver-1").also { backend.journeys[it.id] = it }
    private val session = backend.openSession(user)

    /**
     * Each authorization the refresh saves is appended here; get returns the last one saved.
     */
    private val savedForUser = mutableListOf<OAuthAuthorization>()
    private val loggedOut = mutableListOf<UnauthorizedResponseEvent>()
    /**
     * Every flag reads false, every string reads empty and every number reads 5.
     */
    private val settings = object : RemoteSettings, GetRemoteSettingsUseCase {
        override fun isEnabled(key: RemoteSettingKey) = false
        override fun execute(key: RemoteSettingKey) = ""
        override fun get(key: RemoteSettingKey) = 5L
        override fun getBoolean(key: RemoteSettingKey) = false
    }
    private val analytics = RecordingAnalytics()

    private fun changeDriverApi(authorization: OAuthAuthorization): Pair<ChangeDriverApiDefinition, AuthorizationResourceImpl> {
        // The resource starts from the given authorization; the header is read from it per
        // request, so a retry carries whatever a refresh stored there.
        val resource = AuthorizationResourceImpl(AuthorizationRepositoryImpl(authorization))
        // The refresh call goes through its own service on StandInHost.client(), not through the
        // client carrying the authenticator below.
        val refreshApi = RefreshTokenApiImpl(
            ApiServiceFactory(environment.baseUrl(), StandInHost.client()).createService(RefreshTokenApiDefinition::class), environment,
        )
        val refresh = RefreshAccessTokenImpl(
            refreshApi,
            object : AppAuthorizationResource {
                override fun save(userId: String, authorization: OAuthAuthorization) { savedForUser.add(authorization) }
                override fun get(userId: String) = savedForUser.lastOrNull()
                override fun remove(userId: String) {}
            },
            resource, analytics, object : ConnectionService { override fun isNetworkAvailable() = true }, user.id,
            retryDelay = 10, remoteSettingsResource = settings,
        )
        // Records each logout event instead of acting on it.
        val logout = object : HandleUnauthorizedResponseUseCase { override fun handle(event: UnauthorizedResponseEvent) { loggedOut.add(event) } }
        // Connection-failure retries are off, so a repeated request can only come from the
        // authenticator.
        val client = ApiClient(
            setOf(HeaderInjectingInterceptor(setOf("Authorization" to suspend { resource.authorization().authorizationHeader }))),
            authenticator = TokenAuthenticator(resource, refresh, logout, settings),
            retryOnConnectionFailure = false,
        )
        return ApiServiceFactory(environment.baseUrl(), client).createService(ChangeDriverApiDefinition::class) to resource
    }

    /** The server no longer takes the access token (it expired); the refresh token still works. */
    private fun expireAccessToken() {
        // The session stays on the backend under a new key, so its refresh token still works while
        // the access token no longer matches any session.
        backend.sessions.remove(session.accessToken)
        backend.sessions["expired-${session.accessToken}"] = session
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() {
        expireAccessToken()
        val (api, resource) = changeDriverApi(OAuthAuthorization("Bearer", session.accessToken, session.refreshToken, OAuthAuthorization.Version.V2))

        // The first attempt is refused; the authenticator refreshes and the retried call succeeds.
        api.changeDriver(journey.id).blockingAwait()

        // A null driver counts as unchanged, so this passes only if a different driver was
        // assigned.
        assertNotEquals("driver-1", journey.driverId ?: "driver-1")
        val refreshed = resource.authorization()
        assertNotEquals(session.accessToken, refreshed.accessToken)
        assertEquals(user.id, backend.userFor(refreshed.accessToken)!!.id)
        // Exactly one save, holding the same authorization the resource now returns.
        assertEquals(listOf(refreshed), savedForUser)
        // The order is checked: Started, then Succeeded.
        assertEquals(listOf(RefreshTokenEvent.Started::class, RefreshTokenEvent.Succeeded::class), analytics.events.map { it::class })
        assertTrue(loggedOut.isEmpty())
    }

    @Test
    fun refusedRefreshTokenLogsTheRiderOut() {
        expireAccessToken()
        // "revoked" matches no session, so the refresh itself is refused.
        val (api, _) = changeDriverApi(OAuthAuthorization("Bearer", session.accessToken, "revoked", OAuthAuthorization.Version.V2))

        assertThrows(HttpException::class.java) { api.changeDriver(journey.id).blockingAwait() }

        // One logout event, carrying the POST of the change-driver call, and the journey keeps its
        // driver.
        assertEquals("POST", loggedOut.single().requestMethod)
        assertEquals("driver-1", journey.driverId)
    }

    @Test
    fun iamTokenIsNeverRefreshed() {
        expireAccessToken()
        // The refresh token is valid here; only the IAM version differs from the first test.
        val (api, _) = changeDriverApi(OAuthAuthorization("Bearer", session.accessToken, session.refreshToken, OAuthAuthorization.Version.IAM))

        assertThrows(HttpException::class.java) { api.changeDriver(journey.id).blockingAwait() }

        assertEquals(1, loggedOut.size)
        // No refresh_token request carried this session's token; `?.` keeps requests without that
        // field from matching.
        assertTrue(StubServer.running!!.received.none { it.path.endsWith("refresh_token") && it.json().get("refresh_token")?.asString == session.refreshToken })
    }
}
