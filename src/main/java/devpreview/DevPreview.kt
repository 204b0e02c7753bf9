package devpreview

import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import io.reactivex.Single

/** Where the dev features' switches are kept. */
interface DevPreviewRepository {
    fun setFeatureEnabled(feature: DevFeature, enabled: Boolean)
    fun isFeatureEnabled(feature: DevFeature): Boolean
}

/** The dev features with their switches, for the dev preview screen. */
interface DevPreviewInteractor {
    fun execute(): Single<List<DevFeatureItem>>
}

class DevPreviewInteractorImpl(
    private val features: List<DevFeature>,
    private val storage: DevPreviewRepository,
    private val threadScheduler: SchedulersProvider,
) : DevPreviewInteractor {
    override fun execute(): Single<List<DevFeatureItem>> =
        Single.fromCallable { features.map { DevFeatureItem(it, storage.isFeatureEnabled(it)) } }
            .applySingleScheduler(threadScheduler)
}

/** Switches a dev feature on or off. */
interface DevPreviewMapper {
    fun setEnabled(feature: DevFeature, enabled: Boolean)
}

class PickSuggestionState(private val storage: DevPreviewRepository) : DevPreviewMapper {
    override fun setEnabled(feature: DevFeature, enabled: Boolean) = storage.setFeatureEnabled(feature, enabled)
}

/** Whether a dev feature is switched on, as the screens that hold one read it. */
interface GetDevFeatureUseCase {
    fun execute(feature: DevFeature): Boolean
    operator fun invoke(feature: DevFeature): Boolean = execute(feature)
    fun isEnabled(feature: DevFeature): Boolean = execute(feature)
}

class GetDevFeatureUseCaseImpl(private val storage: DevPreviewRepository) : GetDevFeatureUseCase {
    override fun execute(feature: DevFeature): Boolean = storage.isFeatureEnabled(feature)
}
