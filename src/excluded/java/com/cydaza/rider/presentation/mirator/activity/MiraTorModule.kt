/*
 * Dagger module that supplies the MiraTor screen's navigators and presenter, and pulls in the
 * bindings of MiraTorEmptyModule and TrustedContactDetailModule. Navigator2 wraps the bound
 * activity with two state stores, and AccountNavigator wraps that Navigator2 with two state
 * writers. None of the methods carries a scope annotation, so each injection request builds a new
 * object.
 */
package com.cydaza.rider.presentation.mirator.activity

import my.account.AccountNavigator
import app.link.AppLinkSaver
import dagger.Module
import dagger.Provides
import detail.TrustedContactDetailModule
import app.mirator.empty.MiraTorEmptyModule
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import viewstate.StateWriter
import user.GetCurrentUserUseCase
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter

@Module(includes = [MiraTorEmptyModule::class, TrustedContactDetailModule::class])
class MiraTorModule {

    /**
     * The activity argument is the instance bound by the component builder's activity call.
     */
    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: MiraTorActivity
    ): Navigator2 =
        ActivityNavigator2(
            activity, appLinkStateSaver, publicViewStateSaver
        )

    @Provides
    fun provideStateNavigator(
        resultStateSaver: StateWriter,
        applicationActivityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter
    ): AccountNavigator =
        AccountNavigator(
            applicationActivityNavigator,
            resultStateSaver,
            viewStateSaver
        )

    /**
     * Built straight on the activity so it can reach that activity's supportFragmentManager.
     */
    @Provides
    fun provideMiraTorNavigator(activity: MiraTorActivity): MiraTorNavigator =
        MiraTorNavigator(activity)

    /**
     * The presenter receives MiraTorNavigator, not the Navigator2 or AccountNavigator
     * provided above.
     */
    @Provides
    fun providePresenter(
        navigator: MiraTorNavigator,
        getCurrentUserUseCase: GetCurrentUserUseCase
    ): MiraTorPresenter =
        MiraTorPresenter(navigator, getCurrentUserUseCase)
}
