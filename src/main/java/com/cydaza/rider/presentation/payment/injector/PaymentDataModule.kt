/*
 * Wires the payment data layer. Environment2's base URL and the ApiClient go through
 * ApiServiceFactory to create the two API definition services, and each service is wrapped in its
 * Impl class to form PaymentApi or PaymentMethodOptionsApi. These join AddPaymentApi, a
 * Context-backed local data source and UserRepository inside PaymentRepository. Only the
 * repository is marked @Reusable; every other binding is rebuilt on each request.
 */
package com.cydaza.rider.presentation.payment.injector

import addpayment.AddPaymentApi
import android.content.Context
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment2
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.payment.LocalPaymentMethodDataSource
import app.payment.PaymentApi
import app.payment.PaymentMethodOptionsApi
import app.payment.PaymentRepository
import paymentdata.LocalPaymentMethodDataSourceImpl
import paymentdata.PaymentApiImpl
import paymentdata.PaymentMethodOptionsApiImpl
import user.UserRepository

@Module(includes = [
    ProfileVerificationEventModule::class
])
class PaymentDataModule {
    @Provides
    @Reusable
    fun providePaymentResource(
            paymentApi: PaymentApi,
            paymentMethodOptionsApi: PaymentMethodOptionsApi,
            addPaymentApi: AddPaymentApi,
            userResource: UserRepository,
            localPaymentMethodDataSource: LocalPaymentMethodDataSource) =
            PaymentRepository(
                    paymentApi,
                    paymentMethodOptionsApi,
                    addPaymentApi,
                    localPaymentMethodDataSource,
                    userResource
            )

    /**
     * Each call makes a new ApiServiceFactory from environment.baseUrl(), so the service targets
     * whichever base URL the bound Environment2 reports when it is requested.
     */
    @Provides
    fun providePaymentMethodApi(environment: Environment2, client: ApiClient): PaymentMethodApiDefinition =
            ApiServiceFactory(environment.baseUrl(), client).createService(PaymentMethodApiDefinition::class)

    @Provides
    fun provideLocalPaymentMethodDataSource(context: Context): LocalPaymentMethodDataSource =
            LocalPaymentMethodDataSourceImpl(context)

    @Provides
    fun providePaymentApi(paymentMethodApiDefinition: PaymentMethodApiDefinition): PaymentApi =
            PaymentApiImpl(paymentMethodApiDefinition)

    @Provides
    fun providePaymentMethodOptionsApi(paymentMethodOptionsApiDefinition: PaymentMethodOptionsApiDefinition): PaymentMethodOptionsApi =
            PaymentMethodOptionsApiImpl(paymentMethodOptionsApiDefinition)

    @Provides
    fun providePaymentMethodOptionsApiDefinition(environment: Environment2, cydazaApiClient: ApiClient): PaymentMethodOptionsApiDefinition =
            ApiServiceFactory(environment.baseUrl(), cydazaApiClient)
                    .createService(PaymentMethodOptionsApiDefinition::class)
}
