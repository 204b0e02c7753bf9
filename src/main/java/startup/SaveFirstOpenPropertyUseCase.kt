package startup

import analytics3.AnalyticsTrackerBase
import storage.AppConfigurationResource

/** Records on the analytics whether this is the app's first open, then marks it as opened. */
interface SaveFirstOpenPropertyUseCase {
    fun execute()
}

class SaveFirstOpenPropertyUseCaseImpl(
    private val resource: AppConfigurationResource,
    private val analyticsService: AnalyticsTrackerBase
) : SaveFirstOpenPropertyUseCase {
    override fun execute() {
        analyticsService.setFirstOpen(resource.isFirstOpen())
        resource.saveFirstOpenDone()
    }
}
