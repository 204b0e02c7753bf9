/*
 * Supplies a new DevFeaturesPresenter per injection. It combines the DevPreviewInteractor and
 * DevPreviewMapper that the included DevPreviewStorageModule binds over shared storage.
 */
package com.cydaza.rider.presentation.devpreview.injector

import dagger.Module
import dagger.Provides
import devtools.features.DevFeaturesPresenter
import devpreview.DevPreviewInteractor
import devpreview.DevPreviewMapper

@Module(includes = [DevPreviewStorageModule::class])
class DevPreviewModule {
    @Provides
    fun providePresenter(
        getAllDevFeaturesUseCase: DevPreviewInteractor,
        setDevFeaturesUseCase: DevPreviewMapper
    ) = DevFeaturesPresenter(getAllDevFeaturesUseCase, setDevFeaturesUseCase)
}
