/*
 * Binds GetPaymentMethodInformation, unscoped, to GetPaymentMethodInformationImpl built on the
 * injected UserRepository.
 */
package com.cydaza.rider.presentation.payment.injector

import dagger.Module
import dagger.Provides
import user.UserRepository
import paymentmethod.GetPaymentMethodInformation
import paymentmethod.GetPaymentMethodInformationImpl

@Module
class StringResourceModule {
    @Provides
    fun provideStringResource(resource: UserRepository) : GetPaymentMethodInformation
            = GetPaymentMethodInformationImpl(
        resource)
}
