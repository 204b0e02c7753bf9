/*
 * Provides the navigation chain and the presenter for the national ID activity. The activity feeds
 * an ActivityNavigator2, built with the app-link and view-state stores. That navigator, plus a
 * StateWriter, builds the IdPromptNavigator, which in turn builds the IdPromptPresenter, so each
 * provider consumes the previous one's result.
 */
package com.cydaza.rider.presentation.nationalid.injector

import app.link.AppLinkSaver
import com.cydaza.rider.presentation.nationalid.NationalIdActivity
import dagger.Module
import dagger.Provides
import app.idnumber.IdPromptNavigator
import app.idnumber.IdPromptPresenter
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import viewstate.StateWriter
import app.viewstate.ViewStateStore

@Module
class NationalIdModule {

    /**
     * There is no scope annotation, so Dagger calls this for every injection that needs a
     * Navigator2.
     */
    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: NationalIdActivity
    ): Navigator2 {
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    @Provides
    fun provideNationalIdNavigator(
        resultStateSaver: StateWriter,
        activityNavigator: Navigator2,
        activity: NationalIdActivity
    ): IdPromptNavigator {
        return IdPromptNavigator(activity, activityNavigator, resultStateSaver)
    }

    @Provides
    fun provideNationalIdPresenter(
        nationalIdNavigator: IdPromptNavigator
    ): IdPromptPresenter {
        return IdPromptPresenter(
            navigator = nationalIdNavigator
        )
    }

}
