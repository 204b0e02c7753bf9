package com.cydaza.rider.payments.gpay.injector

import android.content.Context
import app.googlepay.PaymentsClientFactory
import appbuild.AppBuildResource
import com.google.android.gms.wallet.PaymentsClient
import dagger.Module
import dagger.Provides
import dagger.Reusable
import gpay.GPayResource
import gpay.GPayApiDefinition
import gpay.GPayResourceImpl
import app.googlepay.ReadyToPayRepository
import com.cydaza.rider.data.payment.direct.AddPaymentApiClient
import com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition
import app.threading.SchedulersProvider
import app.threading.ThreadExecutor
import cash.UpdateCashForUserUseCase
import cash.UpdateCashForUserUseCaseImpl
import environment.Environment2
import metrics.MetricsManager
import network.api.ApiClient
import network.api.ApiServiceFactory
import payment.ReadyToPayUseCase
import payment.gpay.GPayUpdater
import payment.gpay.GPayUpdaterImpl

/**
 * Google Pay for the signed-in rider: the Wallet client, the status of the last check, the region's
 * configuration and the start's payment sync (Google Pay, cash).
 */
@Module
class GPayNetworkModule {

    @Provides
    fun providePaymentsClient(context: Context, appBuildResource: AppBuildResource): PaymentsClient =
        PaymentsClientFactory.createPaymentsClient(context, appBuildResource)

    @Provides
    fun provideGPayApiDefinition(environment: Environment2, apiClient: ApiClient): GPayApiDefinition =
        ApiServiceFactory(environment.baseUrl(), apiClient).createService(GPayApiDefinition::class)

    @Provides
    @Reusable
    fun provideGPayResource(api: GPayApiDefinition): GPayResource = GPayResourceImpl(api)

    @Provides
    fun provideReadyToPayUseCase(paymentsClient: PaymentsClient, threadExecutor: ThreadExecutor): ReadyToPayUseCase =
        ReadyToPayRepository(paymentsClient, threadExecutor)

    /** Syncs the rider's Google Pay with the device and the region at start (RefreshUserOnUnauthorizedTask). */
    @Provides
    fun provideGPayUpdater(
        resource: GPayResource,
        readyToPayUseCase: ReadyToPayUseCase,
        threadScheduler: SchedulersProvider,
        metricsManager: MetricsManager,
    ): GPayUpdater = GPayUpdaterImpl(resource, readyToPayUseCase, threadScheduler, metricsManager)

    /** Cash for a rider left with no payment method, the start's other payment sync. */
    @Provides
    fun provideUpdateCashForUserUseCase(
        environment: Environment2,
        apiClient: ApiClient,
        threadScheduler: SchedulersProvider,
    ): UpdateCashForUserUseCase = UpdateCashForUserUseCaseImpl(
        AddPaymentApiClient(ApiServiceFactory(environment.baseUrl(), apiClient).createService(AddPaymentApiDefinition::class)),
        threadScheduler,
    )
}
