/*
 * Builds what the change-password presenter needs: a Navigator2 made from the activity and two
 * state savers, then ChangePasswordPresenter made from the use case, a pass score calculator and
 * that navigator. The use case and calculator bindings come from the included UserResourceModule
 * and PassScoreModule.
 */
package com.cydaza.rider.presentation.profile.changepassword.injector

import app.link.AppLinkSaver
import changepassword.ChangePasswordPresenter
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity
import core.PassScoreCalculator
import dagger.Module
import dagger.Provides
import app.user.ChangePasswordUseCase
import app.di.UserResourceModule
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.viewstate.ViewStateStore

@Module(
    includes = [
        UserResourceModule::class,
        PassScoreModule::class
    ]
)
class ChangePasswordModule {

  @Provides
  fun provideNavigator(appLinkStateSaver: AppLinkSaver,
                       publicViewStateSaver: ViewStateStore,
                       activity: ChangePasswordActivity): Navigator2 {
    // The binding is unscoped, so each request creates a new ActivityNavigator2 around the bound
    // activity.
    return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
  }

  @Provides
  fun provideChangePasswordPresenter(changePasswordUseCase: ChangePasswordUseCase,
                                     passScoreCalculator: PassScoreCalculator,
                                     navigator: Navigator2): ChangePasswordPresenter {
    return ChangePasswordPresenter(changePasswordUseCase, passScoreCalculator, navigator)
  }
}
