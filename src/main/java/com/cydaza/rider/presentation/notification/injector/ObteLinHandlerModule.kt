/*
 * Supplies the navigator and presenter for the notification handler screen, with the presenter's
 * Navigator2 coming from provideNavigator, which wraps the activity itself. Neither method is
 * scoped, so each injection request builds a new instance.
 */
package com.cydaza.rider.presentation.notification.injector

import app.link.AppLinkSaver
import com.cydaza.rider.presentation.notification.ObteLinHandlerActivity
import dagger.Module
import dagger.Provides
import app.user.AuthorizationUseCase
import obtelin.ObteLinPresenter
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.session2.UserSessionConfigurator
import app.viewstate.ViewStateStore

@Module
class ObteLinHandlerModule {
    @Provides
    fun provideNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: ObteLinHandlerActivity
    ): Navigator2 {
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    @Provides
    fun provideHandlerPresenter(
        getSessionsUseCase: AuthorizationUseCase,
        navigator: Navigator2,
        initializeUserSessionUseCase: UserSessionConfigurator
    ): ObteLinPresenter {
        // The constructor takes the session configurator second and the navigator third, which is
        // not the order of this method's parameters.
        return ObteLinPresenter(getSessionsUseCase, initializeUserSessionUseCase, navigator)
    }
}
