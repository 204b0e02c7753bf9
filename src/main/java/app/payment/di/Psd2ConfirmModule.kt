/*
 * Provides the PSD2 confirmation pieces. A Psd2Api is built over the environment's base URL. That
 * one Psd2Api feeds both confirmation steps of the authenticator, alongside the Adyen action
 * handler, the schedulers and the metrics manager.
 */
package app.payment.di

import app.threading.SchedulersProvider
import com.cydaza.rider.data.payment.sca.psd2.Psd2ApiClient
import com.cydaza.rider.data.payment.sca.psd2.Psd2ApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment
import metrics.MetricsManager
import network.api.ApiClient
import network.api.ApiServiceFactory
import payment.ConfirmChallenge
import payment.ConfirmFingerprint
import psd2.AdyenActionHandler
import psd2.Psd2Authenticator
import psd2.Psd2AuthenticatorImpl
import psd2domain.Psd2Api

/** The PSD2 confirmation's bindings for the home screen: the SCA manager and the backend steps it confirms. */
@Module
class Psd2ConfirmModule {

    @Provides
    fun providePsd2Api(environment: Environment, apiClient: ApiClient): Psd2Api =
        Psd2ApiClient(ApiServiceFactory(environment.baseUrl(), apiClient).createService(Psd2ApiDefinition::class))

    @Provides
    fun providePsd2Authenticator(
        api: Psd2Api,
        adyenActionHandler: AdyenActionHandler,
        threadScheduler: SchedulersProvider,
        metricsManager: MetricsManager
    ): Psd2Authenticator =
        Psd2AuthenticatorImpl(ConfirmFingerprint(api), ConfirmChallenge(api), adyenActionHandler, threadScheduler, metricsManager)
}
