/*
 * Marks the analytics tracker as first open when the use case reports it. Otherwise nothing is
 * set, so the flag is never explicitly cleared here.
 */
package app.bootstrap2

import android.app.Application
import analytics3.AnalyticsTrackerBase
import app.bootstrap.ApplicationStarter
import usecase.GetFirstOpenPropertyUseCase

class FirstOpenBootstrap(
    private val getFirstOpenPropertyUseCase: GetFirstOpenPropertyUseCase,
    private val analyticsService: AnalyticsTrackerBase
) : ApplicationStarter {

    override fun start(application: Application) {
        if (getFirstOpenPropertyUseCase.isFirstOpen()) {
            analyticsService.setFirstOpen(true)
        }
    }
}
