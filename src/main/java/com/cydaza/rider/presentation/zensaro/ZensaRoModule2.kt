/*
 * Dagger module that also pulls in ZensaRoModule3 and adds three presenters to a map of
 * BasePresenter keyed by fragment class, so a fragment's presenter can be looked up by its class.
 * Each presenter is built around the JourneyFunnel from the graph, and the option label search
 * presenter also receives a ZensaRoSearcher and the LabelsNavigator.
 */
package com.cydaza.rider.presentation.zensaro

import app.zensaro.ZensaRoSearcher
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import zensaro.view.JourneyOptionLabelFragment
import zensaro.view.ZensaRoPresenter
import velvorio.VelvoRioFragment
import velvorio.VelvoRioPresenter
import garvavia.GarvaViaFragment
import garvavia.GarvaViaPresenter
import presentation.base2.BasePresenter

@Module(includes = [ZensaRoModule3::class])
class ZensaRoModule2 {

    @Provides @IntoMap @ClassKey(VelvoRioFragment::class) fun provideFirstScreen(funnel: JourneyFunnel): BasePresenter<*> =
            VelvoRioPresenter(funnel)

    @Provides @IntoMap @ClassKey(JourneyOptionLabelFragment::class) fun provideSearchLabelsScreen(
            searchLabels: ZensaRoSearcher,
            funnel: JourneyFunnel,
            zensaRoNavigator: LabelsNavigator
    ): BasePresenter<*> =
            ZensaRoPresenter(searchLabels, zensaRoNavigator, funnel)

    @Provides @IntoMap @ClassKey(GarvaViaFragment::class) fun provideLastScreen(funnel: JourneyFunnel): BasePresenter<*> =
            GarvaViaPresenter(funnel)
}
