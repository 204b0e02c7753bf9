/*
 * Wires the label flow for ZensaRoActivity. It builds an ActivityNavigator2 from the activity, the
 * app-link saver and the view-state store, and a LabelsNavigator over that navigator and a state
 * writer. It also builds a ZensaRoPresenter that reads saved view state and drives the injected
 * JourneyFunnel.
 */
package com.cydaza.rider.presentation.zensaro

import app.link.AppLinkSaver
import dagger.Module
import dagger.Provides
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import viewstate.StateWriter
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore

@Module
class ZensaRoModule {
    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: ZensaRoActivity
    ): Navigator2 {
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    @Provides
    fun provideZensaRoPresenter(
        viewStateLoader: ViewStateReader,
        funnel: JourneyFunnel,
        zensaRoNavigator: LabelsNavigator
    ): ZensaRoPresenter {
        return ZensaRoPresenter(viewStateLoader, funnel, zensaRoNavigator)
    }

    @Provides
    fun provideZensaRoNavigator(
        resultStateSaver: StateWriter,
        activityNavigator: Navigator2,
        activity: ZensaRoActivity
    ): LabelsNavigator {
        // The constructor takes the activity first, unlike this method's parameter order.
        return ActivityZensaRoNavigator(activity, resultStateSaver, activityNavigator)
    }
}
