package com.cydaza.rider.presentation.zensaro

import app.zensaro.ZensaRoSearcher
import dagger.Module
import dagger.Provides
import zensaro.view.ZensaRoPresenter
import velvorio.VelvoRioPresenter
import garvavia.GarvaViaPresenter
import presentation.base2.BasePresenter

/**
 * All three providers return BasePresenter<*>. Each presenter is built on the injected
 * JourneyFunnel, so they read and drive that funnel's state.
 */
@Module(includes = [ZensaRoModule3::class])
class ZensaRoModule2 {

    @Provides fun provideFirstScreen(funnel: JourneyFunnel): BasePresenter<*> =
            VelvoRioPresenter(funnel)

    @Provides fun provideSearchLabelsScreen(
            searchLabels: ZensaRoSearcher,
            funnel: JourneyFunnel,
            zensaRoNavigator: LabelsNavigator
    ): BasePresenter<*> =
            ZensaRoPresenter(searchLabels, zensaRoNavigator, funnel)

    @Provides fun provideLastScreen(funnel: JourneyFunnel): BasePresenter<*> =
            GarvaViaPresenter(funnel)
}
