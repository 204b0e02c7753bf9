/*
 * Builds PickupViewModel through ObdeTroModule. It uses a HeadersResource whose authorization
 * reads the mutable token field on every call, and a proxy analytics tracker that records each
 * tracked event. The token is changed after the view model is built and before the image is
 * viewed. The test then checks that the view state carries the stop name, the URL and headers with
 * the new token, that the button emits CloseScreen, and that the two events were tracked in that
 * order.
 */
package com.cydaza.rider.presentation.pickup

import analytics3.AnalyticsTrackerBase
import authorization.AuthorizationResource
import clock.SystemClock2
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.pickup.injector.ObdeTroModule
import io.reactivex.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import location.DevicePositionResource
import network.headers.HeadersResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The pickup-point photo screen's view model, as ObdeTroModule builds it. */
@RunWith(RobolectricTestRunner::class)
class PickupViewModelTest {

    private val tracked = mutableListOf<Any>()
    /**
     * Proxy for AnalyticsTrackerBase: only trackEvent calls are recorded, with their first
     * argument, and every method returns null.
     */
    private val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTrackerBase::class.java)) { _, method, args ->
        if (method.name == "trackEvent") tracked.add(args[0])
        null
    } as AnalyticsTrackerBase
    /**
     * Read anew by authorization() each time. Changing it after construction shows that the
     * headers are built when the image is viewed, not when the view model is made.
     */
    private var token = "first"
    private val headers = HeadersResource(
        object : AuthorizationResource {
            override fun authorization() = OAuthAuthorization("Bearer", token, null, OAuthAuthorization.Version.V2)
            override fun save(authorization: OAuthAuthorization) {}
        },
        object : DevicePositionResource {
            override fun isLocationEnabled() = true
            override fun getLastKnownPosition(): Point? = null
            override fun observePositions() = Observable.never<Point>()
        },
        "device-1", "com.solvovo.passenger.android", "Rider/1.0", "es", "1", "false", SystemClock2(),
    )
    private val viewModel = ObdeTroModule().run { provideViewModel(provideImageAuthenticator(headers), analytics) } as PickupViewModel

    @Test
    fun photoLoadsWithTheRidersCurrentHeadersAndTheButtonCloses() {
        token = "refreshed"
        viewModel.onImageViewed(imageUrl = "https://images.test/pickup.jpg", stopName = "Gran Via 1")
        viewModel.onButtonTap()

        val state = viewModel.viewState.value
        assertEquals("Gran Via 1", state.name)
        assertEquals("https://images.test/pickup.jpg", state.imageUrl)
        // The Authorization header joins the type and the token with a space: Bearer and refreshed
        // give Bearer refreshed.
        assertEquals("Bearer refreshed", state.requiredProperties?.get("Authorization"))
        assertEquals("device-1", state.requiredProperties?.get("x-device-uuid"))
        assertEquals(PickupEvent.CloseScreen, runBlocking { viewModel.events.first() })
        // The view event comes first and the tap event second, matching the call order above.
        assertEquals(listOf(ShowMyOriginEvent.PhotoViewEvent, ShowMyOriginEvent.ShowMyOriginPhotoTapEvent), tracked)
    }
}
