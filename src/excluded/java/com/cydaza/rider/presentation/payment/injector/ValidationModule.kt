/*
 * Registers three field validators into a Dagger multibound Set<FieldValidator> and folds that set
 * into the single CompositeFieldValidator that the credit card presenter receives, alongside an
 * unscoped CardTypeDetectorImpl.
 */
package com.cydaza.rider.presentation.payment.injector

import cardvalidation.CardNumberValidator
import cardvalidation.CvvValidator
import cardvalidation.ExpirationDateValidator
import clock.Clock
import payment.creditcard.CardTypeDetector
import payment.creditcard.CardTypeDetectorImpl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import validation.CompositeFieldValidator
import validation.FieldValidator

@Module
class ValidationModule {

    @Provides
    @IntoSet
    fun provideBasicFieldValidator(): FieldValidator {
        return CvvValidator()
    }

    /**
     * This is the only contribution with a dependency; the expiry check gets its time from the
     * injected Clock.
     */
    @Provides
    @IntoSet
    fun provideExpiryDateValidator(timeProvider: Clock): FieldValidator {
        return ExpirationDateValidator(timeProvider)
    }

    @Provides
    @IntoSet
    fun provideNumberFieldValidator(): FieldValidator {
        return CardNumberValidator()
    }

    @Provides
    fun provideCardTypeManager(): CardTypeDetector {
        return CardTypeDetectorImpl()
    }

    // Combines every provided field validator into a single validator
    @Provides
    fun provideCompositeFieldValidator(fieldValidators: Set<@JvmSuppressWildcards FieldValidator>): CompositeFieldValidator {
        // The list takes whatever order the set iterates in. @JvmSuppressWildcards keeps the key
        // Set<FieldValidator> so it matches the @IntoSet contributions.
        return CompositeFieldValidator(fieldValidators.toList())
    }

}
