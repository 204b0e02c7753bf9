package usecase

import storage.AppConfigurationResource

/** Whether this is the installation's first open, before the splash marks it done. */
interface GetFirstOpenPropertyUseCase {
    fun isFirstOpen(): Boolean
}

class GetFirstOpenPropertyUseCaseImpl(private val resource: AppConfigurationResource) : GetFirstOpenPropertyUseCase {
    override fun isFirstOpen(): Boolean = resource.isFirstOpen()
}
