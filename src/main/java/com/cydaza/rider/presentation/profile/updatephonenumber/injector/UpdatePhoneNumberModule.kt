/*
 * Provides the screen's Navigator2, which is an ActivityNavigator2 built on the bound activity and
 * the link and view-state savers. Also provides a ViewModelFactory built on the class-keyed
 * ViewModel provider map.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber.injector

import androidx.lifecycle.ViewModel
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.viewstate.ViewStateStore
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity
import dagger.Module
import dagger.Provides
import viewmodel.ViewModelFactory
import javax.inject.Provider

@Module
internal class UpdatePhoneNumberModule {

    @Provides
    fun providePresenter(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: UpdatePhoneNumberActivity
    ): Navigator2 {
        return ActivityNavigator2(
          activity,
          appLinkStateSaver,
          publicViewStateSaver
      )
    }

    @Provides
    fun provideViewModelFactory(creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>): ViewModelFactory {
        return ViewModelFactory(creators)
    }
}
