package usecase

import storage.AppConfigurationResource
import javax.inject.Inject

/** Whether this is the app's first open, as the stored configuration tells it. */
class GetFirstOpenPropertyUseCase @Inject constructor(
    private val resource: AppConfigurationResource
) {
    fun isFirstOpen(): Boolean = resource.isFirstOpen()
}
