package journeytest

import com.cydaza.rider.RiderApplication
import com.cydaza.rider.data.user.CurrentUserApiDefinition
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import network.api.ApiServiceFactory
import user.Session
import standin.StandInHost
import stubserver.BackendState
import stubserver.StubServer
import kotlin.reflect.KClass

/**
 * A rider signed in on the backend stand-in, and the app's API services built as its modules
 * build them, against the host picked in the hosts setting.
 */
class StandIn {
    private val environment = StandInHost.environment()
    val server = StubServer.running!!
    val backend = server.state
    val user = backend.newId().let { id -> backend.createUser("Ana", "ana-$id@mail.test", "+34", "6${id.hashCode().toString().takeLast(8)}") }
    val token = backend.openSession(user).accessToken

    fun <T : Any> service(definition: KClass<T>, publicApi: Boolean = false): T =
        ApiServiceFactory(if (publicApi) environment.apiUrl() else environment.baseUrl(), StandInHost.client(token))
            .createService(definition)

    fun journey(state: String, driverId: String? = null) =
        BackendState.Journey(backend.newId(), user.id, state, driverId).also { backend.journeys[it.id] = it }

    /** This rider signed in on the app, as the sign-in leaves it: the app's session handler keeps the session. */
    fun signIn(app: RiderApplication) {
        val user = service(CurrentUserApiDefinition::class).getRemoteAsync().blockingFirst().toDomain()
        app.appComponent.getSessionHandler().handleSession(Session(user, OAuthAuthorization("Bearer", token, null, OAuthAuthorization.Version.V2)))
    }
}
