/*
 * Binds PaymentMethodProvider to DefaultPaymentMethodProvider, built from the payment repository
 * and the user repository.
 */
package app.di

import dagger.Module
import dagger.Provides
import app.payment.PaymentRepository
import app.payment2.DefaultPaymentMethodProvider
import app.payment2.PaymentMethodProvider
import user.UserRepository

/**
 * Including UserResourceModule adds its bindings to any component that installs this module.
 */
@Module(includes = [UserResourceModule::class])
class PaymentStatesModule {

    @Provides
    fun providePaymentMethodProvider(
        localPaymentMethodResource: PaymentRepository,
        userResource: UserRepository,
    ): PaymentMethodProvider =
        DefaultPaymentMethodProvider(
            localPaymentMethodResource,
            userResource
        )
}
