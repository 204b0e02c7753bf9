/*
 * Wires the data and use-case layer. Environment2 and ApiClient produce an IxdeNiaApiDefinition,
 * which is wrapped as an AssetWalletApi and combined with two Context-backed local stores into an
 * IxdeNiaResource, and every use-case binding then takes that resource. No provider here carries a
 * scope, so Dagger builds new instances along the whole chain each time a binding is requested.
 * Each binding is exposed by an interface type, so swapping an implementation only touches the
 * matching provider.
 */
package com.cydaza.movo.presentation.ixdenia.injector

import android.content.Context
import com.cydaza.movo.data.ixdenia.IxdeNiaApiClient
import com.cydaza.movo.data.ixdenia.IxdeNiaApiDefinition
import com.cydaza.rider.presentation.payment.injector.PaymentDataModule
import dagger.Module
import dagger.Provides
import app.di.UserResourceModule
import resourceinjector.PaymentMethodDataModule
import paymentlist.PaymentMethodModule
import user.UserRepository
import environment.Environment2
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.threading.SchedulersProvider
import app.raltanor.AssetWalletApi
import app.raltanor.IxdeNiaBannerDataSource
import app.raltanor.IxdeNiaTermsOfServiceDataSource
import app.raltanor.IxdeNiaResource
import app.raltanor.WalletPageSource
import app.raltanor.WalletPageRepository
import app.raltanor.BooleanUseCase
import app.raltanor.TermsAcceptedUseCase
import app.raltanor.VoidAction
import app.raltanor.AcceptTermsUseCase
import app.raltanor.PaymentRechargeGateway
import app.raltanor.PaymentRechargeRepository
import app.raltanor.ReceiptUrlSource
import app.raltanor.ReceiptUrlRepository
import app.raltanor.IntUseCase
import app.raltanor.BannerCountUseCase
import app.raltanor.PellaBexSource
import app.raltanor.PellaBexUseCase
import app.raltanor.VoidUseCase
import app.raltanor.DismissBannerUseCase
import app.raltanor.BooleanFlagUseCase
import app.raltanor.KtuExperienceBannerUseCase
import featureflag.FeatureFlagResource
import wallet.storage.WalletBannerStorage
import wallet.storage.WalletTermsStorage

/**
 * Repeated includes shared with IxdeNiaModule are installed once by Dagger.
 */
@Module(
    includes = [
        PaymentMethodModule::class,
        PaymentDataModule::class,
        PaymentMethodDataModule::class,
        UserResourceModule::class
    ]
)
class IxdeNiaDataModule {

    /**
     * Wraps the generated service definition in IxdeNiaApiClient, so consumers see only the
     * AssetWalletApi interface.
     */
    @Provides
    fun provideIxdeNiaApi(
        apiDefinition: IxdeNiaApiDefinition
    ): AssetWalletApi = IxdeNiaApiClient(apiDefinition)

    /**
     * environment.baseUrl() is read when this provider runs, and a new service is created on every
     * call because the binding is unscoped.
     */
    @Provides
    fun provideIxdeNiaApiDefinition(environment: Environment2, client: ApiClient
    ): IxdeNiaApiDefinition =
        ApiServiceFactory(environment.baseUrl(), client).createService(IxdeNiaApiDefinition::class)

    /**
     * Banner state is held in WalletBannerStorage, built directly on the injected Context.
     */
    @Provides
    fun provideIxdeNiaBannerDataSource(context: Context): IxdeNiaBannerDataSource =
        WalletBannerStorage(context)

    /**
     * Terms state lives in a separate WalletTermsStorage, also on the injected Context, which
     * keeps it apart from the banner store.
     */
    @Provides
    fun provideIxdeNiaLocalTermsDataSource(context: Context):
            IxdeNiaTermsOfServiceDataSource = WalletTermsStorage(context)

    /**
     * Combines the remote API with the two local stores. It is unscoped, so each use case below
     * receives its own IxdeNiaResource.
     */
    @Provides
    fun provideIxdeNiaResource(
        ixdeNiaApi: AssetWalletApi,
        ixdeNiaBannerDataSource: IxdeNiaBannerDataSource,
        ixdeNiaLocalTermsOfServiceDataSource: IxdeNiaTermsOfServiceDataSource,
    ): IxdeNiaResource =
        IxdeNiaResource(ixdeNiaApi, ixdeNiaBannerDataSource, ixdeNiaLocalTermsOfServiceDataSource)

    /**
     * WalletPageRepository receives the scheduler provider as well as the resource, while the
     * recharge and banner bindings receive only the resource.
     */
    @Provides
    fun provideGetBalanceHistoryUseCase(
        ixdeNiaResource: IxdeNiaResource,
        threadScheduler: SchedulersProvider
    ): WalletPageSource {
        return WalletPageRepository(ixdeNiaResource, threadScheduler)
    }

    /**
     * Needs UserRepository alongside the resource, as does the AcceptTermsUseCase binding below.
     * Each still gets its own IxdeNiaResource instance because nothing is scoped.
     */
    @Provides
    fun provideAreIxdeNiaLocalTermsAcceptedUseCase(
        ixdeNiaResource: IxdeNiaResource,
        userResource: UserRepository
    ): BooleanUseCase {
        return TermsAcceptedUseCase(ixdeNiaResource, userResource)
    }

    @Provides
    fun provideSetIxdeNiaLocalTermsAcceptedUseCase(
        ixdeNiaResource: IxdeNiaResource,
        userResource: UserRepository
    ): VoidAction {
        return AcceptTermsUseCase(ixdeNiaResource, userResource)
    }

    /**
     * PaymentRechargeRepository takes only the resource and no scheduler provider.
     */
    @Provides
    fun provideConfirmRechargeUseCase(
        ixdeNiaResource: IxdeNiaResource,
    ): PaymentRechargeGateway {
        return PaymentRechargeRepository(ixdeNiaResource)
    }

    /**
     * Argument order here is scheduler first, then resource, which is the reverse of
     * WalletPageRepository's constructor call.
     */
    @Provides
    fun provideGetBalanceMovementReceiptUseCase(
        ixdeNiaResource: IxdeNiaResource,
        threadScheduler: SchedulersProvider
    ): ReceiptUrlSource = ReceiptUrlRepository(threadScheduler, ixdeNiaResource)

    /**
     * BannerCountUseCase is the graph's IntUseCase, so Dagger would report a duplicate binding if
     * another module also provided IntUseCase.
     */
    @Provides
    fun provideGetIxdeNiaBannersUseCase(ixdeNiaResource: IxdeNiaResource): IntUseCase {
        return BannerCountUseCase(ixdeNiaResource)
    }

    @Provides
    fun provideGetPellaBexUseCase(ixdeNiaResource: IxdeNiaResource): PellaBexSource {
        return PellaBexUseCase(ixdeNiaResource)
    }

    /**
     * Binds DismissBannerUseCase as the VoidUseCase, with the resource as its only dependency.
     */
    @Provides
    fun provideGetIxdeNiaSettingsUseCase(ixdeNiaResource: IxdeNiaResource): VoidUseCase {
        return DismissBannerUseCase(ixdeNiaResource)
    }

    /**
     * KtuExperienceBannerUseCase combines the resource with a FeatureFlagResource that must be
     * supplied elsewhere in the graph.
     */
    @Provides
    fun provideGetIxdeNiaFeatureFlagsUseCase(
        ixdeNiaResource: IxdeNiaResource,
        featureFlagResource: FeatureFlagResource,
    ):BooleanFlagUseCase = KtuExperienceBannerUseCase(ixdeNiaResource, featureFlagResource)
}
