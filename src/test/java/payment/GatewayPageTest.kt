/*
 * Runs the gateway view model against the stub server, with a plain activity that records the
 * browser launch. A user repository proxy answers every call with one fixed user, and a tracker
 * records profile verification steps. The happy path reads the page address from the intent the
 * activity started and returns its agreement id as the page's return link would. It then checks
 * the view model's state, the wallet, the tracked steps and the last analytics event.
 */
package payment

import android.app.Activity
import app.customtabs.CustomTabsLauncher
import app.payment.link.LinkData
import bm.GetGatewayWebUrlUseCaseImpl
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.PhoneNumber
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayViewModel
import com.cydaza.rider.presentation.payment.gateway.GatewayState
import domain.profileverification.ProfileVerificationEvent
import domain.profileverification.ProfileVerificationStep.ScreenType
import domain.profileverification.ProfileVerificationStepEvent
import domain.profileverification.TrackProfileVerificationEventUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.flow.PaymentFlow
import testing.RecordingAnalytics
import user.UserRepository
import user.auth.AuthenticationServiceImpl
import java.lang.reflect.Proxy

/** Adding a method through a gateway's page: the page opens in a browser tab, its answer is confirmed. */
@RunWith(RobolectricTestRunner::class)
class GatewayPageTest {

    private val rider = RiderApi()
    private val analytics = RecordingAnalytics()
    private val steps = mutableListOf<ProfileVerificationEvent>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Every method of the proxy returns the same one-user Observable, whatever it was asked.
     */
    private val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ ->
        Observable.just(DomainUser(rider.user.id, "Ana", "Gil", "ana@mail.test", PhoneNumber("+34", "600")))
    } as UserRepository
    private val repository = rider.paymentRepository(users)
    private val viewModel = AddExternalPaymentMethodGatewayViewModel(
        GetGatewayWebUrlUseCaseImpl(repository),
        CustomTabsLauncher(activity),
        AuthenticationServiceImpl(repository, users),
        analytics,
        object : TrackProfileVerificationEventUseCase {
            // The event is recorded only when the Completable is subscribed, so steps lists only
            // what the view model actually ran.
            override fun execute(event: ProfileVerificationEvent) = Completable.fromAction { steps.add(event) }
        },
        rider.schedulers,
    )

    @Test
    fun pageOpensThenItsAnswerAddsTheMethod() {
        // The address is launched through CustomTabsLauncher, so it shows up as the shadow
        // activity's next started intent.
        viewModel.requestGatewayUrl("paypal", trackProfileVerificationEvent = true)

        val page = shadowOf(activity).nextStartedActivity.data.toString()
        assertEquals(GatewayState.Operating, viewModel.state)
        val agreement = page.substringAfter("/agreements/").substringBefore('#')
        // The last LinkData field is null here and "cancelled" in the error test, which ends in
        // ConnectingError.
        viewModel.onUploadRequested(LinkData("code-from-page", "paypal", "action", agreement, null), trackProfileVerificationEvent = true)

        assertEquals(GatewayState.Success, viewModel.state)
        assertEquals(listOf("paypal"), rider.wallet.methods.map { it.gatewayType })
        // Upload screen, then success screen, in that order, because tracking was requested.
        assertEquals(listOf(ScreenType.UPLOAD_SCREEN, ScreenType.SUCCESS_SCREEN), steps.map { (it as ProfileVerificationStepEvent).step.screenType })
        assertTrue(analytics.events.last() is PaymentFlow.UploadSuccessEvent)
    }

    @Test
    fun anErrorFromThePageSendsNothing() {
        // No page is opened first: an error link alone must leave the wallet and the tracked steps
        // empty, and record one error event.
        viewModel.onUploadRequested(LinkData("", "paypal", "action", "agreement-1", "cancelled"), trackProfileVerificationEvent = false)

        assertEquals(GatewayState.ConnectingError, viewModel.state)
        assertTrue(rider.wallet.methods.isEmpty() && steps.isEmpty())
        assertTrue(analytics.events.single() is PaymentFlow.UploadErrorEvent)
    }
}
