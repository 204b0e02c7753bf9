/*
 * Supplies the contact-driver screen's objects to the Dagger graph: a Navigator2 built around the
 * injected activity, a ContactDriverNavigator wrapping it, and a ContactDriverViewModel registered
 * in a class-keyed map that ViewModelFactory reads. Phone masking and user resources come from the
 * included modules. That is how GetPhoneMasked and the other view-model arguments resolve without
 * being declared here.
 */
package com.cydaza.rider.presentation.contactdriver.injector

import androidx.lifecycle.ViewModel
import analytics3.AnalyticsTrackerBase
import app.di.UserResourceModule
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import viewmodel.ViewModelFactory
import app.viewstate.ViewStateStore
import phonemask.GetPhoneMasked
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity
import presentation.contactdriver.ContactDriverNavigator
import presentation.contactdriver.ContactDriverNavigatorImpl
import presentation.contactdriver.ContactDriverViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module(includes = [UserResourceModule::class, PhoneMaskModule::class])
class ContactDriverModule {
    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: ContactDriverActivity
    ): Navigator2 {
        // The activity is the instance bound by the component builder; with no scope on this
        // method, each request builds a new navigator.
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    @Provides
    fun provideContactDriverNavigator(activityNavigator: Navigator2): ContactDriverNavigator = ContactDriverNavigatorImpl(activityNavigator)

    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) =
        ViewModelFactory(creators)

    @Provides
    @IntoMap
    @ClassKey(ContactDriverViewModel::class)
    fun provideContactDriverViewModel(
        getPhoneMasked: GetPhoneMasked,
        getCurrentUserUseCase: CurrentUserUseCase,
        contactDriverNavigator: ContactDriverNavigator,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider
    ): ViewModel {
        return ContactDriverViewModel(getPhoneMasked, getCurrentUserUseCase, contactDriverNavigator, analyticsService, threadScheduler)
    }
}
