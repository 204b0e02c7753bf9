package app.predictions

import app.threading.SchedulersProvider
import appbuild.AppBuildResource

/**
 * The suggested places BannerModule binds over the predictions resource and the app's build. Nothing
 * asks for them yet, so it declares no members.
 */
interface SuggestedLocationsRepository

class SuggestedLocationsRepositoryImpl(
    private val threadScheduler: SchedulersProvider,
    private val suggestedLocationsResource: PredictionsResource,
    private val appBuildResource: AppBuildResource,
) : SuggestedLocationsRepository
