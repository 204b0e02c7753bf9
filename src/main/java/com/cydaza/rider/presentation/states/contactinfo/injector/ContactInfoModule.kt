/*
 * Supplies the contact info screen's core collaborators: the back-press presenter, a navigator
 * over the activity and two state writers, and a MobileDataSingleProvider that reads app assets.
 * These bindings feed the presenters declared in the sibling modules.
 */
package com.cydaza.rider.presentation.states.contactinfo.injector

import com.cydaza.rider.data.authenticator.usecase.AuthenticatorUseCaseImpl
import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity
import com.google.gson.Gson
import app.contactinfo.BackPressHandler
import app.contactinfo.ContactInfoNavigator
import app.contactinfo.ContactInfoNavigatorImpl
import dagger.Module
import dagger.Provides
import app.journey5.GetNordaVanUI
import app.authentication.MobileDataSingleProvider
import viewstate.StateWriter
import app.threading.SchedulersProvider
import app.viewstate.ViewStateWriter

@Module
class ContactInfoModule {

    /**
     * BackPressHandler is built from the same navigator binding and GetNordaVanUI that the other
     * presenters in this graph receive.
     */
    @Provides
    fun provideContactInfoPresenter(
            navigator: ContactInfoNavigator,
            nordaVanUI: GetNordaVanUI
    ) = BackPressHandler(
            navigator,
            nordaVanUI
    )

    /**
     * This binding is unscoped, so every consumer gets its own ContactInfoNavigatorImpl. All of
     * them wrap the same activity and writers.
     */
    @Provides
    fun provideNavigator(
            activity: ContactInfoActivity,
            viewStateSaver: ViewStateWriter,
            resultStateSaver: StateWriter
    ): ContactInfoNavigator = ContactInfoNavigatorImpl(
            activity,
            viewStateSaver,
            resultStateSaver
    )

    @Provides
    fun provideAuthenticator(
            threadScheduler: SchedulersProvider,
            activity: ContactInfoActivity
    ): MobileDataSingleProvider {
        // The mobile data source is the activity's AssetManager, parsed with a fresh Gson and run
        // on the injected schedulers.
        return AuthenticatorUseCaseImpl(
                Gson(),
                activity.assets,
                threadScheduler
        )
    }

}
