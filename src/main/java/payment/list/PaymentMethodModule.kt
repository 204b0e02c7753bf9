/*
 * Dagger module that supplies the payment method screens with their use cases and helpers. Each
 * provider builds a concrete implementation from dependencies the graph already holds. The
 * included modules are expected to supply repositories, schedulers, profile and loyalty bindings.
 * No provider carries a scope annotation, so Dagger builds a new instance for each injection.
 */
package payment.list

import androidx.compose.runtime.internal.StabilityInferred
import app.addpayment.AddPaymentMethodUseCase
import app.addpayment.AddPaymentMethodUseCaseImpl
import app.di.LoyaltyModule
import app.core.PaymentModule
import gpay.GPayResource
import app.loyalty2.AlliesNavigation
import app.loyalty2.AlliesNavigationSource
import app.loyalty2.LoyaltyBenefitAvailability
import app.payment.PaymentRepository
import app.paymentmethods.GetPaymentMethodsUseCase
import app.paymentmethods.GooglePayUseCaseImpl
import app.paymentmethods.PaymentMethodsUseCase
import app.paymentmethods.PaymentMethodsUseCaseImpl
import app.paymentmethods.UserConfigurationUseCase
import app.paymentmethods.UserConfigurationUseCaseImpl
import settings.GetRemoteSettingsUseCase
import app.threading.SchedulersProvider
import app.user2.PaymentMethodUpdater
import app.user2.UserPaymentMethodUpdaterImpl
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.presentation.profile.injector.ProfileModule
import dagger.Module
import dagger.Provides
import user.SelectedPaymentMethodStore
import user.UserRepository

/**
 * The included modules must be present for the parameters below to resolve in this graph.
 */
@Module(includes = [ProfileModule::class, PaymentModule::class, LoyaltyModule::class])
@StabilityInferred(parameters = 1)
class PaymentMethodModule {

    @Provides
    fun addPaymentMethodUseCase(
        paymentResource: PaymentRepository,
        threadScheduler: SchedulersProvider,
    ): AddPaymentMethodUseCase =
        AddPaymentMethodUseCaseImpl(
            paymentResource,
            threadScheduler,
        )

    /**
     * Anything that injects GetPaymentMethodsUseCase receives this Google Pay implementation,
     * which also uses the payment repository.
     */
    @Provides
    fun googlePayUseCase(
        gPayResource: GPayResource,
        paymentResource: PaymentRepository,
        threadScheduler: SchedulersProvider,
    ): GetPaymentMethodsUseCase =
        GooglePayUseCaseImpl(
            gPayResource,
            paymentResource,
            threadScheduler,
        )

    /**
     * Combines payment and user repositories, so payment method operations can use user data.
     */
    @Provides
    fun providePaymentMethodsUseCase(
        paymentResource: PaymentRepository,
        userResource: UserRepository,
        threadScheduler: SchedulersProvider,
    ): PaymentMethodsUseCase =
        PaymentMethodsUseCaseImpl(
            paymentResource,
            userResource,
            threadScheduler,
        )

    @Provides
    fun provideUserConfigurationUseCase(
        threadScheduler: SchedulersProvider,
        userConfigurationResourceInterface: SelectedPaymentMethodStore,
    ): UserConfigurationUseCase =
        UserConfigurationUseCaseImpl(
            userConfigurationResourceInterface,
            threadScheduler
        )

    @Provides
    fun paymentMethodsListUseCase(
        threadScheduler: SchedulersProvider,
        userResource: UserRepository,
        profileResource: ProfileResource,
        paymentMethodResource: PaymentRepository
    ): PaymentMethodUpdater {
        // Constructor order is user, profile, scheduler, payment repository, which differs from
        // the parameter list. Keep this in mind when changing the signature.
        return UserPaymentMethodUpdaterImpl(
            userResource,
            profileResource,
            threadScheduler,
            paymentMethodResource
        )
    }

    @Provides
    fun provideLoyaltyBenefitPolicy(
        remoteSettingsResource: GetRemoteSettingsUseCase,
        isLoyaltyBenefitEnabled: LoyaltyBenefitAvailability
    ): AlliesNavigationSource {
        // Availability comes before remote settings here, reversed from the parameters. Swapping
        // them would not compile unless the types happened to match.
        return AlliesNavigation(isLoyaltyBenefitEnabled, remoteSettingsResource)
    }
}
