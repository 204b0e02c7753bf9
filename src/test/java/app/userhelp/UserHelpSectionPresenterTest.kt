package app.userhelp

import androidx.test.core.app.ApplicationProvider
import app.di.factories.AuthModule
import app.di.factories.HttpClientModule
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import app.support.route.Route2
import app.web.di.WebModule
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionGroup
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.PermissionStatus
import com.cydaza.rider.permission.PermissionEvent
import com.cydaza.rider.web.injector.WebAuthorizationModule
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import presentation.base.TtlState
import start.StandInRiderApplication
import webauth.GetWebAuthorizationCookies
import testing.RecordingAnalytics
import testing.TrampolineSchedulers
import java.lang.reflect.Proxy

/**
 * The help sheet (NavigationSource.UserHelp) loads the page its view state names, signed in with a
 * grant code of the rider's session, as app.web.di.WebModule builds its presenter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class UserHelpSectionPresenterTest {

    /**
     * Builds a dynamic proxy for interface T whose every method returns null. It works only for
     * interfaces, and a method returning a primitive would throw on null, so it suits only
     * collaborators the test does not call.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theHelpPageLoadsWithTheRidersGrantCode() {
        val rider = StandIn()
        val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()
        // The rider signs in before the user component is requested, so the component belongs to
        // this rider; the !! fails the test if there is none.
        rider.signIn(app)
        val user = app.getOrCreateCurrentUserComponent()!!
        val auth = WebAuthorizationModule()
        // The public headers come from the same HttpClientModule and AuthModule providers the app
        // uses, with the language fixed to en.
        val headers = HttpClientModule().providePublicHeaders(
            user.getUuidProvider(), AuthModule().provideString(), "en", AuthModule().provideApiKey(), false, user.getClock(),
        )
        val cookies = auth.provideWebAuthorizationConfig(
            user.authorizationResource(),
            auth.provideGetWebGrantCodeUseCase(auth.provideWebGrantCodeApi(auth.provideIamGrantCodeApi(user.getEnvironment(), user.apiClient()))),
            auth.provideShouldAllowWebAuthorization(user.getAppBuildResource()),
            headers,
        )
        val web = WebModule()
        // Only the view state reader and writer, the URL processors, reachability and the cookie
        // config are real here; the router, Navigator2 and both permission requesters are null
        // proxies.
        val presenter = web.provideWebPresenter(
            user.viewStateReader(),
            web.provideWebNavigator(unused<DeeplinkRouter>(), user.viewStateWriter(), unused<Navigator2>()),
            unused<PermissionRequester>(), unused<PermissionRequester2>(),
            web.provideUrlActionProcessor(setOf(web.provideSchemeParser(), web.provideHostParser())),
            web.provideUrlParameterProcessor(), RecordingAnalytics(), user.getReachability(), TrampolineSchedulers, cookies,
        )
        // Each load records the URL and its cookies, and the headers are dropped because the
        // assertions do not use them.
        val loaded = mutableListOf<Pair<String, Map<String, String>>>()
        val sheet = object : UserHelpSectionView {
            override fun setCookiesAndLoad(url: String, headers: Map<String, String>, cookies: Map<String, String>) { loaded.add(url to cookies) }
            override fun setDomStorageEnabled(enable: Boolean) = Unit
            override fun openGallery() = Unit
            override fun openCamera() = Unit
            override fun hideLoading() = Unit
            override var state: TtlState = TtlState.InitialState()
            override fun addState(name: String, state: () -> Any) = Unit
            override fun getState2(name: String): String? = null
        }
        // As the journey navigator publishes it when it shows the sheet.
        val help = user.getSupportUrlBuilder().buildUrl(Route2.DefaultRoute)
        // Saved before setView and onAttachedHook, so the URL is already in the view state when
        // the presenter is attached.
        user.viewStateWriter().saveState(UserHelpSectionView::class, UserHelpSectionState(help))

        presenter.setView(sheet)
        // single() below fails if attaching loaded no page or loaded more than one.
        presenter.onAttachedHook()

        assertEquals(help, loaded.single().first)
        assertEquals(rider.user.id, rider.backend.grantCodes[loaded.single().second["grant_code"]])
    }

    /** A capture request before the camera is allowed asks for the camera; once the rider allows it, the camera opens. */
    @Test
    fun captureWithoutCameraPermissionAsksForTheCameraAndOpensIt() {
        val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()
        StandIn().signIn(app)
        val user = app.getOrCreateCurrentUserComponent()!!
        // Reports DENIED both when checked and when requested, so the camera is not allowed when
        // the capture is asked for.
        val notYetAllowed = object : PermissionRequester {
            override fun requestPermissions(permissionType: PermissionGroup, onPermissionResult: (PermissionStatus) -> Unit) = onPermissionResult(PermissionStatus.DENIED)
            override fun checkPermissions(permissions: List<String>) = PermissionStatus.DENIED
        }
        val asked = mutableListOf<String>()
        // Records each permission asked for and grants it synchronously, so the outcome is visible
        // as soon as requestCameraPermission returns.
        val rider = object : PermissionRequester2 {
            override fun requestNotifications(permissionResult: (PermissionRequester2.PermissionResult) -> Unit, source: PermissionEvent.SourceScreen) = Unit
            override fun requestCamera(permissionResult: (PermissionRequester2.PermissionResult) -> Unit) { asked += "camera"; permissionResult(PermissionRequester2.PermissionResult.GRANTED) }
            override fun requestLocation(permissionResult: (PermissionRequester2.PermissionResult) -> Unit) { asked += "location"; permissionResult(PermissionRequester2.PermissionResult.GRANTED) }
            override fun requestContacts(permissionResult: (PermissionRequester2.PermissionResult) -> Unit) = Unit
        }
        val web = WebModule()
        // onAttachedHook is never called in this test, and the cookie config is a null proxy.
        val presenter = web.provideWebPresenter(
            user.viewStateReader(),
            web.provideWebNavigator(unused<DeeplinkRouter>(), user.viewStateWriter(), unused<Navigator2>()),
            notYetAllowed, rider,
            web.provideUrlActionProcessor(setOf(web.provideSchemeParser(), web.provideHostParser())),
            web.provideUrlParameterProcessor(), RecordingAnalytics(), user.getReachability(), TrampolineSchedulers, unused<GetWebAuthorizationCookies>(),
        )
        val opened = mutableListOf<String>()
        presenter.setView(object : UserHelpSectionView {
            override fun setCookiesAndLoad(url: String, headers: Map<String, String>, cookies: Map<String, String>) = Unit
            override fun setDomStorageEnabled(enable: Boolean) = Unit
            override fun openGallery() { opened += "gallery" }
            override fun openCamera() { opened += "camera" }
            override fun hideLoading() = Unit
            override var state: TtlState = TtlState.InitialState()
            override fun addState(name: String, state: () -> Any) = Unit
            override fun getState2(name: String): String? = null
        })

        presenter.requestCameraPermission()

        // Exactly one camera request and one camera open: no location request, and no gallery.
        assertEquals(listOf("camera"), asked)
        assertEquals(listOf("camera"), opened)
    }
}
