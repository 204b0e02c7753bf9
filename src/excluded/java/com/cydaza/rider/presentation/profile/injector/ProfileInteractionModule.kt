/*
 * Dagger module that supplies two presenters, the profile interaction one and the phone prefix
 * selector one, each built new on request and typed only as BasePresenter<*>.
 */
package com.cydaza.rider.presentation.profile.injector

import dagger.Module
import dagger.Provides
import app.phoneprefix.PhonePrefixSelectorPresenter
import presentation.base2.BasePresenter
import profileinteraction.ProfileInteractionPresenter

@Module
class ProfileInteractionModule {

    @Provides
    fun provideProfileInteractionPresenter(): BasePresenter<*> {
        return ProfileInteractionPresenter()
    }

    @Provides
    fun providePhonePrefixSelectorPresenter(): BasePresenter<*> {
        return PhonePrefixSelectorPresenter()
    }
}
