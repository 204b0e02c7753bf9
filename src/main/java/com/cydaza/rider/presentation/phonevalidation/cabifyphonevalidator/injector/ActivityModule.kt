/*
 * Builds the navigation chain for the phone validation activity: a generic activity navigator made
 * from the activity and two state stores is wrapped into a fragment-based
 * PhoneVerificationNavigator, which the launch view model receives. Including DataModule and
 * AppLinkModule brings their bindings into any component that lists this module.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector

import app.di.factories.AppLinkModule
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2 as ActivityNavigatorImpl
import app.navigation2.Navigator2 as ActivityNavigator
import app.viewstate.ViewStateStore
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity
import phoneverification.FragmentPhoneVerificationNavigator
import phoneverification.PhoneVerificationLaunchViewModel
import phoneverification.PhoneVerificationNavigator
import dagger.Module
import dagger.Provides

@Module(includes = [DataModule::class, AppLinkModule::class])
open class ActivityModule {

    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: CydazaPhoneValidatorActivity
    ): ActivityNavigator {
        return ActivityNavigatorImpl(activity, appLinkStateSaver, publicViewStateSaver)
    }

    @Provides
    fun providePresenter(navigator: PhoneVerificationNavigator): PhoneVerificationLaunchViewModel {
        return PhoneVerificationLaunchViewModel(navigator)
    }

    /**
     * Unscoped, so every consumer asking for PhoneVerificationNavigator gets its own wrapper
     * around its own inner activity navigator.
     */
    @Provides
    fun provideNavigator(
        activityNavigator: ActivityNavigator,
        activity: CydazaPhoneValidatorActivity
    ): PhoneVerificationNavigator {
        return FragmentPhoneVerificationNavigator(
            activity,
            activityNavigator
        )
    }
}
