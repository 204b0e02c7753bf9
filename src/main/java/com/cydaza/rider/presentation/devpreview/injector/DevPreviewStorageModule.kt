/*
 * Wires the dev-feature storage, where every binding below depends on a DevPreviewRepository
 * backed by a FeatureStateStore over the app Context. Being unscoped, each request for storage
 * creates its own FeatureStateStore.
 */
package com.cydaza.rider.presentation.devpreview.injector

import android.content.Context
import dagger.Module
import dagger.Provides
import devpreview.DevFeature
import devpreview.DevPreviewInteractor
import devpreview.DevPreviewInteractorImpl
import devpreview.DevPreviewMapper
import devpreview.DevPreviewRepository
import devpreview.GetDevFeatureUseCase
import devpreview.GetDevFeatureUseCaseImpl
import devpreview.PickSuggestionState
import app.feature.flags.FeatureStateStore
import app.threading.SchedulersProvider

@Module
open class DevPreviewStorageModule {

    @Provides
    fun provideStorage(context: Context): DevPreviewRepository = FeatureStateStore(context)

    /**
     * This binding is open, so a subclass module can override which GetDevFeatureUseCase is
     * provided.
     */
    @Provides
    open fun provideFeatureRepository(
        storage: DevPreviewRepository
    ): GetDevFeatureUseCase = GetDevFeatureUseCaseImpl(storage)

    @Provides
    fun provideGetAllFeaturesUseCase(
        storage: DevPreviewRepository,
        threadScheduler: SchedulersProvider
    ): DevPreviewInteractor {
        // The interactor receives the full DevFeature.all() list along with storage and
        // schedulers.
        return DevPreviewInteractorImpl(DevFeature.all(), storage, threadScheduler)
    }

    @Provides
    fun provideSetFeaturesUseCase(
        storage: DevPreviewRepository
    ): DevPreviewMapper = PickSuggestionState(storage)
}
